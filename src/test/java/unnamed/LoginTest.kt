package unnamed

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.room.Room
import dev.melralix.iptv.data.local.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.annotation.Config
import java.io.File

/** The main screen's login form against the provider stand-in, through a test activity that supplies the container's parts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTest {
    class MainScreenActivity : BaseComponentActivity() {
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = viewModelFactory { initializer { LoginViewModel(store, repository, Filter(createSavedStateHandle())) } }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            ContentSetter.setContent(this, MainComposables.mainScreen)
        }
    }

    companion object {
        lateinit var store: CredentialStore
        lateinit var repository: ContentRepository2
    }

    private val provider = ProviderServer("ayse", "gizli", false)
    private val server = provider.start()

    init {
        store = CredentialStore(PreferenceDataStoreFactory.create { File.createTempFile("credentials", ".preferences_pb").also { it.delete() } }, CredentialOptions(0))
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "iptv.db").addMigrations(*AppDatabase.migrations).build()
        repository = ContentRepository2(ApiClient(NetworkClient(), ResponseParser()), db.channelDao, store::current, CoroutineScope(Dispatchers.IO))
    }

    @After
    fun stop() = provider.stop()

    /** Fills the form, taps the login button and lets the main looper run until [shown] appears (at most 10 s). */
    private fun logIn(password: String, shown: String): String {
        val screen = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        settle(screen, "Giriş yap")
        val fields = views(screen).filterIsInstance<EditText>()
        listOf(server, "ayse", password).forEachIndexed { i, value -> fields[i].setText(value) }
        views(screen).first { it.hasOnClickListeners() && "Giriş yap" in ScreenPrinter.print(it) }.performClick()
        return settle(screen, shown)
    }

    private fun settle(screen: View, shown: String): String {
        val end = System.currentTimeMillis() + 10_000
        var text = ""
        while (shown !in text && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            text = ScreenPrinter.print(screen)
            Thread.sleep(20)
        }
        return text
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun aPastedGetPhpUrlSplitsIntoTheFieldsAndABlankPartKeepsTheOldValue() {
        val screen = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        settle(screen, "Giriş yap")
        val fields = views(screen).filterIsInstance<EditText>()
        fields[1].setText("ayse")
        fields[0].setText("$server/get.php?username=%20&password=gizli&type=m3u")
        settle(screen, "gizli")
        assertEquals(listOf(server, "ayse", "gizli"), fields.map { it.text.toString() })
    }

    @Test
    fun aGoodAccountIsStoredAndTheHomeShowsTheLiveGroups() {
        val screen = logIn("gizli", "Spor")
        assertEquals("IPTV\n[button]\n  [icon İndirilenler]\n[button]\n  [icon Ayarlar]\n[button]\n  [icon Hesap]\nHaber\nSpor\n", screen)
        assertEquals(Account(server, "ayse", "gizli"), runBlocking { store.current() })
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStaysOnTheForm() {
        val screen = logIn("yanlis", "hatalı")
        assertTrue(screen, screen.startsWith("IPTV\nSunucu adresi\n") && screen.endsWith("[field ] yanlis\nKullanıcı adı veya şifre hatalı\n[button]\n  Giriş yap\n"))
        assertEquals(null, runBlocking { store.current() })
    }
}
