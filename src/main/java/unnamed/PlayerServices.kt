/*
 * Adapts the app container to what StreamPlayer calls: Services takes the API client, credential
 * store and settings from the container and offers live lookups, movie and series details,
 * finished downloads and watch history. Network calls go through LiveRepository.safeCall, which
 * wraps a result in ApiResult.Success or Failure but lets cancellation through. History and watch
 * counts are written with prepared SQLite statements run through RoomCalls.perform, and each
 * statement is closed in a finally block. The top-level functions give PlayerUiState a constructor
 * and copy with defaults, and find episodes in a series by id, by position, or as the next one.
 */
package unnamed

import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// StreamPlayer's services (the account, the live channel and its guide, movies and series, the
// stream type setting and the stored progress) and PlayerUiState's Kotlin construction and copy.

/** The state with only its status set (the rest as PlayerUiState(int) gives it). */
fun PlayerUiState(status: PlaybackStatus = IdleState): PlayerUiState =
    PlayerUiState.copy(PlayerUiState(0), null, status, false, null, null, null, 0f, false, null, false, 1021)

/**
 * PlayerUiState's copy with StreamPlayer's parameter names: resumePosition, speed, isRetrying; nextEpisode
 * offers one (its countdown's seconds left, 0 while it waits for a tap), null withdraws it.
 */
fun PlayerUiState.copy(
    content: StateValue? = this.content,
    status: PlaybackStatus = this.status,
    isPlaying: Boolean = this.isPlaying,
    resumePosition: Long? = this.resumeOffer,
    tracks: Any? = this.tracks,
    speed: Float = this.playbackSpeed,
    isRetrying: Boolean = this.reconnecting,
    nextEpisode: Episode? = null,
    countdown: Int = nextEpisodeCountdown ?: 0,
    nextEpisodeVisible: Boolean = this.nextEpisodeAsksDownloadPause,
): PlayerUiState = PlayerUiState(
    content, status, isPlaying, resumePosition, tracks as? TrackSelectionResult ?: TrackSelectionResult.EMPTY,
    videoAspectRatio, speed, isRetrying, if (nextEpisode == null) null else countdown, nextEpisodeVisible,
)

/**
 * Reads back the countdown that copy stores: it is non-null only while copy was given an episode,
 * and 0 means the offer waits for a tap.
 */
val PlayerUiState.nextEpisode: Int? get() = nextEpisodeCountdown

/**
 * The same field that copy fills from its nextEpisodeVisible argument, so a value read here and
 * passed back to copy is kept unchanged.
 */
val PlayerUiState.nextEpisodeVisible: Boolean get() = nextEpisodeAsksDownloadPause

/** The player's UI state as the listener and the activity update it (compare-and-set on any value). */
class StateStore(flow: MutableStateFlow<PlayerUiState>) : ObservableState(@Suppress("UNCHECKED_CAST") (flow as MutableStateFlow<Any?>))

/**
 * Movie or episode content; as a BufferingState it is a StateValue that PlayerUiState can hold.
 */
class VodContent(@JvmField val item: PlayableItem, @JvmField val episode: Episode?) : BufferingState()

typealias Movie = ImdbMovieResult

/** The movie's container format under the player's name. */
val ImdbMovieResult.extension get() = format

typealias Series = SeriesResult

/**
 * Rebuilt on every access by joining the seasons' lists in their stored order, so callers that
 * read it twice walk the seasons twice.
 */
val SeriesResult.episodes get() = seasons.flatMap { it.episodes }

class InfoRequest

class ItemInfo

/**
 * Milliseconds, as find reads them from the positionMs and durationMs columns that saveProgress
 * writes.
 */
class Progress(val position: Long, val duration: Long)

class PlaybackDetails(
    val width: Int?, val height: Int?, val pixelRatio: Float?, val videoCodecs: String?, val audioCodecs: String?,
    val videoBitrate: Int?, val isHls: Boolean, val audioBitrate: Int?, val videoDecoder: String?, val audioDecoder: String?,
    val buffered: Long,
) {
    companion object {
        /**
         * All values unknown, not HLS and nothing buffered, for use before the engine reports any
         * details.
         */
        val EMPTY = PlaybackDetails(null, null, null, null, null, null, false, null, null, null, 0L)
    }
}

