/*
 * Drives the download notification from media3's DownloadManager events. HostManager listens to
 * the manager, keeps a DownloadStateSnapshot of its downloads and unmet requirements, and runs a
 * DownloadNotificationUpdater whose Handler and service fields it fills, while Retry re-runs the
 * update a second later. The other small types carry what the notification builder needs: a
 * readable Download, the names parsed from the request data, the action and icon shapes, and
 * per-API calls and failure helpers.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.pm.ServiceInfo
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.Download.STATE_DOWNLOADING
import androidx.media3.exoplayer.offline.Download.STATE_REMOVING
import androidx.media3.exoplayer.offline.Download.STATE_RESTARTING
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import kotlinx.serialization.Serializable

/**
 * What ServiceHost holds of the download manager: its downloads and unmet requirements as the
 * notification reads them (snapshot), and the notification updater, a DownloadNotificationUpdater
 * (periodic updates off, not shown yet). The manager's events drive it as
 * media3's service drives its own updater: a download that needs the service starts the updates,
 * other changes refresh a shown notification, idle stops the updates.
 */
class HostManager(service: ServiceHost, @JvmField val downloadManager: DownloadManager) : DownloadManager.Listener {
    /**
     * Matching updateNotification's casts, cipherSuites gets the main-looper Handler that each
     * Retry is posted on, and tlsVersions gets the service, which must also be an
     * IptvDownloadService there.
     */
    @JvmField val updater = DownloadNotificationUpdater(0).also {
        it.cipherSuites = Handler(Looper.getMainLooper())
        it.tlsVersions = service
    }
    @JvmField var snapshot = DownloadStateSnapshot(downloadManager)

    init {
        downloadManager.addListener(this)
        // A download that already needs the service when this is built starts the updates at once
        // instead of waiting for the next event.
        if (downloadManager.currentDownloads.any { needsService(it.state) }) start()
    }

    fun update() {
        // The snapshot is replaced first because updateNotification reads downloads and
        // requirements from the service manager's snapshot.
        snapshot = DownloadStateSnapshot(downloadManager)
        updater.updateNotification()
    }

    fun start() {
        // With tls true each updateNotification posts a Retry, so updates repeat every second
        // until stop.
        updater.tls = true
        update()
    }

    fun stop() {
        // Clearing tls stops further posts, and clearing the Handler drops the Retry already
        // queued; the shown notification is left in place.
        updater.tls = false
        (updater.cipherSuites as Handler).removeCallbacksAndMessages(null)
    }

    fun release() {
        stop()
        // Stopping first leaves no Retry queued that could call update after the listener is gone.
        downloadManager.removeListener(this)
    }

    override fun onDownloadChanged(manager: DownloadManager, download: androidx.media3.exoplayer.offline.Download, finalException: Exception?) {
        // Downloading, removing or restarting starts repeating updates, while any other change
        // only refreshes a notification already shown, which supportsTlsExtensions marks.
        if (needsService(download.state)) start() else if (updater.supportsTlsExtensions) update()
    }

    override fun onDownloadRemoved(manager: DownloadManager, download: androidx.media3.exoplayer.offline.Download) {
        if (updater.supportsTlsExtensions) update()
    }

    /**
     * Idle only stops the repeating refresh and does not post a final update.
     */
    override fun onIdle(manager: DownloadManager) = stop()

    private fun needsService(state: Int) = state == STATE_DOWNLOADING || state == STATE_REMOVING || state == STATE_RESTARTING
}

/** The manager's downloads and its unmet requirement flags at one moment. */
class DownloadStateSnapshot(manager: DownloadManager) {
    /**
     * State and byte counts are read when the snapshot is made, so later progress needs a new
     * snapshot.
     */
    @JvmField val downloads: List<Download> = manager.currentDownloads.map(::Download)
    /**
     * A bit set of unmet requirements; updateNotification tests bits 2 and 1 of it.
     */
    @JvmField val requirements: Int = manager.notMetRequirements
}

/** One media3 Download as the notification reads it (its progress is not public there). */
class Download(download: androidx.media3.exoplayer.offline.Download) {
    @JvmField val state = download.state
    @JvmField val request: DownloadRequest = download.request
    @JvmField val contentLength = download.contentLength
    /**
     * media3 reports an unknown percent as a negative value, which updateNotification turns into
     * an indeterminate bar.
     */
    @JvmField val progress = Progress(download.bytesDownloaded, download.percentDownloaded)

    class Progress(@JvmField val downloadedBytes: Long, @JvmField val percent: Float)
}

/** The names the notification shows, from the item JSON in the request data; missing ones are null. */
@Serializable
data class NotificationInfo(
    @JvmField val title: String? = null,
    @JvmField val seriesName: String? = null,
    @JvmField val episodeNumber: Int? = null,
    @JvmField val seasonNumber: Int? = null,
)

