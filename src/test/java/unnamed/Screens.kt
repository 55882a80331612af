package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Lets the main looper run until [shown] appears on the screen (at most 10 s); gives the screen's text. */
fun settle(screen: View, shown: String): String = settle(screen) { shown in it }

/** Lets the main looper run until the screen is [done] (at most 10 s); gives the screen's text. */
fun settle(screen: View, done: (String) -> Boolean): String {
    val end = System.currentTimeMillis() + 10_000
    var text: String
    // The looper runs at least once, so what a click just posted is shown.
    do {
        shadowOf(Looper.getMainLooper()).idle()
        text = ScreenPrinter.print(screen)
        Thread.sleep(20)
    } while (!done(text) && System.currentTimeMillis() < end)
    return text
}

/** The view and all views below it, in order. */
fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

/** Marks the active network validated, as media3's download requirements want it. */
fun validateNetwork(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    val validated = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)
}
