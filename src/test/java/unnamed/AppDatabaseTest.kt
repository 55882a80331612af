/*
 * Verifies that the Room database opens with every table the schema delegate declares, both when
 * created fresh and when upgraded from an older file built by hand. Both tests use the app's file
 * name, so the upgrade test writes its old file first and then opens it with the migrations
 * registered.
 */
package unnamed

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import dev.melralix.iptv.data.local.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    // As ServiceProvider kind 12 builds it.
    private fun open(): AppDatabase {
        val ctx = RuntimeEnvironment.getApplication()
        return Room.databaseBuilder(ctx, AppDatabase::class.java, "iptv.db").addMigrations(*AppDatabase.migrations).build()
    }

    private fun tables(db: AppDatabase): Set<String> = runBlocking {
        RoomCalls.perform({ c ->
            val s = (c as SqliteDatabase).prepare("SELECT name FROM sqlite_master WHERE type = 'table'")
            // Steps until the statement has no more rows, and closes the statement only after the
            // set is built.
            buildSet { while (s.step()) add(s.getText(0)) }.also { s.close() }
        }, db, true, false) as Set<String>
    }

    @Test
    fun opensWithEveryTable() {
        val db = open()
        // The delegate's keys are table names and its values are the CREATE statements that the
        // upgrade test replays.
        assertTrue(tables(db).containsAll(AppDatabaseOpenDelegate.tables.keys))
        db.close()
    }

    @Test
    fun migratesFromFirstVersion() {
        val first = AppDatabase.migrations[0]
        val added = AppDatabase.migrations.flatMap { it.statements.toList() }
        val old = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath("iptv.db"), null)
        // Creates only the tables whose CREATE statement no migration issues, leaving the rest for
        // the migrations to add; the filter depends on the delegate's text matching the migration
        // text exactly.
        AppDatabaseOpenDelegate.tables.values.filter { it !in added }.forEach(old::execSQL)
        // Marking the file with the first migration's start version makes Room run the whole
        // migration chain on the next open.
        old.version = first.startVersion
        old.close()
        val db = open()
        assertTrue(tables(db).containsAll(AppDatabaseOpenDelegate.tables.keys))
        // The database must end at the delegate's current version, so a gap in the chain would
        // fail the open or this check.
        assertEquals(AppDatabaseOpenDelegate.VERSION, db.openHelper.readableDatabase.version)
        db.close()
    }
}
