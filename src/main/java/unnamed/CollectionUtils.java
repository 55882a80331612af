package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Kotlin collection helpers as the compiled code calls them. */
public final class CollectionUtils {

    public static List toImmutableList(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }

    public static List sortedWith(Iterable items, java.util.Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }

    public static boolean contains(Iterable items, Object item) {
        return kotlin.collections.CollectionsKt.contains(items, item);
    }
}
