package unnamed;

import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

/** A composable's restart scope: the body stores its restart block in updateBlock. */
public final class RestartScope {
    public sf1 updateBlock;

    RestartScope(ScopeUpdateScope scope) {
        scope.updateScope((composer, flags) -> {
            if (updateBlock != null) updateBlock.h(mg1.of(composer), flags);
            return Unit.INSTANCE;
        });
    }
}