object DownloadMapper {
    /**
     * Decodes the same item JSON that DownloadItemJson writes into the request data and keeps only
     * the four name fields. Empty or invalid data gives null, and the notification falls back to
     * its generic title.
     */
    @JvmStatic
    fun toInfo(request: DownloadRequest): NotificationInfo? =
        runCatching { DownloadItemJson.json.decodeFromString(NotificationInfo.serializer(), String(request.data, Charsets.UTF_8)) }.getOrNull()
}

/** The next notification refresh. */
class Retry(@JvmField val builder: DownloadNotificationUpdater, @JvmField val kind: Byte) : Runnable {
    /**
     * Runs on the updater's Handler and goes through the service's manager, so each refresh builds
     * a new snapshot before updating.
     */
    override fun run() = (builder.tlsVersions as ServiceHost).manager.update()
}

/** androidx.core's NotificationCompat.Action with its defaults: no icon, replies allowed, shows UI. */
class NotificationAction(@JvmField val title: CharSequence, @JvmField val actionIntent: PendingIntent) {
    @JvmField val icon: IconCompat? = null
    @JvmField val allowGeneratedReplies = true
    @JvmField val extras = Bundle()
    @JvmField val showsUserInterface = true
}

/** androidx.core's IconCompat as the inlined builder reads it (its fields are package-private there). */
class IconCompat {
    @JvmField var mType = -1
    @JvmField var mObj1: Any? = null
    @JvmField var mString1: String? = null
    @JvmField var mInt1 = 0
    @JvmField var mInt2 = 0
    @JvmField var mTintList: ColorStateList? = null
    @JvmField var mTintMode: PorterDuff.Mode? = DEFAULT_TINT_MODE

    /**
     * mObj1 must hold the URI as a String for this cast to succeed.
     */
    fun getUri(): Uri = Uri.parse(mObj1 as String)

    fun getResId() = mInt1

    companion object {
        @JvmField val DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN
    }
}

/** androidx.core's per-API notification calls, with the values NotificationCompat passes by default. */
object Api28Calls {
    @JvmStatic fun getResPackage(icon: Any): String? = (icon as Icon).resPackage
    @JvmStatic fun configure(builder: Notification.Action.Builder) { builder.setSemanticAction(0) }
}

object BuilderApi29 {
    @JvmStatic fun apply(builder: Notification.Action.Builder) { builder.setContextual(false) }
    @JvmStatic fun applyNotification(builder: Notification.Builder) { builder.setAllowSystemGeneratedContextualActions(true) }
    @JvmStatic fun applyExtras(builder: Notification.Builder) { builder.setBubbleMetadata(null) }
}

object ActionApi31 {
    @JvmStatic fun apply(builder: Notification.Action.Builder) { builder.setAuthenticationRequired(false) }
}

object IconApi30 {
    @JvmStatic fun createWithAdaptiveBitmapContentUri(uri: Uri): Icon = Icon.createWithAdaptiveBitmapContentUri(uri)
}

object PersonSupport {
    // The notification has no people; NotificationCompat's person conversion is not taken along.
    @JvmStatic fun unsupported(): Nothing = throw UnsupportedOperationException()
}

object ForegroundServices {
    /**
     * 464 is the same id the updater later passes to NotificationManager.notify, so later updates
     * replace this foreground notification.
     */
    @JvmStatic fun start(service: ServiceHost, notification: Notification) =
        Util.setForegroundServiceNotification(service, 464, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, "dataSync")
}

object LogTags {
    const val TAG = "Util"
}

/**
 * Keeps first-insertion order and drops duplicates, which the people merge in updateNotification
 * relies on.
 */
class CompactSet<E>(capacity: Int) : LinkedHashSet<E>(capacity)

object StateChecks {
    /**
     * A false condition throws IllegalStateException through Kotlin's check.
     */
    @JvmStatic fun checkState(condition: Boolean) = check(condition)
}

object StateFailures {
    /**
     * The value is appended after the message, so the icon failure reads "called getResPackage()
     * on" followed by the icon.
     */
    @JvmStatic fun fail(value: Any, message: String): Nothing = throw IllegalStateException(message + value)
}

object ArgumentFailures {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

object NullFilters {
    @JvmStatic fun listOfNotNull(values: Array<Any?>): List<Any> = values.filterNotNull()
}

/**
 * For any of bits 2, 4 and 16 that is clear, the matching argument must be non-null, since it is
 * forced with !!.
 */
object JoinHelpers {
    // mask bits as Kotlin's joinToString defaults: 2 prefix, 4 postfix, 16 truncated.
    @JvmStatic fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, truncated: CharSequence?, mask: Int): String =
        items.joinToString(separator, if (mask and 2 != 0) "" else prefix!!, if (mask and 4 != 0) "" else postfix!!,
            truncated = if (mask and 16 != 0) "..." else truncated!!)
}
