package unnamed

import android.view.View
import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.MainActivity
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home's tabs through MainActivity, with a stored account synced from the provider stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val provider = ProviderServer("ayse", "gizli", false)

    @After
    fun stop() = provider.stop()

    private fun click(screen: View, shown: String) = views(screen).first { it.hasOnClickListeners() && ScreenPrinter.print(it) == shown }.performClick()

    /** The home after the startup sync, with the live groups shown. */
    private fun home(): View {
        val app = RuntimeEnvironment.getApplication() as IptvApp
        runBlocking {
            (app.container.credentialStore.value as CredentialStore).storeCredentials(Account(provider.start(), "ayse", "gizli"))
            // Frees the credentials file for the next start's container, whose startup sync fills the catalog.
            app.container.scope.coroutineContext.job.cancelAndJoin()
        }
        app.onCreate()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        val live = settle(screen) { it.endsWith("[button] Spor\n") }
        assertTrue(live, live.endsWith("[button]\n  Filmler\n[button]\n  Diziler\n[button] Haber\n[button] Spor\n"))
        return screen
    }

    @Test
    fun theHomeShowsTheLiveGroupsAndTheMoviesTabTheMovieCategories() {
        val screen = home()
        click(screen, "[button]\n  Filmler\n")
        val movies = settle(screen) { it.endsWith("Aksiyon\nKomedi\n") }
        assertTrue(movies, movies.endsWith("Diziler\nAksiyon\nKomedi\n"))
    }

    @Test
    fun aGroupShowsItsChannelsAndAHiddenChannelLeavesThem() {
        val screen = home()
        click(screen, "[button] Haber\n")
        val channels = settle(screen) { it.endsWith("[button] Haber Spor\n") }
        assertTrue(channels, channels.endsWith("[icon Geri]\n[button] Haber\n[button] Haber 1\n[button] Haber Spor\n"))
        click(screen, "[button] Haber 1\n")
        val menu = settle(screen) { "Kanalı gizle" in it }
        assertTrue(menu, menu.contains("[button] Haber 1\n[button] Yayın akışı\n[button] Favorilere ekle\n[button] Kanalı gizle\n"))
        click(screen, "[button] Kanalı gizle\n")
        val left = settle(screen) { "Haber 1" !in it }
        assertTrue(left, left.endsWith("[button] Haber\n[button] Haber Spor\n"))
    }
}
