/*
 * Wraps a list in a ModelList built by TrackGroupList with one shared static adapter.
 */
package unnamed;

import java.util.List;

public final class ModelStore {
    public static final ModelAdapter DEFAULT_ADAPTER;
    public static final ModelStore EMPTY;
    public final ModelList items;

    static {
        Mapper mapper = Mapper.INSTANCE;
        ErrorReporter errorReporter = new ErrorReporter((byte) 28);
        DEFAULT_ADAPTER = new ModelAdapter(errorReporter, mapper);
        ListCursor emptyCursor = TrackGroupList.EMPTY_CURSOR;
        EMPTY = new ModelStore(ModelList.EMPTY);
        String defaultText = SharedStrings.DEFAULT;
    }

    public ModelStore(List list) {
        this.items = TrackGroupList.create(DEFAULT_ADAPTER, list);
    }
}
