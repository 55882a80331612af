/*
 * Static list helpers; each either builds a new ArrayList or forwards to Kotlin's collection
 * functions, and none changes the lists it is given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Kotlin collection helpers. */
public final class CollectionUtils {

    public static List toImmutableList(List list) {
        // The copy comes first, so later changes to the passed list never show through the
        // unmodifiable view.
        return Collections.unmodifiableList(new ArrayList(list));
    }

    /** List + List. */
    public static ArrayList plus(List first, List second) {
        // Sized for both lists up front, so the two addAll calls need no regrowth; the result
        // holds first's items, then second's.
        ArrayList result = new ArrayList(first.size() + second.size());
        result.addAll(first);
        result.addAll(second);
        return result;
    }

    /** Iterable.toList. */
    public static List toList(Iterable items) {
        ArrayList result = new ArrayList();
        for (Object item : items) result.add(item);
        return result;
    }

    public static List sortedWith(Iterable items, java.util.Comparator comparator) {
        // Kotlin's sortedWith returns a new list and sorts stably, so items the comparator calls
        // equal keep their order.
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }

    public static boolean contains(Iterable items, Object item) {
        return kotlin.collections.CollectionsKt.contains(items, item);
    }
}
