package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

/** Runtime statics the bodies reach under this name. */
public final class k34 {
    private k34() {
    }

    /** mutableStateOf(value) with the structural equality policy. */
    public static zo2 m(Object value) {
        return new zo2(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
