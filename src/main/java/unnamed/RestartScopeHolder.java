/*
 * Works like RestartScope. The constructor registers its block once; that block adapts the
 * composer through ComposerAdapter.of and returns Unit because the Kotlin function type needs a
 * result.
 */
package unnamed;

import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

/**
 * A restart scope: the composable bodies store their restart block in {@code d} after
 * endRestartGroup. The real scope is given a block that reads {@code d} when it recomposes.
 */
public final class RestartScopeHolder {
    public Fn2 d;

    RestartScopeHolder(ScopeUpdateScope scope) {
        scope.updateScope((composer, flags) -> {
            if (d != null) d.h(ComposerAdapter.of(composer), flags);
            return Unit.INSTANCE;
        });
    }
}
