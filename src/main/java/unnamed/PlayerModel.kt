/*
 * Defines the values that move through playback. Requests travel as JSON in the activity's intent,
 * and PlaybackInfo, the content types and the statuses describe what plays and how it is going,
 * while PlaybackFailure values carry both errors and requested actions. PlayerContext owns one
 * ExoPlayer with its listeners and per-stream fields, and DownloadHolder.Controller shares a pause
 * flag with the download side. Track data is copied out of media3 and ordered by TrackSortKey, and
 * the coroutine classes carry StreamPlayer's retry, progress and guide work.
 */
package unnamed

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.DefaultExtractorsFactory
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

// The player's model: requests, sources, content and status types, errors, the engine and its
// tracks. Some types have a second name, a typealias (StreamSource for PlaybackInfo, LiveContent
// for PreparedState).

/** What the player is asked to play; PlayerActivity reads it from its intent (PlaybackRequests). */
@Serializable
sealed class PlaybackRequest

/**
 * Properties with defaults may be missing from the JSON and then take the default, and Json's
 * default settings also leave them out when encoding.
 */
@Serializable
class LiveRequest(val channelId: Long, val categoryId: Long? = null, val favorites: Boolean = false) : PlaybackRequest()

@Serializable
class MovieRequest(val id: Long) : PlaybackRequest()

@Serializable
class EpisodeRequest(val seriesId: Long, val episodeId: Long, val season: Int, val number: Int) : PlaybackRequest()

@Serializable
class ArchiveRequest(val channelId: Long, val title: String, val start: Long, val durationMinutes: Int) : PlaybackRequest()

object PlaybackRequests {
    const val EXTRA = "request"

    /**
     * The default Json rejects unknown keys and malformed text, and fromIntent turns both into
     * null.
     */
    @JvmField
    val format = Json

    /** The request in the intent's extra, or null when it is missing or unreadable. */
    @JvmStatic
    fun fromIntent(intent: Intent): PlaybackRequest? = try {
        // A missing extra gives null without parsing. A SerializationException, which is an
        // IllegalArgumentException, from bad JSON or an unknown subtype is caught below, and any
        // other exception propagates.
        intent.getStringExtra(EXTRA)?.let { format.decodeFromString(PlaybackRequest.serializer(), it) }
    } catch (e: IllegalArgumentException) {
        null
    }
}

/** A stream to play: live or not, the alternate (HLS) form, and the download it is read from. */
class PlaybackInfo(@JvmField val url: String, @JvmField val live: Boolean, @JvmField val alternate: Boolean, @JvmField val source: String?) {
    val isLive get() = live
    val isHls get() = alternate
    val downloadId get() = source

    companion object {
        /**
         * Only alternate changes: copyWith(info, true) keeps url, live and source and switches the
         * stream to its HLS form.
         */
        @JvmStatic
        fun copyWith(info: PlaybackInfo, alternate: Boolean) = PlaybackInfo(info.url, info.live, alternate, info.source)
    }
}

typealias StreamSource = PlaybackInfo

enum class StreamType(val extension: String) { TS("ts"), HLS("m3u8") }

enum class AudioMode { NORMAL }

/** A channel marked for HLS on one account: the channel id, the server and the username. */
class ChannelKey(@JvmField val id: Long, @JvmField val server: String, @JvmField val user: String) {
    /**
     * Equal only when id, server and user all match, so the same channel id on another server or
     * account is a different key.
     */
    override fun equals(other: Any?) = other is ChannelKey && other.id == id && other.server == server && other.user == user
    /**
     * Mixes the same three fields with 31 as the multiplier, so equal keys always hash alike, as
     * sets and maps of keys require.
     */
    override fun hashCode() = (id.hashCode() * 31 + server.hashCode()) * 31 + user.hashCode()
}

typealias Channel = LiveChannel

typealias EpgEntry = ResponseItem

class EpgNowNext(val now: EpgEntry?, val next: EpgEntry?)

/** The live channel shown, with its now/next guide once loaded. */
class PreparedState(@JvmField val channel: LiveChannel, @JvmField val epg: EpgNowNext?) : StateValue

typealias LiveContent = PreparedState

class ArchiveInfo(val start: Long, val durationMinutes: Int, val zone: ZoneId, val channelName: String?)

