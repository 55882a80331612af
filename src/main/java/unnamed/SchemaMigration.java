/*
 * Runs a fixed list of SQL statements as one Room migration step between two schema versions.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLite;

/** Room's Migration: one schema step that runs its statements in order. */
public final class SchemaMigration extends Migration {

    public final String[] statements;

    public SchemaMigration(int startVersion, int endVersion, String... statements) {
        super(startVersion, endVersion);
        this.statements = statements;
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        // Statements run one at a time in array order on the same connection. The first one that
        // throws stops the rest and propagates, and an empty array runs nothing.
        for (String sql : statements) {
            SQLite.execSQL(connection, sql);
        }
    }
}
