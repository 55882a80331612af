package unnamed;

/** Kotlin's Intrinsics.areEqual: null-safe equals. */
public final class TraceMap {
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
