/*
 * A non-instantiable class with one static forwarder, so normalize returns exactly what the
 * runtime's updateChangedFlags gives for the same flags.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** The Compose runtime's changed-flags helper the restart blocks call. */
public final class ComposeFlags {
    private ComposeFlags() {
    }

    /** updateChangedFlags: a restart passes its flags through it before re-running the composable. */
    public static int normalize(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
