/*
 * Two nulls are equal, a null and a non-null are not, and otherwise first.equals(second) decides.
 */
package unnamed;

import java.util.Objects;

/** Null-safe equality (kotlin's Intrinsics.areEqual). */
public final class ObjectsUtil {
    private ObjectsUtil() {
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
