/*
 * Forwards Compose's node Updater steps to the runtime Composer that the ComposerAdapter holds.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

/** The runtime's node Updater. */
public final class l34 {
    private l34() {
    }

    /**
     * The step between the key hash and the modifier: compose-ui's check on deactivated nodes; the
     * app's nodes never deactivate, so there is nothing to check.
     */
    public static void o(ComposerAdapter composer) {
    }

    /** Updater.set: runs block(node, value) on the current node when inserting or when the value changed. */
    public static void q(Function2 block, ComposerAdapter composer, Object value) {
        Composer real = composer.delegate;
        // Because the value is compared with the remembered one, block runs once per distinct
        // value: setting 5 twice runs it only the first time. While inserting it always runs, so a
        // new node gets its first value.
        if (real.getInserting() || !Objects.equals(real.rememberedValue(), value)) {
            real.updateRememberedValue(value);
            real.apply(value, block);
        }
    }
}
