package unnamed;

import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

/**
 * A restart scope as the bodies see it: they store their restart block in {@code d} after
 * endRestartGroup. The real scope is given a block that reads {@code d} when it recomposes.
 */
public final class ai3 {
    public sf1 d;

    ai3(ScopeUpdateScope scope) {
        scope.updateScope((composer, flags) -> {
            if (d != null) d.h(ComposerAdapter.of(composer), flags);
            return Unit.INSTANCE;
        });
    }
}
