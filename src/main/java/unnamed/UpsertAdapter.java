/*
 * Wraps Room's EntityUpsertAdapter around an insert adapter and an update adapter, so DAO code can
 * upsert an entity on a given connection. E and handle both forward to that one adapter.
 */
package unnamed;

import androidx.room.EntityUpsertAdapter;
import androidx.sqlite.SQLiteConnection;

/** Room's upsert adapter: insert, and update the row when its key already exists. */
public final class UpsertAdapter {

    public final EntityUpsertAdapter<Object> adapter;

    public UpsertAdapter(InsertAdapter insert, UpdateAdapter update, byte kind) {
        adapter = new EntityUpsertAdapter<>(insert, update);
    }

    /** Upserts one entity. */
    public void E(SQLiteConnection connection, Object entity) {
        handle(connection, entity);
    }

    public void handle(SQLiteConnection connection, Object entity) {
        adapter.upsert(connection, entity);
    }
}
