/*
 * Checks the full movie and series lists and the favourites lists on a file-backed database. ids
 * builds the repository member reference for the chosen kind, calls it with a list key and reads
 * the first emission of the returned flow. It then maps each movie or series item to its id.
 */
package unnamed

import android.app.Application
import androidx.room.Room
import dev.melralix.iptv.data.local.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The movie and series lists as CatalogRepository::movies / ::series give them (BoundMemberRef 3/4, ItemListLoader, ObjectMapper). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentListsTest {

    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "iptv.db")
        .addMigrations(*AppDatabase.migrations).build()
    private val dao = db.channelDao
    private val repo = CatalogRepository(ApiClient(NetworkClient(), ResponseParser()), dao, { null }, CoroutineScope(Dispatchers.IO))

    private fun write(block: (SqliteDatabase) -> Unit) = runBlocking { RoomCalls.perform({ block(it as SqliteDatabase) }, db, false, true) }

    private fun ids(kind: Byte, key: ContentKey) = runBlocking {
        val list = (BoundMemberRef(1, repo, CatalogRepository::class.java, "", "", 0, kind).invoke(key) as Flow<Any?>).first() as List<*>
        list.map { if (it is MovieItem) it.id else (it as SeriesItem).id }
    }

    /**
     * Series 1 to 3 are named b, a and c, with added values 300, 100 and 200.
     */
    private fun series() = write { c ->
        dao.seriesInsert.insert(c, listOf("b", "a", "c").mapIndexed { i, n ->
            SeriesEntity(i + 1L, n, n, null, "s", 0.0, null, null, null, listOf(300L, 100, 200)[i], i, n)
        })
    }

    @Test
    fun allSeriesFollowTheStoredSort() {
        series()
        // Before any sort is stored, added values 300, 200 and 100 give 1, 3, 2.
        assertEquals(listOf(1L, 3L, 2L), ids(4, PlainType))
        // After a name sort is stored for series, names a, b and c give 2, 1, 3.
        write { DispatchFunction(dao, SortChoice(SortKeys.forType(ContentType.SERIES), "NAME"), 11).invoke(it) }
        assertEquals(listOf(2L, 1L, 3L), ids(4, PlainType))
    }

    @Test
    fun favouritesComeNewestFirstWithoutHiddenOnes() {
        series()
        write { c ->
            dao.movieInsert.insert(c, (1L..3L).map { MovieEntity(it, "$it", "$it", null, "m", 0.0, null, null, it, it.toInt(), "$it") })
            // Movie 3 is linked only to the hidden category h.
            dao.categoryLinkInsert.insert(c, listOf(CategoryLink(ContentType.MOVIE, "h", 3)))
            dao.hiddenCategoryUpsert.handle(c, HiddenCategory(ContentType.MOVIE, "h", "h", 0))
        }
        runBlocking {
            for (id in 1L..3L) {
                // Movies get favourite times 1, 2 and 3, and series get 9, 8 and 7, so the newest
                // favourites are movie 3 and series 1.
                FavoriteDao.toggle(db.favoriteDao, ContentType.MOVIE, id, id)
                FavoriteDao.toggle(db.favoriteDao, ContentType.SERIES, id, 10 - id)
            }
        }
        // Movie 3 is newest but hidden, which leaves 2 then 1; all series are visible and come as
        // 1, 2, 3.
        assertEquals(listOf(2L, 1L), ids(3, FavoritesType))
        assertEquals(listOf(1L, 2L, 3L), ids(4, FavoritesType))
    }
}
