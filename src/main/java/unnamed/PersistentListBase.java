/*
 * Forms the base of a persistent list. Membership and iteration queries are derived from indexOf
 * and listIterator. Every change goes through abstract methods that return a list instead of
 * mutating this one, and bulk addition goes through a builder.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class PersistentListBase extends PersistentBase {

    @Override
    public final boolean contains(Object element) {
        // indexOf returns -1 when the element is absent.
        return indexOf(element) != -1;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        // An empty collection is contained trivially, so the check returns true without iterating.
        if (elements.isEmpty()) return true;
        for (Object element : elements) {
            if (!contains(element)) return false;
        }
        return true;
    }

    /**
     * Copies this list into a builder, appends every element in the collection's iteration order,
     * and builds the result.
     */
    public PersistentListBase plusAll(Collection elements) {
        PersistentListBuilder builder = newBuilder();
        builder.addAll(elements);
        return builder.build();
    }

    @Override
    public final Iterator iterator(){
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator(){
        return listIterator(0);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // The sublist is a view that keeps a reference to this list and does not copy it.
        return new SubList(this, fromIndex, toIndex);
    }

    public abstract PersistentListBase plusAt(int index, Object element);

    public abstract PersistentListBase plus(Object element);

    public abstract PersistentListBuilder newBuilder();

    public abstract PersistentListBase concatWith(ListSource source);

    public abstract PersistentListBase removeAt(int index);

    public abstract PersistentListBase replaceAt(int index, Object element);

    public PersistentListBase() {
        super(0);
    }
}