class PlayableItem(
    val type: ContentType, val id: Long, val title: String, val image: String?, val extension: String?,
    val seriesId: Long? = null, val season: Int? = null, val number: Int? = null, val archive: ArchiveInfo? = null,
)

sealed interface LiveGroup

object FavoritesGroup : LiveGroup

class CategoryGroup(val id: Long) : LiveGroup

class ChannelList(val channels: List<LiveChannel>)

// Statuses: PlaybackStatus.Loading/Playing/Ended are LoadingStatus/ReadyStatus/EndedStatus.
object LoadingStatus : PlaybackStatus

object ReadyStatus : PlaybackStatus

object EndedStatus : PlaybackStatus

/** A status the buffering state does not replace. */
interface BlockingStatus : PlaybackStatus

interface ErrorStateMarker : PlaybackStatus

open class ErrorState(@JvmField val cause: PlaybackError)

/** What the listener hands the player: errors and the actions it asks for. */
interface PlaybackFailure

abstract class PlaybackError : PlaybackFailure {
    open class Http(@JvmField val code: Int) : PlaybackError() {
        /**
         * Equality looks only at the code and accepts any Http subclass, so HttpError(403) equals
         * Http(403), and hashCode returns the code to match.
         */
        override fun equals(other: Any?) = other is Http && other.code == code
        override fun hashCode() = code
    }

    class Load(@JvmField val error: Any?) : PlaybackError()

    companion object {
        // Read on each use: a subclass object touched first initialises this companion while its
        // own instance is still unset, so a stored copy would stay null.
        val Network: PlaybackError get() = NetworkError
        val Source: PlaybackError get() = SourceError
        /**
         * Each is an anonymous object equal only to itself, so a match needs a comparison against
         * these fields.
         */
        @JvmField val EpisodeMissing: PlaybackError = object : PlaybackError() {}
        @JvmField val ChannelMissing: PlaybackError = object : PlaybackError() {}
    }
}

object NetworkError : PlaybackError()

object SourceError : PlaybackError()

object UnknownFailure : PlaybackError()

class HttpError(code: Int) : PlaybackError.Http(code)

object RetryAction : PlaybackFailure

object StopAction : PlaybackFailure

object PlaybackEnded : PlaybackFailure

object ApiError {
    @JvmField val MissingAccount = Any()
}

sealed class ApiResult {
    class Success(val value: Any?) : ApiResult()
    class Failure(val error: Any?) : ApiResult()
}

object StreamUrls {
    @JvmField val ARCHIVE_TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm")

    /** {server}/{type}/{user}/{pass}/{file}: the Xtream stream path. */
    fun build(account: Credentials, type: String, file: String) = account.server.toHttpUrl().newBuilder()
        .addPathSegment(type).addPathSegment(account.username).addPathSegment(account.password).addPathSegment(file)
        .build().toString()

    /**
     * build adds each part as its own encoded path segment, so a slash in a password is
     * percent-encoded instead of starting a new segment. toHttpUrl throws IllegalArgumentException
     * when server is not an http or https URL. For id 42 and extension "mkv", the last segment is
     * "42.mkv".
     */
    fun movie(account: Credentials, id: Long, extension: String?) = build(account, "movie", "$id.$extension")

    fun series(account: Credentials, id: Long, extension: String?) = build(account, "series", "$id.$extension")
}

/** One HTTP client per source, so a release drops that source's connections. */
class HttpStack(config: OkHttpClient) {
    val client: OkHttpClient = config.newBuilder().build()

    fun release() {
        // Cancels every queued and running call of this client's dispatcher, then closes the
        // pool's idle connections.
        client.dispatcher.cancelAll()
        client.connectionPool.evictAll()
    }
}

@androidx.annotation.OptIn(UnstableApi::class)
fun HttpDataSourceFactory(client: OkHttpClient): DataSource.Factory = OkHttpDataSource.Factory(client)

fun interface ErrorHandler {
    fun report(error: Throwable)
}

/** The running player's keep-alive and the download it reads, as the download side shares them. */
class DownloadHolder(val controller: Controller) {

