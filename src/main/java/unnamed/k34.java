package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

/** Statics merged under this name: runtime state helpers and an icon cache. */
public final class k34 {
    /** The Filled.Subtitles icon, built once by its first user. */
    public static nq1 b;

    private k34() {
    }

    /** rememberUpdatedState(value): one remembered state that always holds the latest value. */
    public static zo2 p(Object value, ComposerAdapter composer) {
        Object remembered = composer.M();
        if (remembered == ComposerCompanion.EMPTY) {
            remembered = m(value);
            composer.h0(remembered);
        }
        zo2 state = (zo2) remembered;
        state.setValue(value);
        return state;
    }

    /** mutableStateOf(value) with the structural equality policy. */
    public static zo2 m(Object value) {
        return new zo2(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
