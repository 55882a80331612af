/*
 * Calls LaunchedEffect with two keys on the wrapper's underlying composer and then refreshes the
 * wrapper; the block restarts whenever either key changes.
 */
package unnamed;

import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function2;

/** LaunchedEffect on the real runtime. */
public final class Effects {
    private Effects() {
    }

    public static void launchedEffect(Object key1, Object key2, SuspendBlock block, ComposerScope composer) {
        EffectsKt.LaunchedEffect(key1, key2, (Function2) block, composer.delegate, 0);
        composer.refresh();
    }
}
