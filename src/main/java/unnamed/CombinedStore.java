package unnamed;

import androidx.room.EntityUpsertAdapter;
import androidx.sqlite.SQLiteConnection;

/** Room's upsert adapter: insert, and update the row when its key already exists. */
public final class CombinedStore {

    public final EntityUpsertAdapter<Object> adapter;

    public CombinedStore(Store insert, StoreUpdater update, byte kind) {
        adapter = new EntityUpsertAdapter<>(insert, update);
    }

    /** handle, as SwitchedFunction 3 calls it. */
    public void E(SQLiteConnection connection, Object entity) {
        handle(connection, entity);
    }

    public void handle(SQLiteConnection connection, Object entity) {
        adapter.upsert(connection, entity);
    }
}
