/*
 * Models offline downloads of movies and episodes and turns them into media3 requests. A
 * DownloadItem travels as JSON in the request data and is read back by DownloadItemJson.
 * DownloadUrls builds the stream URL from the account, and downloadRequest assembles the request
 * through its builder. The list rows pair an item with a DownloadStatus and sort newest first, and
 * DownloadControlClick maps the player control's current status to queueing, pausing, removing or
 * restarting.
 */
package unnamed

import android.net.Uri
import android.os.StatFs
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.data.download.IptvDownloadService
import dev.melralix.iptv.ui.player.PlayerActivity
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.io.File

/** What a download is of: a movie or a series episode; each has its own stream path. */
enum class DownloadType { MOVIE, EPISODE }

/**
 * A downloadable item, stored as JSON in the download request's data. An episode also keeps its
 * title, series and numbers: the list names it and plays it through an EpisodeRequest, and the
 * notification reads the names under these keys (NotificationInfo).
 */
@Serializable
data class DownloadItem(
    val a: DownloadType, val b: Long, val e: String, val title: String? = null, val seriesId: Long? = null,
    val seriesName: String? = null, val seasonNumber: Int? = null, val episodeNumber: Int? = null,
) {
    // The download id and cache key: one per type and stream id.
    fun a(): String = "${a.name.lowercase()}_$b"
}

/** The download list's statuses. */
sealed class DownloadStatus
/**
 * Each status carries only what the list shows for it: both waiting flags when queued, an optional
 * percent when paused or running, nothing for no space, done and failed.
 */
data class DownloadQueued(val waitingForWifi: Boolean, val waitingForNetwork: Boolean) : DownloadStatus()
data class DownloadPaused(val percent: Int?) : DownloadStatus()
object DownloadNoSpace : DownloadStatus()
data class DownloadRunning(val percent: Int?) : DownloadStatus()
object DownloadDone : DownloadStatus()
object DownloadFailed : DownloadStatus()

/** One row of the download list: item, status, bytes so far, total bytes if known, start time. */
data class DownloadEntry(val a: DownloadItem, val b: DownloadStatus, val c: Long, val d: Long?, val e: Long)

/** The download list's order: the most recently started first. */
class NewestFirst(val kind: Byte) : Comparator<DownloadEntry> {
    /**
     * Arguments are compared in reverse, so an entry started at 2000 sorts before one started at
     * 1000, and equal start times compare as 0.
     */
    override fun compare(first: DownloadEntry, second: DownloadEntry): Int = second.e.compareTo(first.e)
}

/** The item JSON carried in each download request. */
object DownloadItemJson {
    /**
     * ignoreUnknownKeys lets this one instance also read item JSON into NotificationInfo, which
     * declares only some of DownloadItem's keys.
     */
    @JvmField
    val json = Json { ignoreUnknownKeys = true }

    // Requests whose data is not an item read as null.
    fun a(request: DownloadRequest): DownloadItem? =
        runCatching { json.decodeFromString(DownloadItem.serializer(), String(request.data, Charsets.UTF_8)) }.getOrNull()
}

/** The provider's stream URLs: b for movies, c for series episodes. */
object DownloadUrls {
    /**
     * Both builders share one layout, server, kind segment, user, password, then id and extension,
     * and differ only in the kind segment.
     */
    fun b(account: Credentials, id: Long, extension: String): String = url(account, "movie", id, extension)

    fun c(account: Credentials, id: Long, extension: String): String = url(account, "series", id, extension)

    /**
     * One trailing slash run is trimmed from server so no double slash precedes the kind segment,
     * and id 42 with extension mp4 ends the URL in 42.mp4.
     */
    private fun url(account: Credentials, path: String, id: Long, extension: String): String =
        "${account.server.trimEnd('/')}/$path/${Uri.encode(account.username)}/${Uri.encode(account.password)}/$id.$extension"
}

/** media3's DownloadRequest, whose constructor is private, through its builder. */
fun downloadRequest(
    id: String, uri: Uri, mimeType: String?, streamKeys: List<StreamKey>, keySetId: ByteArray?, customCacheKey: String?,
    data: ByteArray?, byteRange: DownloadRequest.ByteRange?, timeRange: DownloadRequest.TimeRange?,
): DownloadRequest = DownloadRequest.Builder(id, uri).setMimeType(mimeType).setStreamKeys(streamKeys).setKeySetId(keySetId)
    .setCustomCacheKey(customCacheKey).setData(data)
    .apply { if (byteRange != null) setByteRange(byteRange.offset, byteRange.length) }
    .apply { if (timeRange != null) setTimeRange(timeRange.startPositionUs, timeRange.durationUs) }.build()

/** A download cannot be queued; reason says why. */
class DownloadRefusedException(val reason: String) : IllegalStateException(reason)

object DownloadErrors {
    const val NO_ACCOUNT = "Hesap bulunamad\u0131"
}

/** Free bytes on the downloads volume; StatFs throws while the folder does not exist yet. */
class FreeSpace(val dir: File, val kind: Byte) {
    /**
     * Free space is read anew on every call, with nothing cached, and the exception StatFs raises
     * for a missing folder reaches the caller.
     */
    fun a(): Long = StatFs(dir.path).availableBytes
}

/** The player's download control's item (ComposeContentLambda 5): type and stream id, its download's key. */
class DownloadControlItem(@JvmField val a: DownloadType, @JvmField val b: Long)

/**
 * The player's download control's click, by the item's download status: none queues the movie or
 * episode playing (prepareDownload refuses HLS and a missing account; its reason is shown), a
 * queued or running one pauses and a finished one is removed, as the notification's actions do
 * through the download service, any other starts again.
 */
class DownloadControlClick(@JvmField val status: DownloadStatus?, @JvmField val onDismiss: Fn0, @JvmField val activity: PlayerActivity, @JvmField val item: DownloadControlItem) : Fn0 {
    /**
     * onDismiss runs after every branch, and the queueing and restart branches only launch
     * coroutines, so dismissal does not wait for them.
     */
    override fun a(): Any? {
        val controller = (activity.application as IptvApp).container.downloadManagerController()
        // id is what both service calls and startDownload receive; the queueing branch builds a
        // DownloadItem instead.
        val id = ir0.V(item.a, item.b)
        when (status) {
            null -> {
                val player = activity.getPlayerViewModel().player
                val playing = player.currentItem
                // With nothing playing, a click with no status queues nothing but still dismisses.
                if (playing != null) {
                    // The file name the player streams: the item's extension.
                    val download = DownloadItem(item.a, item.b, "${playing.extension}", playing.title, playing.seriesId,
                        player.currentSeries?.name, playing.season, playing.number)
                    // The coroutine lives in the activity's lifecycle scope, so it is cancelled if
                    // the activity is destroyed first.
                    activity.lifecycleScope.launch {
                        try {
                            controller.prepareDownload(download)
                        } catch (refused: IllegalStateException) {
                            // DownloadRefusedException extends IllegalStateException with its
                            // reason as message, so that reason is the Toast text.
                            Toast.makeText(activity, refused.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            is DownloadQueued, is DownloadRunning -> DownloadService.sendSetStopReason(activity, IptvDownloadService::class.java, id, 1, false)
            // In both service calls the last argument false asks not to start the service in the
            // foreground, and stop reason 1 matches the notification's pause action.
            DownloadDone -> DownloadService.sendRemoveDownload(activity, IptvDownloadService::class.java, id, false)
            else -> activity.lifecycleScope.launch { controller.startDownload(id) }
        }
        onDismiss.a()
        return kotlin.Unit
    }
}
