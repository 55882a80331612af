/*
 * Wraps Compose's snapshot state for any value, built from an initial value and the mutation
 * policy that decides whether a write counts as a change.
 */
package unnamed;

import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.SnapshotMutationPolicy;

/**
 * A MutableState: the real snapshot state, so reads in a composition are
 * tracked and writes recompose.
 */
public class MutableStateImpl extends SnapshotMutableStateImpl<Object> {
    public MutableStateImpl(Object value, SnapshotMutationPolicy<Object> policy) {
        super(value, policy);
    }
}