/**
 * The id match wins, and season and number are only a fallback. For example, with id 7 missing
 * from the list, a request for season 2, number 3 returns that episode. When neither matches, the
 * result is null.
 */
fun findEpisode(series: Series, episodeId: Long, season: Int, number: Int): Episode? =
    series.episodes.firstOrNull { it.id == episodeId } ?: series.episodes.firstOrNull { it.season == season && it.number == number }

fun attachSeries(series: Series, episode: Episode): Episode = episode

/** The episode after this one: the next number in its season, else the first of a later season. */
suspend fun nextEpisode(series: Series, episode: Episode): Episode? =
    series.episodes.filter { it.season > episode.season || (it.season == episode.season && it.number > episode.number) }
        .minWithOrNull(compareBy<Episode>({ it.season }, { it.number }))

/**
 * Every field is read from the container once, when Services is built, except api, which is looked
 * up again on each access. progressRepository and dao are this object, so callers that use those
 * names reach find, saveProgress and the other history methods here.
 */
class Services(val container: Repository) {
    val api get() = container.api.value as ApiClient
    val accounts = container.credentialStore.value as CredentialStore
    val settings = container.settings.value as SettingsRepository
    val liveRepository = LiveRepository(this)
    // liveFormat is read again on every get(). HLS gives StreamType.HLS, and any other format
    // gives TS.
    val streamTypePreference = Preference { if (settings.liveFormat.first() == LiveFormat.HLS) StreamType.HLS else StreamType.TS }
    // Always NORMAL, whatever the settings hold.
    val audioModePreference = Preference { AudioMode.NORMAL }
    val progressRepository = this
    val dao = this

    // get() runs read each time with no caching, so a changed setting shows on the next call.
    class Preference<T>(val read: suspend () -> T) {
        suspend fun get(): T = read()
    }

    class LiveRepository(val services: Services) {
        /**
         * CancellationException is an Exception, so it must be caught and rethrown first.
         * Otherwise a cancelled coroutine would return Failure and keep running. Throwables that
         * are not Exceptions are not caught and propagate.
         */
        suspend fun safeCall(block: suspend () -> Any?): ApiResult = try {
            ApiResult.Success(block())
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.Failure(e)
        }

        /**
         * Null when the content repository has no channel with this id.
         */
        suspend fun channel(id: Long): LiveChannel? = services.container.contentRepository().findLiveChannel(id) as LiveChannel?

        suspend fun shortEpg(id: Long): Any? = services.api.fetch(
            services.accounts.current()!!, "get_short_epg", mapOf("stream_id" to id.toString(), "limit" to "2"), ResponseDecoder(services.api, 1)
        )

        // The login answer (no action) names the server's time zone, in which catch-up times are
        // given; a provider that names none is taken to be in the device's.
        suspend fun serverTimeZone(): ApiResult = safeCall {
            // ZoneId.of throws on a zone name it does not know, and safeCall then returns Failure
            // instead of falling back to the device zone.
            val info = services.api.fetch(services.accounts.current()!!, "", emptyMap(), ResponseDecoder(services.api, 3)) as ServerInfoDto?
            info?.timezone?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()
        }
    }

    /** The details fetch of the movie and series screens: ContentFetchContinuation 0 (movie) and 1 (series). */
    private suspend fun details(id: Long, kind: Byte): ApiResult = liveRepository.safeCall {
        // The account is read before suspending and may be null, because it is passed on without a
        // check.
        val account = accounts.current()
        // The call either returns its value at once or returns COROUTINE_SUSPENDED and resumes c
        // later. In both cases the value becomes the block's result, which safeCall wraps.
        suspendCoroutineUninterceptedOrReturn { c -> ContentFetchContinuation(container.contentRepository(), id, null, kind).h(account, sf0.of(c)) }
    }

    suspend fun movie(id: Long): ApiResult = details(id, 0)

    suspend fun fetchSeries(id: Long): ApiResult = details(id, 1)

    suspend fun findSeries(seriesId: Long, episodeId: Long): Series? = null

