/*
 * Asks ActivityManager for this process's importance on every call.
 */
package unnamed

import android.app.ActivityManager

/** Whether the app is in front of the user: its process importance is visible or better. */
class AppLifecycle {
    fun appIsVisible(): Boolean {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        // Lower importance values mean more important, so both foreground and visible pass.
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }
}
