/*
 * Helpers that drive the app's real UI under Robolectric. settle runs the main looper and reprints
 * the screen through ScreenPrinter until a condition holds or 10 s pass. views and click find
 * views by their printed text. startedWithAccount stores an account and settings, then starts a
 * fresh container, and signedIn builds MainActivity on top of that. The usual order is
 * startedWithAccount or signedIn, then settle on a marker text, then click, then settle again.
 * validateNetwork makes the shadowed active network report NET_CAPABILITY_VALIDATED.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.MainActivity
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Lets the main looper run until [shown] appears on the screen (at most 10 s); gives the screen's text. */
fun settle(screen: View, shown: String): String = settle(screen) { shown in it }

/** Lets the main looper run until the screen is [done] (at most 10 s); gives the screen's text. */
fun settle(screen: View, done: (String) -> Boolean): String {
    // The deadline is wall-clock time, and a timeout returns the last printed text instead of
    // throwing, so callers must assert on what comes back.
    val end = System.currentTimeMillis() + 10_000
    var text: String
    // The looper runs at least once, so what a click just posted is shown.
    do {
        shadowOf(Looper.getMainLooper()).idle()
        text = ScreenPrinter.print(screen)
        // The short sleep gives background threads, such as IO coroutines and the local servers,
        // time to post their results between looper runs.
        Thread.sleep(20)
    } while (!done(text) && System.currentTimeMillis() < end)
    return text
}

/** The app started again with the account ayse/gizli on [server] stored and [settings] set; its startup sync fills the catalog. */
fun startedWithAccount(server: String, settings: suspend (SettingsRepository) -> Unit = {}): IptvApp {
    val app = RuntimeEnvironment.getApplication() as IptvApp
    runBlocking {
        (app.container.credentialStore.value as CredentialStore).storeCredentials(Account(server, "ayse", "gizli"))
        settings(app.container.settings.value as SettingsRepository)
        // Frees the credentials file for the next start's container, whose startup sync fills the catalog.
        app.container.scope.coroutineContext.job.cancelAndJoin()
    }
    // Calling onCreate again stands for a fresh start: the new container reads the account and
    // settings written above.
    app.onCreate()
    return app
}

/** MainActivity's screen, started with an account of [provider] (started here) stored. */
fun signedIn(provider: ProviderServer): View {
    startedWithAccount(provider.start())
    // setup() takes the activity through create, start and resume, and android.R.id.content is the
    // root that settle and views walk.
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
}

/** Taps the clickable view that prints as [shown]. */
fun click(screen: View, shown: String) = views(screen).first { it.hasOnClickListeners() && ScreenPrinter.print(it) == shown }.performClick()

/** The view and all views below it, in order. */
fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

/** Marks the active network validated, as media3's download requirements want it. */
fun validateNetwork(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    val validated = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
    // Only the network that is active at the time of the call is marked.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)
}
