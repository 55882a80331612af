/*
 * Flattens one of the owner's lists of lazy child producers into a new list. Kind 0 reads layer.d
 * and any other kind reads layer.e. Each producer is invoked and its list is passed with the
 * accumulator to x70.V, then the source field is replaced by a21.l.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChildListCollector implements Fn0 {
    public final byte kind;

    public final la0 owner;

    public ChildListCollector(la0 owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        a21 empty = a21.l;
        la0 layer = owner;

        switch (kind) {
            case 0: {
                // The field is read once, so the loop walks the list that was present at call
                // time.
                List childrenLayers = layer.d;
                ArrayList flattened = new ArrayList<>();

                int size = childrenLayers.size();
                for (int i = 0; i < size; i++) {
                    Fn0 lazyChild = (Fn0) childrenLayers.get(i);
                    x70.V((List) lazyChild.a(), flattened);
                }

                // Replacing the field after the loop keeps a later call from invoking these
                // producers again.
                layer.d = empty;
                return flattened;
            }

            default: {
                List childrenLayers = layer.e;
                ArrayList flattened = new ArrayList<>();

                int size = childrenLayers.size();
                for (int i = 0; i < size; i++) {
                    Fn0 lazyChild = (Fn0) childrenLayers.get(i);
                    x70.V((List) lazyChild.a(), flattened);
                }

                layer.e = empty;
                return flattened;
            }
        }
    }
}
