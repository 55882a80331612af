/*
 * Checks favourites and watched marks against a real Room AppDatabase with its migrations. It runs
 * under a plain Application, so no app container starts. The first test observes one item's
 * favourite state through lq0.u on the favorites table and expects each toggle to emit the new
 * value. The second sets and clears watched marks. ids reads raw item ids with SQL through
 * RoomCalls.perform, so the assertions do not depend on the DAO's own queries.
 */
package unnamed

import android.app.Application
import androidx.room.Room
import dev.melralix.iptv.data.local.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchSyncTest {

    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "iptv.db")
        .addMigrations(*AppDatabase.migrations).build()
    private val dao = db.favoriteDao

    /**
     * Collects the first column of every row as a Long and closes the statement after the last
     * step.
     */
    private fun ids(sql: String) = runBlocking {
        RoomCalls.perform({ c ->
            val s = (c as SqliteDatabase).prepare(sql)
            buildList { while (s.step()) add(s.getLong(0)) }.also { s.close() }
        }, db, true, false)
    }

    @Test
    fun favouriteToggleReachesTheObservedQuery() = runBlocking {
        // Unlimited capacity lets the collector send without waiting for the test to receive.
        val seen = Channel<Any?>(Channel.UNLIMITED)
        // Collects on IO so that the runBlocking thread stays free to toggle and receive.
        val job = launch(Dispatchers.IO) {
            lq0.u(db, arrayOf("favorites"), ItemStatement(dao, ContentType.MOVIE, 7, 0)).collect { seen.send(it) }
        }
        withTimeout(5000) {
            // The first emission is the state before any toggle: not a favourite.
            assertEquals(false, seen.receive())
            // Each toggle flips the item and returns its new state, which the observed query then
            // emits.
            assertEquals(true, FavoriteDao.toggle(dao, ContentType.MOVIE, 7, 1))
            assertEquals(true, seen.receive())
            assertEquals(false, FavoriteDao.toggle(dao, ContentType.MOVIE, 7, 2))
            assertEquals(false, seen.receive())
        }
        // A second favourite of another type, so clearAll must remove more than one row.
        FavoriteDao.toggle(dao, ContentType.LIVE, 3, 3)
        FavoriteDao.clearAll(dao)
        assertEquals(emptyList<Long>(), ids("SELECT itemId FROM favorites"))
        // Cancels the collector, since runBlocking would otherwise wait for it forever.
        job.cancel()
    }

    @Test
    fun watchedMarksAreSetAndCleared() = runBlocking {
        // Marks items 1, 2 and 3 under 9, then unmarks 2, leaving 1 and 3.
        FavoriteDao.setWatched(dao, ContentType.EPISODE, 9L, listOf(1L, 2L, 3L), true, 5)
        FavoriteDao.setWatched(dao, ContentType.EPISODE, 9L, listOf(2L), false, 6)
        assertEquals(listOf(1L, 3L), ids("SELECT itemId FROM watched_items ORDER BY itemId"))
        // Removes every mark under 9, which empties the table here.
        FavoriteDao.clearFor(dao, 9L)
        assertEquals(emptyList<Long>(), ids("SELECT itemId FROM watched_items"))
    }
}