    /**
     * The players' hold on the downloads, one for the app (DownloadManagerController.playerHold), so
     * activePlayers counts every player: while one streams from the network the downloads are
     * paused, and stopTask lets them go on once the last has stopped for 15 s.
     */
    class Controller(private val downloads: DownloadManagerController) {
        /**
         * Holds the id of the download being read, or null, and PlayerScreen turns it into the
         * download control's active set.
         */
        val playingId = MutableStateFlow<String?>(null)
        var activePlayers = 0
        val handler = Handler(Looper.getMainLooper())
        var stopScheduled = false
        var running = false
        /**
         * Clears running before telling the downloads, so isRunning() is already false when
         * pauseForPlayback(false) is called.
         */
        val stopTask = Runnable {
            running = false
            setActive(false)
        }
        val monitor = this
        val connection = this
        val service = this

        // stopScheduled and stopped are one flag under two names.
        var stopped: Boolean
            get() = stopScheduled
            set(value) { stopScheduled = value }

        fun isRunning() = running

        /**
         * Forwards the flag unchanged: true asks the download side to pause for playback, and
         * false lets it go on.
         */
        fun setActive(active: Boolean) = downloads.pauseForPlayback(active)

        fun start() {
            running = true
        }
    }
}

class AudioSettings {
    var mode = AudioMode.NORMAL
}

class Languages(private val settings: SettingsRepository) {
    /**
     * Blocks the calling thread until the languages flow gives its first value, and returns only
     * that one.
     */
    fun get(): LanguagePreference = kotlinx.coroutines.runBlocking { settings.languages.first() }
}

/** The ExoPlayer and what the controller keeps per player: listeners, the HTTP stack, the last URL. */
@androidx.annotation.OptIn(UnstableApi::class)
class PlayerContext(
    @JvmField val player: ExoPlayer,
    @JvmField val httpConfig: OkHttpClient,
    @JvmField val languages: Languages,
    @JvmField val cache: Cache?,
) {
    @JvmField var owner: StreamPlayer? = null
    @JvmField val engine = PlaybackEngine(player)
    /**
     * isHls, source, lastUrl and httpStack describe the current stream, and reset() stops the
     * player but leaves these fields as they are.
     */
    @JvmField var isHls = false
    @JvmField var source: PlaybackInfo? = null
    @JvmField var lastUrl: String? = null
    @JvmField var httpStack: HttpStack? = null
    @JvmField val audioSettings = AudioSettings()
    @JvmField val extractorsFactory = DefaultExtractorsFactory()
    /**
     * The handler gets this context while it is still being built, before analyticsListener and
     * the decoder fields are set.
     */
    @JvmField val playerListener = PlaybackEventHandler(this)
    // The decoders' names for the stream info, as media3 reports them.
    @JvmField val analyticsListener = object : AnalyticsListener {
        override fun onVideoDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
            videoDecoder = decoderName
        }

        override fun onAudioDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
            audioDecoder = decoderName
        }
    }
    @JvmField var videoDecoder: String? = null
    @JvmField var audioDecoder: String? = null

    /**
     * Runs after every field initialiser above, so both listeners exist before they are
     * registered, and the decoder names start null before any callback can set them.
     */
    init {
        player.addListener(playerListener)
        player.addAnalyticsListener(analyticsListener)
    }

    /**
     * decoderInfo("x", "y") gives "x (y)", and with null codecs it gives only the name.
     */
    fun decoderInfo(name: String, codecs: String?) = if (codecs == null) name else "$name ($codecs)"

    fun reset() {
        // stop() keeps the player and its playlist, so it can be prepared again; the player is not
        // released here.
        player.stop()
    }

    fun position(): Long = player.currentPosition

    /**
     * ExoPlayer reports a negative duration (C.TIME_UNSET) while the duration is unknown, and that
     * becomes 0 here.
     */
    fun duration(): Long = player.duration.let { if (it < 0L) 0L else it }

    fun getPosition() = position()

    fun getDuration() = duration()

    fun currentPosition() = position()
}

/** The ExoPlayer under the listener's names. */
class PlaybackEngine(player: ExoPlayer) : PlayerEngine(player) {
    /**
     * Wraps the keys of the current track selection overrides, so callers can ask whether a group
     * has an override.
     */
    fun getSelectionParameters() = SelectionView(TrackOverrides(player.trackSelectionParameters.overrides.keys))

    fun seekTo(index: Int, position: Long, unused: Boolean) = player.seekTo(index, position)

    fun getCurrentIndex() = player.currentMediaItemIndex

