/*
 * Abstract list that routes size to computeSize and remove(int) to removeAt. Both routes are
 * final, so subclasses supply only the hooks.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class RemovableList extends AbstractList implements List, IndexedCollection {
    public RemovableList() {}

    public abstract int computeSize();

    @Override
    public final Object remove(int i) {
        return removeAt(i);
    }

    public abstract Object removeAt(int i);

    @Override
    public final int size() {
        return computeSize();
    }

    public RemovableList(int i) {}
}
