/*
 * Shares one structural-equality policy, under which writing a value equal by equals to the
 * current one does not count as a change.
 */
package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/** The mutation policy a dynamic composition local provides with: structural equality. */
public final class StructuralPolicy {
    public static final SnapshotMutationPolicy<Object> DEFAULT = SnapshotStateKt.structuralEqualityPolicy();

    private StructuralPolicy() {
    }
}
