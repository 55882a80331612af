package unnamed

import android.view.View
import android.widget.Switch
import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.MainActivity
import kotlinx.coroutines.cancelAndJoin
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

/** The settings screen from the home's top bar, through MainActivity and the container as IptvApp builds them. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val provider = ProviderServer("ayse", "gizli", false)

    @After
    fun stop() = provider.stop()

    @Test
    fun switchesWriteTheirSettingsAndLogoutReturnsToTheLoginForm() {
        val app = RuntimeEnvironment.getApplication() as IptvApp
        val server = provider.start()
        val store = app.container.credentialStore.value as CredentialStore
        runBlocking {
            store.storeCredentials(Account(server, "ayse", "gizli"))
            // Frees the credentials file for the next start's container.
            app.container.scope.coroutineContext.job.cancelAndJoin()
        }
        app.onCreate()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        settle(screen, "Spor")
        views(screen).first { it.hasOnClickListeners() && ScreenPrinter.print(it).contains("[icon Ayarlar]") }.performClick()
        val settings = settle(screen, "Kullanıcı adı: ayse")
        assertTrue(settings, settings.contains("Sunucu adresi: $server\n") && settings.contains("[button] [on] Altyazı kenarlığı\n"))
        views(screen).filterIsInstance<Switch>().first { it.text == "Altyazı kenarlığı" }.performClick()
        val repository = app.container.settings.value as SettingsRepository
        // The switch shows the stored value once it has come back from the store.
        assertTrue(settle(screen, "[off] Altyazı kenarlığı").contains("[button] [off] Altyazı kenarlığı\n"))
        assertEquals(false, runBlocking { repository.subtitleStyle.first().outline })
        // The playback section's switches write through SettingsViewModel too.
        views(screen).filterIsInstance<Switch>().first { it.text == "Kanal değişiminde titreşim" }.performClick()
        assertTrue(settle(screen, "[off] Kanal değişiminde titreşim").contains("Arabellek"))
        assertEquals(false, runBlocking { repository.channelHaptics.first() })
        views(screen).first { it.hasOnClickListeners() && ScreenPrinter.print(it).contains("Çıkış yap") }.performClick()
        assertTrue(settle(screen, "Giriş yap").startsWith("IPTV\nSunucu adresi\n"))
        assertEquals(null, runBlocking { store.current() })
    }
}
