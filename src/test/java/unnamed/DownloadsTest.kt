package unnamed

import android.os.Looper
import android.view.View
import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.MainActivity
import dev.melralix.iptv.data.download.IptvDownloadService
import dev.melralix.iptv.ui.player.PlayerActivity
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The downloads list through MainActivity, with a movie downloaded from the provider stand-in. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private val provider = ProviderServer("ayse", "gizli", false)

    @After
    fun stop() = provider.stop()

    @Test
    fun aDownloadedMovieShowsInTheDownloadsAndPlaysFromTheDownload() {
        val app = RuntimeEnvironment.getApplication() as IptvApp
        runBlocking {
            (app.container.credentialStore.value as CredentialStore).storeCredentials(Account(provider.start(), "ayse", "gizli"))
            (app.container.settings.value as SettingsRepository).setDownloadWifiOnly(false)
            app.container.scope.coroutineContext.job.cancelAndJoin()
        }
        // The next container syncs the catalog, which names the movie.
        app.onCreate()
        validateNetwork(app)
        val controller = app.container.downloadManagerController()
        runBlocking { controller.prepareDownload(qu0(gf0.MOVIE, 201, "mp4")) }
        Robolectric.buildService(IptvDownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (controller.downloadList.value?.singleOrNull()?.b === fv0) break
            Thread.sleep(100)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = main.findViewById<View>(android.R.id.content)!!
        settle(screen, "Haber (2)")
        views(screen).first { it.hasOnClickListeners() && ScreenPrinter.print(it).contains("[icon İndirilenler]") }.performClick()
        val list = settle(screen, "Uzak Yol · Tamamlandı")
        assertTrue(list, list.endsWith("İndirilenler\n[button] Uzak Yol · Tamamlandı\n"))
        views(screen).first { it.hasOnClickListeners() && ScreenPrinter.print(it) == "[button] Uzak Yol · Tamamlandı\n" }.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get().getPlayerViewModel().player
        // The player reads the movie from the download's cache and gets it ready.
        // The silent movie is short: ready, or already played to its end on a slow run.
        val played = { player.state.value.status.let { it === ReadyStatus || it === EndedStatus } }
        settle(screen) { played() }
        assertEquals("movie_201", player.currentSource!!.downloadId)
        assertTrue(player.state.value.toString(), played())
    }
}
