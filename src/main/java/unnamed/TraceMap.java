/*
 * Static helpers: a null-safe equality test, where two nulls are equal and one null is not, and a
 * builder that packs an item, its resources and an enabled flag into a Triple.
 */
package unnamed;

/** Kotlin's Intrinsics.areEqual: null-safe equals. */
public final class TraceMap {
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    // DispatchFunction 2's display model of an item: the item, the resources its texts come from
    // and whether it is enabled.
    public static Object build(Object item, android.content.res.Resources resources, boolean enabled) {
        return new kotlin.Triple<>(item, resources, enabled);
    }
}