    /** The channels of the request's group as the live tab lists them; all channels when it names none. */
    suspend fun channels(categoryId: Long?, favorites: Boolean): List<LiveChannel> = container.contentRepository().observeFiltered(
        if (favorites) FavoritesType else if (categoryId != null) CategoryKey(categoryId.toString()) else PlainType
    ).first() as List<LiveChannel>

    suspend fun loadInfo(request: InfoRequest): ItemInfo? = null

    // The item's finished download, whose cache the player reads it from; none while unfinished.
    suspend fun downloadId(type: ContentType, id: Long): String? = (container.downloadManagerController().downloadList.value ?: emptyList())
        .firstOrNull { it.b === DownloadDone && it.a.b == id && it.a.a.name == type.name }?.a?.a()

    // Resolved through the content repository on each access, not held.
    private val db get() = (container.contentRepository().database).db

    // Returns the saved position and duration of one item, or null when it has no history row.
    suspend fun find(type: ContentType, id: Long): Progress? = RoomCalls.perform({ connection ->
        val s = (connection as SqliteDatabase).prepare("SELECT positionMs, durationMs FROM watch_history WHERE type = ? AND itemId = ?")
        try {
            // Matches rows by the enum's name, the same text saveProgress binds, so a renamed
            // ContentType constant would no longer find older rows.
            s.bindText(1, type.name)
            s.bindLong(2, id)
            // step() is false when no row matches. The columns are read in the order the SELECT
            // lists them.
            if (s.step()) Progress(s.getLong(0), s.getLong(1)) else null
        } finally {
            // Closed in finally, so a failing bind or step does not leave the statement open.
            s.close()
        }
    }, db, true, false) as Progress?

    // A played channel heads the home's watched channels: its history row, without a position,
    // through the history DAO's upsert (SwitchedFunction 3), in a transaction as saveProgress writes.
    suspend fun saveWatched(channelId: Long) {
        // Uses the history DAO of the channel source, not the content repository's database that
        // the other writes use.
        val dao = (container.channelSource.value as ChannelSource).dao
        DatabaseCalls.perform(dao.database, false, true, SwitchedFunction(dao, HistoryEntry(ContentType.LIVE, channelId, null, 0, 0, System.currentTimeMillis()), 3))
    }

    // One more watch of a live channel, as the groups' "most watched" sort counts them; in a transaction as below.
    suspend fun countWatch(streamId: Long) {
        // The subquery reads the current count, or 0 when there is no row, and adds 1, and the
        // REPLACE rewrites the row. For example, no row gives 1 and a count of 4 gives 5. Both
        // placeholders take the same streamId.
        RoomCalls.perform({ connection ->
            val s = (connection as SqliteDatabase).prepare(
                "INSERT OR REPLACE INTO live_watch_counts (streamId, watchCount) VALUES (?, IFNULL((SELECT watchCount FROM live_watch_counts WHERE streamId = ?), 0) + 1)"
            )
            try {
                s.bindLong(1, streamId)
                s.bindLong(2, streamId)
                // The step's result is ignored because a write returns no rows.
                s.step()
            } finally {
                s.close()
            }
        }, db, false, true)
    }

    // A write in a transaction, as Room's own writes: only then are the observed history queries told.
    suspend fun saveProgress(item: PlayableItem, position: Long, total: Long) {
        // INSERT OR REPLACE replaces any row that conflicts on the table's constraints instead of
        // failing.
        RoomCalls.perform({ connection ->
            val s = (connection as SqliteDatabase).prepare(
                "INSERT OR REPLACE INTO watch_history (type, itemId, parentId, positionMs, durationMs, watchedAtMillis) VALUES (?, ?, ?, ?, ?, ?)"
            )
            try {
                s.bindText(1, item.type.name)
                s.bindLong(2, item.id)
                // Items without a series get SQL NULL as parentId, and episodes store their series
                // id.
                if (item.seriesId == null) s.bindNull(3) else s.bindLong(3, item.seriesId)
                s.bindLong(4, position)
                s.bindLong(5, total)
                // watchedAtMillis is the time of this save, not the time playback started.
                s.bindLong(6, System.currentTimeMillis())
                s.step()
            } finally {
                s.close()
            }
        }, db, false, true)
    }
}
