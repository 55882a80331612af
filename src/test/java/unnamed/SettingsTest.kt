/*
 * Drives the settings screen end to end. Each test stores an account for a local ProviderServer
 * and starts a new container and MainActivity. It waits for the home, then taps the settings icon
 * in the top bar. The first test flips two switches, checks the repository values, then logs out
 * and checks that the credentials are gone and the login form shows. The second picks a
 * non-default option in every choice row, restarts, and expects the same marks. settingsScreen
 * cancels the old container's scope and releases its cache before each restart, so the new
 * container can open the same files.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.datasource.cache.Cache
import android.widget.Switch
import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.MainActivity
import kotlinx.coroutines.flow.first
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

/** The settings screen from the home's top bar, through MainActivity and the container as IptvApp builds them. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Same user and password as the Account the tests store.
     */
    private val provider = ProviderServer("ayse", "gizli", false)

    /**
     * Stops the server after each test, whether or not the test passed.
     */
    @After
    fun stop() = provider.stop()

    @Test
    fun switchesWriteTheirSettingsAndLogoutReturnsToTheLoginForm() {
        val app = RuntimeEnvironment.getApplication() as IptvApp
        val server = provider.start()
        val store = app.container.credentialStore.value as CredentialStore
        // Stored through the first container before settingsScreen replaces it, so the new
        // container starts signed in.
        runBlocking { store.storeCredentials(Account(server, "ayse", "gizli")) }
        val screen = settingsScreen(app)
        // The username line shows that the account section has loaded, so the checks below do not
        // read a half-built screen.
        val settings = settle(screen, "Kullanıcı adı: ayse")
        // The printed form tags views as [button] and switches as [on] or [off], so the outline
        // switch starting on is checked by its text.
        assertTrue(settings, settings.contains("Sunucu adresi: $server\n") && settings.contains("[button] [on] Altyazı kenarlığı\n"))
        // first throws if no Switch has this label, which fails the test at this point.
        views(screen).filterIsInstance<Switch>().first { it.text == "Altyazı kenarlığı" }.performClick()
        val repository = app.container.settings.value as SettingsRepository
        // The switch shows the stored value once it has come back from the store.
        assertTrue(settle(screen, "[off] Altyazı kenarlığı").contains("[button] [off] Altyazı kenarlığı\n"))
        // Reads the stored value from the repository's flow, so the test proves that the write
        // reached storage and not only the UI.
        assertEquals(false, runBlocking { repository.subtitleStyle.first().outline })
        // The playback section's switches write through SettingsViewModel too.
        views(screen).filterIsInstance<Switch>().first { it.text == "Kanal değişiminde titreşim" }.performClick()
        // Waits for the switch to show off, then checks that the buffer row is still on the
        // screen.
        assertTrue(settle(screen, "[off] Kanal değişiminde titreşim").contains("Arabellek"))
        assertEquals(false, runBlocking { repository.channelHaptics.first() })
        // Matching by contains accepts any clickable whose printed text includes the label, and
        // first takes the earliest in view order.
        views(screen).first { it.hasOnClickListeners() && ScreenPrinter.print(it).contains("Çıkış yap") }.performClick()
        // The login form's printed text begins with the app title and the server address field.
        assertTrue(settle(screen, "Giriş yap").startsWith("IPTV\nSunucu adresi\n"))
        // A null current() shows that the stored credentials were removed, not only that the
        // screen changed.
        assertEquals(null, runBlocking { store.current() })
    }

    @Test
    fun everyChoiceRowOffersItsOptionsAndAChoiceIsKeptAfterARestart() {
        val app = RuntimeEnvironment.getApplication() as IptvApp
        runBlocking { (app.container.credentialStore.value as CredentialStore).storeCredentials(Account(provider.start(), "ayse", "gizli")) }
        // A choice other than the default in each of the eight rows.
        val choices = mapOf("Ses dili" to "Türkçe", "Altyazı dili" to "İngilizce", "Arabellek" to "Büyük",
            "Canlı yayın görüntü oranı" to "Uzat", "Film ve dizi görüntü oranı" to "Yakınlaştır", "Altyazı boyutu" to "Küçük",
            "Altyazı rengi" to "Sarı", "Altyazı arka planı" to "Siyah")
        // A row's option: the row is the layout its title heads.
        fun option(screen: View, title: String, label: String) = views(screen).filterIsInstance<ViewGroup>()
            .first { (it.getChildAt(0) as? TextView)?.text == title }.let { row -> views(row).first { it is TextView && it.text.endsWith(" $label") } as TextView }
        // The screen is built once, and each click is followed by a settle on that same screen.
        var screen = settingsScreen(app)
        for ((title, label) in choices) {
            // Each tap is followed by a wait until that option's text starts with the filled
            // bullet. settle does not fail at its 10 s limit, so a missed mark only shows in the
            // final assertion.
            option(screen, title, label).performClick()
            settle(screen) { option(screen, title, label).text.startsWith("●") }
        }
        // After a restart the settings screen shows the stored choices.
        screen = settingsScreen(app)
        // Both lists follow the map's insertion order, so the first expected entry is "● Türkçe"
        // for Ses dili, and so on for all eight rows.
        assertEquals(choices.values.map { "● $it" }, choices.map { (title, label) -> option(screen, title, label).text.toString() })
    }

    /** The settings screen, opened from the home's top bar, of a new container (as at a start) and MainActivity. */
    private fun settingsScreen(app: IptvApp): View {
        // Frees the store files for the next start's container; its coroutines on the main thread end as the looper runs.
        val job = app.container.scope.coroutineContext.job.apply { cancel() }
        // This loop has no time limit, so a job that never completes hangs the test.
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        // As the process's end would, lets go of the download cache's folder.
        app.container.cache.lazy.let { if (it.isInitialized()) (it.value as Cache).release() }
        // Must come after the old scope and cache are released, because the new container opens
        // the same store and cache files.
        app.onCreate()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        // "Spor" appears on the home once the startup sync has filled the catalog, and the top bar
        // is tapped only after that.
        settle(screen, "Spor")
        // The settings entry is found by the printed label of its icon.
        views(screen).first { it.hasOnClickListeners() && ScreenPrinter.print(it).contains("[icon Ayarlar]") }.performClick()
        // Returns only after the account section shows, so callers always start from a loaded
        // settings screen.
        settle(screen, "Kullanıcı adı: ayse")
        return screen
    }
}
