package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * WatchSync's inserts, under the name it uses: kinds 2 and 4 of SwitchedFunction, which holds them
 * beside UI lambdas that do not build yet. Kind 2 adds a favourite, kind 4 watched marks.
 */
public final class EntityWrite implements Function1<Object, Object> {

    public final WatchSync dao;
    public final Object value;
    public final byte kind;

    public EntityWrite(WatchSync dao, Object value, byte kind) {
        this.dao = dao;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o) {
        SqliteDatabase connection = (SqliteDatabase) o;
        if (kind == 2) {
            dao.watchStore.insert(connection, value);
        } else {
            dao.historyStore.insert(connection, (List) value);
        }
        return Unit.INSTANCE;
    }
}
