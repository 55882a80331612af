/*
 * Exercises the repository's detail fetches against the local provider with an empty in-memory
 * database, so every result comes from the network. The fetch objects are suspend lambdas that
 * take the account as receiver. run invokes them directly with the test account and blocks for the
 * result.
 */
package unnamed

import android.app.Application
import androidx.room.Room
import dev.melralix.iptv.data.local.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentDetailsTest {
    private val provider = ProviderServer("ayse", "gizli", false)
    private val account = Account(provider.start(), "ayse", "gizli")
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val repository = CatalogRepository(ApiClient(NetworkClient(), ResponseParser()), db.channelDao, { account }, CoroutineScope(Dispatchers.IO))

    // As the coroutine machinery starts a lambda with the account as receiver.
    private fun run(lambda: Any) = runBlocking { (lambda as suspend (Account) -> Any?).invoke(account) }

    @After
    fun stop() = provider.stop()

    @Test
    fun movieDetailsComeFromTheProvider() {
        val movie = run(ContentFetchContinuation(repository, 201, null, 0)) as ImdbMovieResult
        // Movie 201 also has rating 7.4 in the stream list test, so details and list agree.
        assertEquals(listOf("Uzak Yol", 5700, 7.4, "mp4"), listOf(movie.title, movie.duration, movie.rating, movie.format))
    }

    @Test
    fun seriesDetailsGroupEpisodesBySeason() {
        val series = run(ContentFetchContinuation(repository, 301, null, 1)) as SeriesResult
        // Episodes are grouped into seasons 1 and 2, and both expected episode ids land in the
        // first season.
        assertEquals(listOf(1, 2), series.seasons.map { it.number })
        assertEquals(listOf(30111L, 30112L), series.seasons[0].episodes.map { it.id })
        assertEquals("Sezon 2", series.seasons[1].name)
    }

    @Test
    fun anUnknownMovieWithNothingCachedIsNotFound() {
        // Nothing is stored in the in-memory database, so an id the provider does not know has no
        // cached row to fall back on and raises the not-found error.
        val error = assertThrows(ContentNotFoundException::class.java) { run(ContentFetchContinuation(repository, 999, null, 0)) }
        assertEquals("Film bulunamadı", error.error.message)
    }

    @Test
    fun shortEpgGivesNowAndNext() {
        // The short EPG for channel 101 yields two entries.
        assertEquals(2, (run(EpgSuspendLambda(repository, 101, null, 1)) as List<*>).size)
    }
}
