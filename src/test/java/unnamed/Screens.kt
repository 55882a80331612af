package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf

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