    fun isPlayWhenReady() = player.playWhenReady
}

class SelectionView(@JvmField val overrides: TrackOverrides)

class TrackOverrides(private val groups: Set<androidx.media3.common.TrackGroup>) {
    fun containsKey(group: TrackGroup) = group.group in groups
}

class TracksInfo(tracks: Tracks) {
    /**
     * Copies the groups once when built, so a later change in media3's Tracks needs a new
     * TracksInfo, which PlayerListener builds on each onTracksChanged.
     */
    @JvmField val groups = TrackGroupList(tracks.groups.map { TrackGroupHolder(it) })
}

class VideoSize(size: androidx.media3.common.VideoSize) {
    @JvmField val width = size.width
    @JvmField val height = size.height
    @JvmField val pixelRatio = size.pixelWidthHeightRatio
}

class RetryableException(message: String?) : Exception(message)

class TrackOption(@JvmField val index: TrackChoice, @JvmField val label: String, @JvmField val selected: Boolean)

class TrackIndex(groupIndex: Int, trackIndex: Int) : TrackChoice(groupIndex, listOf(trackIndex))

/** Kind 10: the video options' order, highest first by height, then by bitrate. */
class TrackSortKey(@JvmField val kind: Byte) : (Any?) -> Long {
    override fun invoke(option: Any?): Long {
        val format = (option as IndexedOption).format!!
        // Height sits in the high 32 bits and bitrate in the low ones, both clamped at 0 so an
        // unknown -1 counts as 0. The result is negated so an ascending sort puts larger first:
        // 1080 lines at 5_000_000 give -(1080 shl 32 or 5_000_000), which is below any 720-line
        // key.
        return -(format.height.toLong().coerceAtLeast(0) shl 32 or format.bitrate.toLong().coerceAtLeast(0))
    }
}

class SortComparator(@JvmField val key: (Any?) -> Long, @JvmField val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?) = key(a).compareTo(key(b))
}

object LabelFormatter {
    /** A bitrate as "4,5 Mbps" or "800 kbps"; null when unknown. */
    @JvmStatic
    fun format(bitrate: Int?): String? = when {
        // Zero, negative and unknown bitrates give null, which PlayerScreen shows as a dash.
        bitrate == null || bitrate <= 0 -> null
        // From 1_000_000 upward the label has one decimal in the formatting locale, so 1_000_000
        // gives "1,0 Mbps". Below that, integer division drops the remainder, so 999_999 gives
        // "999 kbps".
        bitrate >= 1_000_000 -> String.format(LocaleHolder.LOCALE, "%.1f Mbps", bitrate / 1_000_000f)
        else -> "${bitrate / 1000} kbps"
    }
}

object LocaleHolder {
    @JvmField val LOCALE: java.util.Locale = java.util.Locale.forLanguageTag("tr")
}

/** The player's own coroutines: 0 clears the retry count after a quiet spell, 1 saves VOD progress. */
class PlaybackCoroutine(val player: StreamPlayer, completion: kotlin.coroutines.Continuation<*>?, val kind: Byte) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 0: if the coroutine is cancelled during the delay, delay throws
        // CancellationException and the count stays as it was.
        if (kind.toInt() == 0) {
            delay(player.retryDelayMillis)
            player.retryCount = 0
        } else {
            // No save happens at the start. With a 10_000 ms interval the first save comes 10 s
            // in, and cancellation ends the loop at the next delay.
            while (scope.isActive) {
                delay(player.progressSaveIntervalMillis)
                player.saveProgress(false)
            }
        }
    }
}

/** The 403 retry: the source again from its start position. */
class RetryCoroutine(val player: StreamPlayer, val info: PlaybackInfo, val position: Long, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> kotlin.Unit {
    /**
     * The true flag goes to startSource along with the position captured when the retry was built.
     */
    override suspend fun invoke(scope: CoroutineScope) = player.startSource(info, position, true)
}

/** Loads the shown channel's guide (once per channel). */
class ChannelInfoTask(val player: StreamPlayer, val channel: LiveChannel, completion: kotlin.coroutines.Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = player.loadEpg(channel.id)
}

class FlowCoroutine(val task: suspend (CoroutineScope) -> kotlin.Unit, val player: StreamPlayer, completion: kotlin.coroutines.Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = task(scope)
}
