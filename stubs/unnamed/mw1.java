package unnamed;

import java.util.Objects;

// Stands in for a merged Kotlin helper class as the code reaches it; k is Intrinsics.areEqual.
public final class mw1 {
    public static boolean k(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
