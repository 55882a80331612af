/*
 * Wraps one prepared delete as a function of the database. invoke casts its argument to
 * SqliteDatabase, prepares sql, binds the type's text to placeholder 1 and the ids from
 * placeholder 2 on, runs the statement once and returns Unit.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of FavoriteDao's "type = ? AND itemId IN (?,...)" deletes (kind 0 history, 1 watched
 * marks): the type goes to the first placeholder, the ids to the rest in order.
 */
public final class DeleteByIds implements Function1<Object, Object> {

    public final String sql;
    public final ContentType type;
    public final List<Long> ids;
    public final byte kind;

    public DeleteByIds(String sql, FavoriteDao dao, ContentType type, List<Long> ids, byte kind) {
        this.sql = sql;
        this.type = type;
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o) {
        SqlStatement statement = ((SqliteDatabase) o).prepare(sql);
        try {
            statement.bindText(1, FavoriteDao.typeToString(type));
            // Placeholders are 1-based and the first one holds the type, so ids [7, 9] bind to
            // placeholders 2 and 3 in list order.
            int index = 2;
            for (Long id : ids) {
                statement.bindLong(index++, id);
            }
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
