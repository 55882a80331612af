/*
 * Runs one parentId delete on the connection passed to invoke: kind 8 targets watch_history and
 * every other kind watched_items. The statement is prepared, bound, stepped once and closed in
 * finally, so it is released even when binding or stepping throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Clears the watch state under one parent (a series): kind 8 its history rows, kind 7 its
 * watched marks.
 */
public final class IdStatement implements Function1<Object, Object> {

    public final long id;
    public final byte kind;

    public IdStatement(long id, byte kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o) {
        String sql = kind == 8 ? "DELETE FROM watch_history WHERE parentId = ?" : "DELETE FROM watched_items WHERE parentId = ?";
        SqlStatement statement = ((SqliteDatabase) o).prepare(sql);
        try {
            statement.bindLong(1, id);
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
