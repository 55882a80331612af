package unnamed

import android.app.Notification

// Stands in for androidx.core's API 36 and 37 notification calls, whose platform methods android-all
// 35 lacks; they run only on those releases.
object BuilderApi36 {
    @JvmStatic fun apply(builder: Notification.Builder) {}
}

object ActionApi37 {
    @JvmStatic fun applyFirst(builder: Notification.Action.Builder) {}
    @JvmStatic fun applySecond(builder: Notification.Action.Builder) {}
}
