/*
 * Forwards hasNext and next to an iterator taken once from the list at construction; remove keeps
 * Iterator's default, which throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/** A list's iterator as the inlined loops over enum entries step it. */
public final class EntriesIterator implements Iterator {
    public final Iterator iterator;

    public EntriesIterator(List list, byte kind) {
        iterator = list.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
