package unnamed;

import androidx.lifecycle.Lifecycle;

/** The lifecycle states the code compares against: androidx.lifecycle's Lifecycle.State. */
public final class LifecycleState {
    public static final Lifecycle.State STARTED = Lifecycle.State.STARTED;

    private LifecycleState() {
    }
}
