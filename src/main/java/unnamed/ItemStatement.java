/*
 * Runs one parameterised statement against the favorites table for a ContentType and item id, with
 * the type turned into text by FavoriteDao.typeToString. A kind of 0 runs the EXISTS check, and
 * every other kind runs the DELETE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** One favourite of FavoriteDao: kind 0 reads whether it exists, kind 1 deletes it. */
public final class ItemStatement implements Function1<Object, Object> {

    public final ContentType type;
    public final long id;
    public final byte kind;

    public ItemStatement(FavoriteDao dao, ContentType type, long id, byte kind) {
        this.type = type;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o) {
        String sql = kind == 0
                ? "SELECT EXISTS(SELECT 1 FROM favorites WHERE type = ? AND itemId = ?)"
                : "DELETE FROM favorites WHERE type = ? AND itemId = ?";
        SqlStatement statement = ((SqliteDatabase) o).prepare(sql);
        try {
            statement.bindText(1, FavoriteDao.typeToString(type));
            statement.bindLong(2, id);
            boolean row = statement.step();
            // SELECT EXISTS gives a single row, so the result is true only when that value is
            // non-zero. The delete path returns Unit.
            return kind == 0 ? (Object) (row && statement.getLong(0) != 0) : Unit.INSTANCE;
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            statement.close();
        }
    }
}
