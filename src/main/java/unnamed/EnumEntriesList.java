/*
 * Reads the stored array directly in get and size, without copying it; AbstractList's add, set and
 * remove throw, so the list cannot be changed through it.
 */
package unnamed;

import java.util.AbstractList;

/** Kotlin's EnumEntries: an enum's constants as a list, in declaration order. */
public final class EnumEntriesList extends AbstractList {
    public final Enum[] constants;

    public EnumEntriesList(Enum[] constants) {
        this.constants = constants;
    }

    @Override
    public Object get(int index) {
        return constants[index];
    }

    @Override
    public int size() {
        return constants.length;
    }
}
