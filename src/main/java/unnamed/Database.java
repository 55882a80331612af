/*
 * Sits between Room and the generated database class, which supplies the invalidation tracker, the
 * open delegate, the auto migrations and the type converters. Room's hooks forward to those
 * methods, and initTracker gives the open delegate a public way into Room's protected
 * initialisation.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of AppDatabase: routes Room's hooks to AppDatabase_Impl's getAutoMigrations and
 * getRequiredTypeConverters (with Kotlin class keys).
 */
public abstract class Database extends RoomDatabase {

    public abstract List getAutoMigrations(LinkedHashMap autoMigrationSpecs);

    @Override
    public abstract ChangeTracker createInvalidationTracker();

    @Override
    public abstract RoomOpenDelegate createOpenDelegate();

    @Override
    public List createAutoMigrations(Map autoMigrationSpecs) {
        // Typed so that the call cannot also match Room's getAutoMigrations(Map).
        LinkedHashMap<Object, Object> specs = new LinkedHashMap<>(autoMigrationSpecs);
        // The copy keeps the source map's iteration order and leaves Room's map unchanged.
        return getAutoMigrations(specs);
    }

    // The generated map already has Kotlin class keys; Room's default would convert Java classes.
    @Override
    protected Map getRequiredTypeConverterClasses() {
        return getRequiredTypeConverters();
    }

    @Override
    public void clearAllTables() {
        // The cast relies on Room holding the ChangeTracker that createInvalidationTracker built;
        // its tables list names what performClear empties.
        performClear(false, ((ChangeTracker) getInvalidationTracker()).tables);
    }

    // The open delegate lives in another package and cannot reach Room's protected hook itself.
    public final void initTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
