/*
 * Orders map entries by an integer that keySelector computes from each entry's key, with the kind
 * byte choosing the direction.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

public final class ProgressComparator implements Comparator {
    public final byte kind;
    public final KeySelector keySelector;

    public ProgressComparator(KeySelector keySelector, byte b) {
        this.kind = b;
        this.keySelector = keySelector;
    }

    /**
     * Both arguments must be Map.Entry instances. Kinds 2 and above swap the operands rather than
     * negating the result. For example, keys that select 3 and 5 give a negative result under kind
     * 0, so 3 comes first, and a positive result under kind 2, so 5 comes first.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        byte b = this.kind;
        KeySelector keySelector = this.keySelector;
        // Kinds 0 and 1 sort ascending, the others descending
        if (b == 0) {
            Comparable left = Integer.valueOf(keySelector.select(((Map.Entry) obj).getKey()));
            return left.compareTo(Integer.valueOf(keySelector.select(((Map.Entry) obj2).getKey())));
        }
        if (b == 1) {
            Comparable left = Integer.valueOf(keySelector.select(((Map.Entry) obj).getKey()));
            return left.compareTo(Integer.valueOf(keySelector.select(((Map.Entry) obj2).getKey())));
        }
        if (b == 2) {
            Comparable left = Integer.valueOf(keySelector.select(((Map.Entry) obj2).getKey()));
            return left.compareTo(Integer.valueOf(keySelector.select(((Map.Entry) obj).getKey())));
        }
        Comparable left = Integer.valueOf(keySelector.select(((Map.Entry) obj2).getKey()));
        return left.compareTo(Integer.valueOf(keySelector.select(((Map.Entry) obj).getKey())));
    }
}
