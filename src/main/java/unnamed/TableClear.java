package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The favourite DAO's clear-all statements, under the name WatchSync uses: kinds 16-23 of
 * ValueMapper, which holds them beside UI and serialization lambdas that do not build yet.
 */
public final class TableClear implements Function1<Object, Object> {

    public final byte kind;

    public TableClear(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o) {
        String table;
        switch (kind) {
            case 16: table = "watched_items"; break;
            case 17: table = "sort_choices"; break;
            case 18: table = "favorites"; break;
            case 19: table = "hidden_categories"; break;
            case 20: table = "watch_history"; break;
            case 21: table = "live_watch_counts"; break;
            case 22: table = "hidden_channels"; break;
            default: table = "pinned_live_groups"; break;
        }
        SqlStatement statement = ((SqliteDatabase) o).compileStatement("DELETE FROM " + table);
        try {
            statement.execute();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
