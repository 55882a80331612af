/*
 * Creates Compose mutable states for the hand-written composables and keeps one icon reference
 * shared among them.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

/** Snapshot state helpers and the cached Filled.Subtitles icon. */
public final class SnapshotStates {
    /** The Filled.Subtitles icon, built once by its first user. */
    public static nq1 subtitlesIcon;

    private SnapshotStates() {
    }

    /** rememberUpdatedState(value): one remembered state that always holds the latest value. */
    public static MutableStateImpl rememberUpdatedState(Object value, ComposerAdapter composer) {
        // The first call finds the EMPTY marker, creates the state and stores it. Every later call
        // gets the same object back, so callers can use it as a stable key.
        Object remembered = composer.M();
        if (remembered == ComposerCompanion.EMPTY) {
            remembered = mutableStateOf(value);
            composer.h0(remembered);
        }
        MutableStateImpl state = (MutableStateImpl) remembered;
        // Written on every pass; with structural equality, a value equal to the old one triggers
        // no recomposition.
        state.setValue(value);
        return state;
    }

    /** mutableStateOf(value) with the structural equality policy. */
    public static MutableStateImpl mutableStateOf(Object value) {
        return new MutableStateImpl(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
