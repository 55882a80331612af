/*
 * Drives MainActivity's login form under Robolectric against a local ProviderServer, checking what
 * the screen prints and what the credential store holds afterwards. Each test builds the activity
 * and waits with settle until the form's button label is printed. It then fills the EditTexts in
 * view-tree order (server, user name, password) and taps the button. Finally it settles until an
 * expected fragment appears. The server starts when the test instance is built and stops after
 * each test.
 */
package unnamed

import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.MainActivity
import android.view.View
import android.widget.EditText
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The login form against the provider stand-in, through MainActivity and the container as IptvApp builds them. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val provider = ProviderServer("ayse", "gizli", false)
    private val server = provider.start()
    /**
     * A getter rather than a stored value, because the IptvApp only exists once Robolectric has
     * set the test up. The cast assumes the container's credentialStore holds a CredentialStore.
     */
    private val store get() = (RuntimeEnvironment.getApplication() as IptvApp).container.credentialStore.value as CredentialStore

    @After
    fun stop() = provider.stop()

    /** Fills the form, taps the login button and lets the main looper run until [shown] appears (at most 10 s). */
    private fun logIn(password: String, shown: String, server: String = this.server): String {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        settle(screen, "Giriş yap")
        val fields = views(screen).filterIsInstance<EditText>()
        // The index pairing relies on the three EditTexts appearing in server, user, password
        // order. The server parameter lets a test aim at a port nobody serves.
        listOf(server, "ayse", password).forEachIndexed { i, value -> fields[i].setText(value) }
        // The button is found by its printed text, so the first clickable view whose ScreenPrinter
        // output contains the label is the one tapped.
        views(screen).first { it.hasOnClickListeners() && "Giriş yap" in ScreenPrinter.print(it) }.performClick()
        return settle(screen, shown)
    }

    @Test
    fun aPastedGetPhpUrlSplitsIntoTheFieldsAndABlankPartKeepsTheOldValue() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        settle(screen, "Giriş yap")
        val fields = views(screen).filterIsInstance<EditText>()
        fields[1].setText("ayse")
        // The pasted get.php URL is split into the fields. Its user-name part is a blank %20, so
        // the user name typed just before is kept, while the password part fills the password
        // field.
        fields[0].setText("$server/get.php?username=%20&password=gizli&type=m3u")
        settle(screen, "gizli")
        assertEquals(listOf(server, "ayse", "gizli"), fields.map { it.text.toString() })
    }

    @Test
    fun aGoodAccountIsStoredAndTheHomeShowsTheLiveGroups() {
        val screen = logIn("gizli", "Spor (2)")
        assertEquals("IPTV\n[button]\n  [icon İndirilenler]\n[button]\n  [icon Ayarlar]\n[button]\n  [icon Hesap]\n[button]\n  Canlı TV\n[button]\n  Filmler\n[button]\n  Diziler\n[field ] \nAra\n[button]\n  Gizlenenler\n[button] Favoriler (0)\n"
            + "[button] Haber (2)\n[button]\n  [icon Grubu sabitle]\n[button]\n  [icon Grubu gizle]\n[button] Spor (2)\n[button]\n  [icon Grubu sabitle]\n[button]\n  [icon Grubu gizle]\n", screen)
        // Success stores exactly the typed server, user name and password as the current account.
        assertEquals(Account(server, "ayse", "gizli"), runBlocking { store.current() })
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStaysOnTheForm() {
        val screen = logIn("yanlis", "hatalı")
        assertTrue(screen, screen.startsWith("IPTV\nSunucu adresi\n") && screen.endsWith("[field ] yanlis\nKullanıcı adı veya şifre hatalı\n[button]\n  Giriş yap\n"))
        // A rejected login leaves the store with no account.
        assertEquals(null, runBlocking { store.current() })
    }

    @Test
    fun anUnreachableServerShowsAReadableError() {
        // Port 0 makes the OS pick a free port, and use closes the socket at once, so the URL
        // names a port with no listener and connecting is refused.
        val closed = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}" }
        val screen = logIn("gizli", "bağlanılamadı", closed)
        assertTrue(screen, screen.endsWith("[field ] gizli\nSunucuya bağlanılamadı. Adresi ve internet bağlantınızı kontrol edin.\n[button]\n  Giriş yap\n"))
    }
}
