/*
 * Covers the catalog's ordering and hiding rules on a file-backed database. The cases are live
 * groups with pinning, favourite channels, the hidden-items screen when a read fails, and movie
 * and series lists by category and across all items. Rows go in through the DAO's insert helpers
 * inside write, queries run through read or the repository's flows, and each check compares ids in
 * order.
 */
package unnamed

import android.app.Application
import androidx.room.Room
import dev.melralix.iptv.data.local.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogListsTest {

    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "iptv.db")
        .addMigrations(*AppDatabase.migrations).build()
    private val dao = db.channelDao

    /**
     * Both helpers block on the suspending database call, so the assertions can run straight
     * after.
     */
    private fun write(block: (SqliteDatabase) -> Unit) = runBlocking { RoomCalls.perform({ block(it as SqliteDatabase) }, db, false, true) }

    private fun read(query: (Any?) -> Any?) = runBlocking { RoomCalls.perform(query, db, true, false) as List<*> }

    /**
     * Makes one link row per id, all in the same category.
     */
    private fun links(type: ContentType, category: String, vararg ids: Long) = ids.map { CategoryLink(type, category, it) }

    @Test
    fun liveGroupsShowPinnedFirstAndLeaveHiddenOnesOut() = runBlocking {
        val repo = CatalogRepository(ApiClient(NetworkClient(), ResponseParser()), dao, { null }, CoroutineScope(Dispatchers.IO))
        write { c ->
            dao.categoryInsert.insert(c, listOf("a", "b", "c").mapIndexed { i, id -> Category(ContentType.LIVE, id, id, i) })
            dao.liveChannelInsert.insert(c, (1L..3L).map { LiveChannel(it, "$it", "$it", null, null, null, it.toInt(), "$it", false, 0) })
            // Channel 1 sits only in a, channel 2 only in b, and channel 3 in both b and c.
            dao.categoryLinkInsert.insert(c, links(ContentType.LIVE, "a", 1) + links(ContentType.LIVE, "b", 2, 3) + links(ContentType.LIVE, "c", 3))
        }
        val groups = suspend { (repo.categoriesFlow(ContentType.LIVE).first() as List<Category>).map { it.categoryId } }
        repo.setGroupPinned("c", true)
        repo.setGroupPinned("b", true)
        // Pinned groups come first, c ahead of b as they were pinned, followed by the unpinned a.
        assertEquals(listOf("c", "b", "a"), groups())
        // A step of -5 reaches past the front of the two pinned groups and leaves b first rather
        // than failing.
        repo.movePinnedGroup("b", -5)
        assertEquals(listOf("b", "c", "a"), groups())
        // Hiding a group unpins it; a channel stays while one of its groups is visible.
        repo.hideCategory(ContentType.LIVE, "b", "b")
        assertEquals(listOf("c", "a"), groups())
        // With b hidden, channel 2 has no visible group and drops out, while channel 3 stays
        // through c.
        assertEquals(listOf(1L, 3L), (repo.itemsFlow(AllCategories).first() as List<LiveChannel>).map { it.streamId })
    }

    @Test
    fun favouriteChannelsFollowTheirStoredSortWithoutHiddenOnes() = runBlocking {
        val repo = CatalogRepository(ApiClient(NetworkClient(), ResponseParser()), dao, { null }, CoroutineScope(Dispatchers.IO))
        write { c ->
            dao.liveChannelInsert.insert(c, listOf("b", "a", "c").mapIndexed { i, n -> LiveChannel(i + 1L, n, n, null, null, null, i, n, false, 0) })
            // Channel 3 is hidden, so only 1 and 2 can appear even though all three become
            // favourites.
            dao.hiddenChannelInsert.insert(c, HiddenChannel(3, "c", null, 0))
        }
        // Favourite times are 9, 8 and 7 for ids 1, 2 and 3.
        for (id in 1L..3L) FavoriteDao.toggle(db.favoriteDao, ContentType.LIVE, id, 10 - id)
        val favourites = suspend { (repo.itemsFlow(SpecialCategory).first() as List<LiveChannel>).map { it.streamId } }
        assertEquals(listOf(1L, 2L), favourites())
        // Stores a name sort for the favourites selection, and names a then b put id 2 ahead of id
        // 1.
        write { DispatchFunction(dao, SortChoice(SortKeys.forSelection(SpecialCategory), "NAME"), 11).invoke(it) }
        assertEquals(listOf(2L, 1L), favourites())
    }

    @Test
    fun hiddenListsComeEmptyWhenTheirReadFails() = runBlocking {
        val repo = CatalogRepository(ApiClient(NetworkClient(), ResponseParser()), dao, { null }, CoroutineScope(Dispatchers.IO))
        write { c ->
            dao.hiddenChannelInsert.insert(c, HiddenChannel(3, "c", null, 0))
            // Dropping the table makes the hidden-category read fail.
            c.prepare("DROP TABLE hidden_categories").use { it.step() }
        }
        // ScreenFlowBuilder 3's fallback: the hidden items screen shows its empty sections.
        val state = HiddenContentViewModel(repo).state.first()
        // Even the live channel section, which has a hidden row, comes back empty, so one failed
        // read empties the whole state.
        assertEquals(listOf(0, 0, 0, 0), listOf(state.liveGroups, state.liveChannels, state.movieCategories, state.seriesCategories).map { it.size })
    }

    @Test
    fun movieListsSortByAddedNameAndRatingWithoutHiddenOnes() {
        write { c ->
            dao.movieInsert.insert(c, listOf("b" to 5.0, "a" to 9.0, "c" to 7.0, "d" to 10.0).mapIndexed { i, (n, r) ->
                MovieEntity(i + 1L, n, n, null, "m", r, null, null, listOf(300L, 100, 200, 400)[i], i, n)
            })
            // Movie 3 is in both m and the hidden h, while movie 4 is only in h.
            dao.categoryLinkInsert.insert(c, links(ContentType.MOVIE, "m", 1, 2, 3) + links(ContentType.MOVIE, "h", 3, 4))
            dao.hiddenCategoryUpsert.handle(c, HiddenCategory(ContentType.MOVIE, "h", "h", 0))
        }
        val ids = { q: (Any?) -> Any? -> read(q).map { (it as MovieItem).id } }
        // Movie 4 is newest and best rated yet never appears, since its only category is hidden;
        // 1, 3, 2 follows added 300, 200, 100.
        assertEquals(listOf(1L, 3L, 2L), ids(KeyedQuery("m", 9)))
        // 2, 1, 3 is name order a, b, c, and the next line's 2, 3, 1 is rating order 9, 7, 5.
        assertEquals(listOf(2L, 1L, 3L), ids(KeyedQuery("m", 5)))
        assertEquals(listOf(2L, 3L, 1L), ids(KeyedQuery("m", 8)))
        // The lists over all movies keep movie 3, which is visible through m, and still drop movie
        // 4.
        assertEquals(listOf(2L, 1L, 3L), ids(TableQuery(10)))
        assertEquals(listOf(2L, 3L, 1L), ids(TableQuery(0)))
    }

    @Test
    fun seriesListsOfACategorySortByAddedNameAndRating() {
        write { c ->
            dao.seriesInsert.insert(c, listOf("b" to 5.0, "a" to 9.0, "c" to 7.0).mapIndexed { i, (n, r) ->
                SeriesEntity(i + 1L, n, n, null, "s", r, null, null, null, listOf(300L, 100, 200)[i], i, n)
            })
            dao.categoryLinkInsert.insert(c, links(ContentType.SERIES, "s", 1, 2, 3))
        }
        val ids = { kind: Byte -> read(KeyedQuery("s", kind)).map { (it as SeriesItem).id } }
        assertEquals(listOf(1L, 3L, 2L), ids(7))
        assertEquals(listOf(2L, 1L, 3L), ids(4))
        assertEquals(listOf(2L, 3L, 1L), ids(6))
    }
}
