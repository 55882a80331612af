/*
 * Extends Room's InvalidationTracker, passing the database, shadow and view maps and table names
 * straight up, and keeps that same table-name array public.
 */
package unnamed;

import androidx.room.InvalidationTracker;

import java.util.Map;

/** Room's InvalidationTracker, keeping the tables for clearAllTables. */
public final class ChangeTracker extends InvalidationTracker {

    public final String[] tables;

    public ChangeTracker(Database db, Map shadowTables, Map viewTables, String... tables) {
        super(db, shadowTables, viewTables, tables);
        this.tables = tables;
    }
}
