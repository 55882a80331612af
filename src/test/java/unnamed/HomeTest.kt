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

    @Test
    fun theHomeShowsTheLiveGroupsAndTheMoviesTabTheMovieCategories() {
        val app = RuntimeEnvironment.getApplication() as IptvApp
        runBlocking {
            (app.container.credentialStore.value as CredentialStore).storeCredentials(Account(provider.start(), "ayse", "gizli"))
            // Frees the credentials file for the next start's container, whose startup sync fills the catalog.
            app.container.scope.coroutineContext.job.cancelAndJoin()
        }
        app.onCreate()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        val live = settle(screen, "Haber\nSpor\n")
        assertTrue(live, live.endsWith("[button]\n  Filmler\n[button]\n  Diziler\nHaber\nSpor\n"))
        views(screen).first { it.hasOnClickListeners() && ScreenPrinter.print(it) == "[button]\n  Filmler\n" }.performClick()
        val movies = settle(screen, "Aksiyon\nKomedi\n")
        assertTrue(movies, movies.endsWith("Diziler\nAksiyon\nKomedi\n"))
    }
}
