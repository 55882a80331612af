/*
 * Wraps a Lifecycle.State so states can be ordered by their enum position and matched by identity;
 * STARTED and RESUMED are the two thresholds named here.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * The lifecycle states the code compares against: androidx.lifecycle's Lifecycle.State. The update
 * host reads a state as a LifecycleState (StateStream's values) and compares it the same way.
 */
public final class LifecycleState {
    public static final Lifecycle.State STARTED = Lifecycle.State.STARTED;
    public static final Lifecycle.State RESUMED = Lifecycle.State.RESUMED;

    public final Lifecycle.State state;

    public LifecycleState(Lifecycle.State state) {
        this.state = state;
    }

    public int compareTo(Lifecycle.State other) {
        // Uses enum order, so a state at or past other gives zero or more; for example, RESUMED
        // against STARTED is positive.
        return state.compareTo(other);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LifecycleState && ((LifecycleState) other).state == state;
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }
}
