/*
 * Checks how the live channels of one group are ordered by provider order, name and watch count,
 * with a hidden channel left out. Rows are inserted through the DAO in one database call. The
 * group helper then reads the group once per sort order and returns the stream ids.
 */
package unnamed

import android.app.Application
import androidx.room.Room
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import dev.melralix.iptv.data.local.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelDaoTest {

    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "iptv.db")
        .addMigrations(*AppDatabase.migrations).build()
    private val dao = db.channelDao

    /**
     * Every channel goes into group g with a provider order equal to its id.
     */
    private fun ch(id: Long, name: String) = LiveChannel(id, name, name, null, "g", null, id.toInt(), name, false, 0)

    private fun group(order: SortOrder) = runBlocking {
        (RoomCalls.perform(LiveChannelsCallable("g", dao, order, 1), db, true, false) as List<LiveChannel>).map { it.streamId }
    }

    @Test
    fun groupChannelsFollowTheGroupSortWithoutHiddenChannels() = runBlocking {
        RoomCalls.perform({ c ->
            c as SQLiteConnection
            dao.liveChannelInsert.insert(c, listOf(ch(1, "c"), ch(2, "a"), ch(3, "b"), ch(4, "0")))
            dao.categoryLinkInsert.insert(c, (1L..4L).map { CategoryLink(ContentType.LIVE, "g", it) })
            // Channel 4 is named 0, which would lead the name order, so hiding it shows the hidden
            // filter applies to every sort.
            dao.hiddenChannelInsert.insert(c, HiddenChannel(4, "0", null, 0))
            c.execSQL("INSERT INTO live_watch_counts VALUES (3, 5)")
        }, db, false, true)
        assertEquals(listOf(1L, 2L, 3L), group(SortOrder.PROVIDER))
        assertEquals(listOf(2L, 3L, 1L), group(SortOrder.NAME))
        // Only channel 3 has a watch count. Channels 1 and 2 then follow provider order rather
        // than name order, which would put 2 first.
        assertEquals(listOf(3L, 1L, 2L), group(SortOrder.MOST_WATCHED))
    }
}
