/*
 * Plain == on two longs, so they match only when every bit matches.
 */
package unnamed;

/** Equality of two packed Colors (their ULong values). */
public final class IdUtil {
    private IdUtil() {
    }

    public static boolean sameId(long first, long second) {
        return first == second;
    }
}
