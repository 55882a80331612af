/*
 * Small list helpers: listOf gives an immutable one-element list, and throwIndexOverflow always
 * throws an ArithmeticException with a fixed message.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Kotlin's listOf and the index overflow check. */
public final class ListUtil {
    private ListUtil() {
    }

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
