/*
 * Registers one block with Compose's restart scope at construction. Each recomposition reads
 * updateBlock at that moment, so a block assigned later still runs; while updateBlock is null, the
 * recomposition does nothing.
 */
package unnamed;

import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

/** A composable's restart scope: the body stores its restart block in updateBlock. */
public final class RestartScope {
    public Fn2 updateBlock;

    RestartScope(ScopeUpdateScope scope) {
        scope.updateScope((composer, flags) -> {
            if (updateBlock != null) updateBlock.h(ComposerAdapter.of(composer), flags);
            return Unit.INSTANCE;
        });
    }
}
