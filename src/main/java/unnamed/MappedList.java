/*
 * List view over a backing list: size, isEmpty and listIterator delegate to it, and each backing
 * iterator is wrapped in a MappedListIterator along with this list. removeRange clears the
 * matching sub-list, so removals made through this view change the backing list itself.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class MappedList extends AbstractSequentialList implements Serializable {
    public final Mapper mapper;
    public final List backing;

    public MappedList(List list, Mapper mapper) {
        // getClass() makes a null backing list fail here rather than on first use.
        list.getClass();
        this.backing = list;
        this.mapper = mapper;
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new MappedListIterator(this, this.backing.listIterator(index), (byte) 1);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        this.backing.subList(fromIndex, toIndex).clear();
    }

    @Override
    public final int size() {
        return this.backing.size();
    }
}
