/*
 * Checks the downloads list end to end. A movie and an episode are queued through the controller,
 * and each service intent they leave is replayed into one IptvDownloadService; the test then polls
 * until both entries are done. MainActivity opens the downloads screen. Each finished row starts
 * PlayerActivity, whose player must load that download from the cache. The delete button beside
 * the movie sends a remove action, which the same service carries out, so the row and the cache
 * key both go. Assertions read the screen as text printed by ScreenPrinter.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.DownloadService
import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.MainActivity
import dev.melralix.iptv.data.download.IptvDownloadService
import dev.melralix.iptv.ui.player.PlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The downloads list through MainActivity, with a movie and an episode downloaded from the provider stand-in. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private val provider = ProviderServer("ayse", "gizli", false)

    @After
    fun stop() = provider.stop()

    @Test
    fun aDownloadedMovieAndEpisodeShowInTheDownloadsAndPlayFromTheDownload() {
        // The next container syncs the catalog, which names the movie.
        val app = startedWithAccount(provider.start()) { it.setDownloadWifiOnly(false) }
        validateNetwork(app)
        val controller = app.container.downloadManagerController()
        runBlocking {
            controller.prepareDownload(DownloadItem(DownloadType.MOVIE, 201, "mp4"))
            // The episode item carries its title, series id and name, season 1 and number 2; the
            // downloads row later shows that title.
            controller.prepareDownload(DownloadItem(DownloadType.EPISODE, 30112, "mp4", "Kıyı Kasabası S1E2", 301, "Kıyı Kasabası", 1, 2))
        }
        // Each queued download is an intent to the download service.
        val service = Robolectric.buildService(IptvDownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            .withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        // Polls for up to about ten seconds, idling the main looper each round, until there are
        // exactly two entries and both have b set to DownloadDone.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (controller.downloadList.value?.let { list -> list.size == 2 && list.all { it.b === DownloadDone } } == true) break
            Thread.sleep(100)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = main.findViewById<View>(android.R.id.content)!!
        // Waits for the live group text, so the home has drawn before the downloads icon is looked
        // up.
        settle(screen, "Haber (2)")
        views(screen).first { it.hasOnClickListeners() && ScreenPrinter.print(it).contains("[icon İndirilenler]") }.performClick()
        // The episode is named by the title it was queued with.
        val list = settle(screen, "Uzak Yol · Tamamlandı")
        assertTrue(list, list.contains("İndirilenler\n") && list.contains("[button] Uzak Yol · Tamamlandı\n") && list.contains("[button] Kıyı Kasabası S1E2 · Tamamlandı\n"))
        // Each pair names a row's title and the download id that the player's current source must
        // then report.
        for ((row, download) in listOf("Uzak Yol" to "movie_201", "Kıyı Kasabası S1E2" to "episode_30112")) {
            views(screen).first { it.hasOnClickListeners() && ScreenPrinter.print(it) == "[button] $row · Tamamlandı\n" }.performClick()
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
            val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get().getPlayerViewModel().player
            // The player reads the item from the download's cache and gets it ready.
            // The silent item is short: ready, or already played to its end on a slow run.
            val played = { player.state.value.status.let { it === ReadyStatus || it === EndedStatus } }
            settle(screen) { played() }
            assertEquals(download, player.currentSource!!.downloadId)
            assertTrue(player.state.value.toString(), played())
        }
        // Sil, beside the finished movie, has the download service delete it: the row and the cached file leave.
        val cache = app.container.cache.value as Cache
        assertTrue("movie_201" in cache.keys)
        // The delete button is the second child of a two-child row whose first child prints as the
        // finished movie's button.
        views(screen).filterIsInstance<ViewGroup>().first { it.childCount == 2 && ScreenPrinter.print(it.getChildAt(0)) == "[button] Uzak Yol · Tamamlandı\n" }
            .getChildAt(1).performClick()
        // The tap only starts service intents; the sequence reads them off the application,
        // skipping any others, until it reaches the one with ACTION_REMOVE_DOWNLOAD, and hands
        // that to the service.
        service.withIntent(generateSequence { shadowOf(app).nextStartedService }.first { it.action == DownloadService.ACTION_REMOVE_DOWNLOAD }).startCommand(0, 3)
        // The wait ends once no row starts with the movie's title.
        val left = settle(screen) { "Uzak Yol · " !in it }
        assertTrue(left, "Uzak Yol · " !in left && left.contains("[button] Kıyı Kasabası S1E2 · Tamamlandı\n"))
        assertTrue("movie_201" !in cache.keys)
    }
}
