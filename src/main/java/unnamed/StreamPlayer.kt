/*
 * Drives one media3 player through live channels, catch-up archive, movies and series episodes,
 * and publishes what the screen shows through the `state` flow. `open` clears the previous session
 * and stores the request, then `restart` launches `loadJob`, which picks `playLive`,
 * `playArchive`, `playMovie` or `openEpisode` by request type. Each of these resolves the account
 * and content, then reaches `startSource` through `startLive` or `playItem` and `playCurrentItem`.
 * `startSource` builds the media source and prepares the player. Background work is held in `Job`
 * fields that `cancelAll`, `open` and `release` cancel. Failures go through `dispatch` and
 * `canRetry`, either to a delayed retry with growing delays or to `showError`.
 */
package unnamed

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The opt-in covers `mapLatest`, which `info` uses.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class StreamPlayer(
    val services: Services,
    @JvmField
    val playerContext: PlayerContext,
    @JvmField
    val scope: CoroutineScope,
    val backgroundScope: CoroutineScope,
    val downloads: DownloadHolder,
    errorReporter: ErrorReporter,
) {
    /**
     * Used by `loadAudioMode`, `findDownloadId`, `findCachedSeries` and `saveProgress` to report
     * exceptions other than cancellation before falling back to a default.
     */
    val errorHandler: ErrorHandler = errorReporter

    /**
     * Points at the companion's `REGISTRY`, so every `StreamPlayer` in the process sees the same
     * keys. Within this class it is only read, by `startLive`, to decide whether a channel plays
     * as HLS.
     */
    @JvmField
    val registry: MutableSet<ChannelKey> = REGISTRY

    /**
     * The screen's whole state. Every change here goes through `update { copy(...) }`, except
     * `restart`, which replaces it with a fresh Loading state so nothing from the previous content
     * survives.
     */
    @JvmField
    val state = MutableStateFlow(PlayerUiState())

    /**
     * Wraps the same flow as `state`, so both see the same values.
     */
    @JvmField val uiState = StateStore(state)

    /**
     * The request last given to `open`. `restart` replays it and does nothing while it is null.
     */
    @JvmField
    var request: PlaybackRequest? = null
    /**
     * The account used to build stream URLs. Each `play*` method sets it only after the account
     * check passes. `startLive` and `playCurrentItem` return silently while it is null.
     */
    @JvmField
    var credentials: Credentials? = null
    /**
     * `playLive` reads it from the preference. Its extension names the live stream file, and HLS
     * mode also sets the source's HLS flag.
     */
    var streamType: StreamType = StreamType.TS
    /**
     * Runs the request dispatched by `restart`, or the next-episode lookup. Both `open` and
     * `playNextEpisode` cancel it before replacing it.
     */
    var loadJob: Job? = null
    /**
     * A single EPG load that `startLive` launches for each channel start.
     */
    var epgJob: Job? = null
    /**
     * The periodic progress-save loop for non-live sources. `cancelAll` does not touch it, so
     * callers cancel it themselves.
     */
    @JvmField
    var progressJob: Job? = null
    /**
     * The delayed restart that `canRetry` schedules. `cancelAll` cancels it.
     */
    @JvmField
    var retryJob: Job? = null
    /**
     * The next-episode lookup and countdown. Only `clearNextEpisode` and `release` cancel it.
     */
    var nextEpisodeJob: Job? = null
    /** The episode offered at the end of the one playing, which the screen names. */
    @JvmField
    var upNext: Episode? = null
    var liveJob: Job? = null
    @JvmField
    var stopped: Boolean = false
    @JvmField
    var currentSource: StreamSource? = null
    /**
     * Built by `playLive` from the channels of the chosen group.
     */
    var channelList: ChannelList? = null
    var pendingChannelId: Long? = null
    var epgRefreshJob: Job? = null
    /**
     * `updateEpgRefresh` refreshes the programme guide only while this equals the id of the
     * channel on screen. `open` clears it.
     */
    @JvmField
    var epgChannelId: Long? = null
    var epgRefreshDisabled: Boolean = false
    /**
     * The period of the save loop in `startSource`. Between two saves, up to this much on-demand
     * playback goes unsaved.
     */
    var progressSaveIntervalMillis: Long = 30_000L
    /**
     * Set by `playLive`. Favourites take precedence over a category, and the value is null when
     * neither applies.
     */
    var channelGroup: LiveGroup? = null
    @JvmField
    var livePlaybackStarted: Boolean = false
    @JvmField
    var switchInProgress: Boolean = false
    @JvmField
    var pendingInfo: StreamSource? = null
    @JvmField
    var pendingAutoPlay: Boolean = false
    /**
     * True while this player is counted in `controller.activePlayers`. `startSource` sets it and
     * `releaseKeepAlive` clears it, so one player adds at most one to the count and removes only
     * what it added.
     */
    var keepAliveHeld: Boolean = false
    @JvmField
    var retryBlocked: Boolean = false
    var seriesJob: Job? = null
    var currentItem: PlayableItem? = null
    /**
     * Looked up by `playItem` and passed into the `StreamSource`, so a downloaded item is read
     * from the cache.
     */
    var downloadId: String? = null
    /**
     * The series of the playing episode. `playNextEpisode` and `prepareNextEpisode` need it, and
     * the background refresh in `openEpisode` may replace it.
     */
    var currentSeries: Series? = null
    @JvmField
    var vodPlaybackStarted: Boolean = false
    @JvmField
    var retryCount: Int = 0
    @JvmField
    var ready: Boolean = false
    @JvmField
    var startPosition: Long = 0L
    /**
     * Applied by `startSource` to on-demand sources only. Live sources play at 1×.
     */
    var speed: Float = 1f
    /**
     * While true, `startSource` stops after updating state and records the request in
     * `playbackDeferred` and `deferredPlayWhenReady` instead of touching the player.
     */
    var deferPlayback: Boolean = false
    var playbackDeferred: Boolean = false
    var deferredPlayWhenReady: Boolean = true
    @JvmField
    var released: Boolean = false

    init {
        // Registers this controller as the context's owner. `release` sets the owner back to null.
        playerContext.owner = this
    }

    /**
     * Setting a request starts a load for `info`. Setting null clears it.
     */
    val infoRequest = MutableStateFlow<InfoRequest?>(null)

    /**
     * `mapLatest` cancels a load still in flight when a newer request arrives. A null request maps
     * to null. `Eagerly` starts collecting as soon as the object is built, for as long as `scope`
     * lives.
     */
    val info: StateFlow<ItemInfo?> = infoRequest
        .mapLatest { pending -> pending?.let { services.loadInfo(it) } }
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Cancels only the retry, live and EPG-refresh jobs and the next-episode offer, then resets
     * the player context. The load, EPG, progress and series jobs are left for callers to cancel.
     */
    fun cancelAll() {
        retryJob?.cancel()
        liveJob?.cancel()
        epgRefreshJob?.cancel()
        clearNextEpisode()
        playerContext.reset()
    }

    /**
     * Builds the stats shown for the playing stream from the player's current formats and the
     * context's decoders. An idle player yields `PlaybackDetails.EMPTY`.
     */
    fun currentTrackState(): PlaybackDetails {
        val context = playerContext
        val player = context.player
        if (player.playbackState == Player.STATE_IDLE) {
            return PlaybackDetails.EMPTY
        }
        val videoFormat = player.videoFormat
        val audioFormat = player.audioFormat
        // -1 marks an unset width or height, and a non-positive ratio or bitrate counts as
        // unknown. All of these become null.
        val width = videoFormat?.width?.takeIf { it != -1 }
        val height = videoFormat?.height?.takeIf { it != -1 }
        val pixelRatio = videoFormat?.pixelWidthHeightRatio?.takeIf { it > 0f }
        val videoCodecs = videoFormat?.codecs
        val audioCodecs = audioFormat?.codecs
        val videoBitrate = videoFormat?.bitrate?.takeIf { it > 0 }
        val isHls = context.isHls
        val audioBitrate = audioFormat?.bitrate?.takeIf { it > 0 }
        val videoDecoder = context.videoDecoder?.let { context.decoderInfo(it, videoFormat?.codecs) }
        val audioDecoder = context.audioDecoder?.let { context.decoderInfo(it, audioFormat?.codecs) }
        val buffered = player.totalBufferedDuration
        return PlaybackDetails(
            width,
            height,
            pixelRatio,
            videoCodecs,
            audioCodecs,
            videoBitrate,
            isHls,
            audioBitrate,
            videoDecoder,
            audioDecoder,
            if (buffered < 0L) 0L else buffered,
        )
    }

    /**
     * Pauses or resumes playback, with special cases for live and ended sources. When there is
     * neither a current source nor an item, nothing happens.
     */
    fun togglePlayback() {
        val source = currentSource
        if (source != null && source.isLive) {
            // A paused live stream is not unpaused. It is restarted from the live edge, at
            // position 0, so playback does not resume from stale buffered media.
            if (!state.value.isPlaying) {
                startSource(source, 0L, true)
                return
            }
            playerContext.player.playWhenReady = false
        } else if (currentItem != null) {
            // Once an on-demand item has ended, play starts it again from the beginning instead of
            // flipping `playWhenReady`.
            if (state.value.status == PlaybackStatus.Ended) {
                playCurrentItem(0L)
                return
            }
            val playing = state.value.isPlaying
            val player = playerContext.player
            if (playing) {
                player.playWhenReady = false
                return
            }
            player.playWhenReady = true
        }
    }

    /**
     * Returns true when it has scheduled a retry, and false when the caller should show the error.
     * Retries need a started source, a retryable error and a delay left. For example, three
     * Network failures in a row wait 1000, 2000 and 4000 ms. The fourth finds `retryCount` at 3,
     * which is not below the list size of 3, so it returns false. A 403 is only retried once an
     * earlier retry has raised `retryCount` above 0.
     */
    fun canRetry(source: StreamSource, error: PlaybackError): Boolean {
        val started = if (source.isLive) livePlaybackStarted else vodPlaybackStarted
        // Network and source failures are retried, HTTP errors only for 5xx or a repeated 403.
        val retryable = if (error == PlaybackError.Network || error == PlaybackError.Source) {
            true
        } else if (error is PlaybackError.Http) {
            val code = error.code
            (code in 500..599) || (code == 403 && retryCount > 0)
        } else {
            false
        }
        if (started && retryable) {
            if (retryCount < RETRY_DELAYS_MILLIS.size) {
                // For a started on-demand source, the current position is saved and kept so that
                // the retry resumes at the same spot.
                if (!source.isLive && ready) {
                    startPosition = playerContext.position()
                    saveProgress(false)
                }
                val delayMillis = RETRY_DELAYS_MILLIS[retryCount++]
                progressJob?.cancel()
                // `retryJob` must be assigned after `cancelAll`, which cancels it.
                cancelAll()
                state.update { it.copy(status = PlaybackStatus.Loading, isPlaying = false, isRetrying = true) }
                retryJob = scope.launch {
                    delay(delayMillis)
                    startSource(source, startPosition, true)
                }
                return true
            }
        }
        return false
    }

    /**
     * Keeps a guide refresh running only while a live channel is on screen and playing, its id
     * equals `epgChannelId`, and refreshing is not disabled. In every other case, any running
     * refresh is cancelled.
     */
    fun updateEpgRefresh() {
        val current = state.value
        val channel = (current.content as? LiveContent)?.channel
        val active = if (channel != null && !epgRefreshDisabled) {
            val watched = epgChannelId
            watched != null && watched == channel.id && current.isPlaying &&
                current.status == PlaybackStatus.Playing
        } else {
            false
        }
        if (channel != null && active) {
            val job = epgRefreshJob
            // Each job does one `loadEpg` and then finishes. A later call with the same conditions
            // therefore starts another load, but never while one is still running.
            if (job == null || !job.isActive) {
                epgRefreshJob = scope.launch {
                    loadEpg(channel.id)
                }
            }
        } else {
            epgRefreshJob?.cancel()
        }
    }

    /**
     * Stops the next-episode countdown and hides the offer. State is only touched when there is
     * something to hide.
     */
    fun clearNextEpisode() {
        nextEpisodeJob?.cancel()
        nextEpisodeJob = null
        if (state.value.nextEpisode != null || state.value.nextEpisodeVisible) {
            state.update { it.copy(nextEpisode = null, nextEpisodeVisible = false) }
        }
    }

    /**
     * Tears the controller down once. Progress is saved first, while the player can still report
     * its position. Listeners are removed before the player is released, and the HTTP stack and
     * keep-alive count are released afterwards. Repeated calls return at once.
     */
    fun release() {
        if (released) return
        released = true
        saveProgress(false)
        loadJob?.cancel()
        epgJob?.cancel()
        progressJob?.cancel()
        retryJob?.cancel()
        nextEpisodeJob?.cancel()
        liveJob?.cancel()
        epgRefreshJob?.cancel()
        seriesJob?.cancel()
        infoRequest.value = null
        val context = playerContext
        context.owner = null
        val player = context.player
        player.removeAnalyticsListener(context.analyticsListener)
        player.removeListener(context.playerListener)
        player.release()
        context.httpStack?.release()
        context.httpStack = null
        releaseKeepAlive()
        downloads.controller.playingId.value = null
    }

    /**
     * Uses the player's duration, or the archive length when that is not positive. For example, a
     * 90-minute archive gives 5,400,000 ms. Without an archive, the non-positive value is returned
     * unchanged.
     */
    fun duration(): Long {
        var duration = playerContext.duration()
        if (duration <= 0L) {
            val archive = currentItem?.archive
            if (archive != null) {
                duration = archive.durationMinutes * 60000L
            }
        }
        return duration
    }

    /**
     * Ends playback in an error state. Retry bookkeeping is reset, so a later restart begins again
     * at the first retry delay. The resume offer is dropped.
     */
    fun showError(error: PlaybackError) {
        progressJob?.cancel()
        cancelAll()
        retryBlocked = false
        retryCount = 0
        stopped = false
        state.update {
            it.copy(
                status = PlaybackStatus.Error(error),
                isPlaying = false,
                resumePosition = null,
                isRetrying = false,
            )
        }
    }

    /**
     * Replays the stored request in a new `loadJob`, after replacing the whole state with a bare
     * Loading state. Request types other than the four handled ones launch a job that does
     * nothing.
     */
    fun restart() {
        val pending = request ?: return
        loadJob?.cancel()
        state.value = PlayerUiState(status = PlaybackStatus.Loading)
        loadJob = scope.launch {
            when (pending) {
                is ArchiveRequest -> playArchive(pending)
                is EpisodeRequest -> openEpisode(pending)
                is LiveRequest -> playLive(pending)
                is MovieRequest -> playMovie(pending)
                else -> {}
            }
        }
    }

    /**
     * Loads the short guide and shows its first two entries as now and next. When there is only
     * one entry, next is null. A failed call or an empty list leaves state unchanged.
     */
    suspend fun loadEpg(channelId: Long) {
        val live = services.liveRepository
        val result = live.safeCall { live.shortEpg(channelId) }
        val entries = (result as? ApiResult.Success)?.value as List<*>?
        if (entries != null && entries.isNotEmpty()) {
            val epg = EpgNowNext(entries.getOrNull(0) as EpgEntry?, entries.getOrNull(1) as EpgEntry?)
            // The result is applied only if the screen still shows the same channel, so a late
            // answer for a previous channel is dropped.
            state.update { current ->
                val channel = (current.content as? LiveContent)?.channel
                if (channel != null && channel.id == channelId) {
                    current.copy(content = LiveContent(channel, epg))
                } else {
                    current
                }
            }
        }
    }

    /**
     * Starts a new request from a clean slate. Progress for the old item is saved before
     * `currentItem` is cleared, because `saveProgress` reads it. After `release`, this does
     * nothing.
     */
    fun open(request: PlaybackRequest) {
        if (released) return
        saveProgress(false)
        loadJob?.cancel()
        seriesJob?.cancel()
        downloads.controller.playingId.value = null
        epgJob?.cancel()
        progressJob?.cancel()
        cancelAll()
        currentSource = null
        channelList = null
        pendingChannelId = null
        epgChannelId = null
        channelGroup = null
        infoRequest.value = null
        currentItem = null
        downloadId = null
        currentSeries = null
        vodPlaybackStarted = false
        playbackDeferred = false
        stopped = false
        this.request = request
        restart()
    }

    /**
     * Plays a catch-up recording as an on-demand item. The server's time zone is required because
     * `playCurrentItem` formats the start time in it. A missing channel only leaves the logo and
     * name empty. Archive items skip the saved-progress lookup in `playItem`.
     */
    suspend fun playArchive(request: ArchiveRequest) {
        val account = services.accounts.current()
        if (account == null) {
            showError(PlaybackError.Load(ApiError.MissingAccount))
            return
        }
        val zone = when (val result = services.liveRepository.serverTimeZone()) {
            is ApiResult.Success -> result.value as ZoneId
            is ApiResult.Failure -> {
                showError(PlaybackError.Load(result.error))
                return
            }
        }
        val channel = services.liveRepository.channel(request.channelId)
        credentials = account
        val context = playerContext
        val audioMode = loadAudioMode()
        context.audioSettings.mode = audioMode
        val item = PlayableItem(
            ContentType.LIVE,
            request.channelId,
            request.title,
            channel?.logo,
            "ts",
            archive = ArchiveInfo(request.start, request.durationMinutes, zone, channel?.name),
        )
        playItem(item, null)
    }

    suspend fun openEpisode(request: EpisodeRequest) {
        val account = services.accounts.current()
        if (account == null) {
            showError(PlaybackError.Load(ApiError.MissingAccount))
            return
        }
        // A locally found series lets playback start without waiting for the network.
        val cached = findCachedSeries(request.seriesId, request.episodeId)
        val series = cached ?: when (val result = services.fetchSeries(request.seriesId)) {
            is ApiResult.Success -> result.value as Series
            is ApiResult.Failure -> {
                showError(PlaybackError.Load(result.error))
                return
            }
        }
        // Failures from the series fetch or the episode lookup end in `showError` before any
        // account or audio setup is applied.
        val episode = findEpisode(series, request.episodeId, request.season, request.number)
        if (episode == null) {
            showError(PlaybackError.EpisodeMissing)
            return
        }
        credentials = account
        val context = playerContext
        val audioMode = loadAudioMode()
        context.audioSettings.mode = audioMode
        currentSeries = series
        playEpisode(series, episode)
        // The refresh replaces only `currentSeries`, which later next-episode lookups use. The
        // episode already playing is unaffected.
        if (cached != null) {
            // The cached series was used; refresh it in the background.
            val seriesId = request.seriesId
            seriesJob?.cancel()
            seriesJob = scope.launch {
                val result = services.fetchSeries(seriesId)
                if (result is ApiResult.Success) {
                    currentSeries = result.value as Series
                }
            }
        }
    }

    /**
     * Starts a live channel and records the group it was opened from. A missing channel shows
     * `ChannelMissing`. The watch is counted before playback starts, and the channel is saved as
     * watched once `startLive` returns.
     */
    suspend fun playLive(request: LiveRequest) {
        val account = services.accounts.current()
        if (account == null) {
            showError(PlaybackError.Load(ApiError.MissingAccount))
            return
        }
        val channel = services.liveRepository.channel(request.channelId)
        if (channel == null) {
            showError(PlaybackError.ChannelMissing)
            return
        }
        services.countWatch(request.channelId)
        credentials = account
        streamType = services.streamTypePreference.get()
        val context = playerContext
        val audioMode = loadAudioMode()
        context.audioSettings.mode = audioMode
        val categoryId = request.categoryId
        channelGroup = if (request.favorites) {
            FavoritesGroup
        } else if (categoryId != null) {
            CategoryGroup(categoryId)
        } else {
            null
        }
        // The channel list for the group, taken from the same category and favourites filter as
        // `channelGroup`.
        val channels = services.channels(categoryId, request.favorites)
        channelList = ChannelList(channels)
        startLive(channel)
        services.saveWatched(channel.id)
    }

    /**
     * Loads the movie and plays it through `playItem`, so saved progress may lead to a resume
     * offer instead of immediate playback.
     */
    suspend fun playMovie(request: MovieRequest) {
        val account = services.accounts.current()
        if (account == null) {
            showError(PlaybackError.Load(ApiError.MissingAccount))
            return
        }
        val movie = when (val result = services.movie(request.id)) {
            is ApiResult.Success -> result.value as Movie
            is ApiResult.Failure -> {
                showError(PlaybackError.Load(result.error))
                return
            }
        }
        credentials = account
        val context = playerContext
        val audioMode = loadAudioMode()
        context.audioSettings.mode = audioMode
        val item = PlayableItem(ContentType.MOVIE, movie.id, movie.title, movie.image, movie.extension)
        playItem(item, null)
    }

    /**
     * Starts a live channel from a clean per-channel state. Without credentials it returns
     * silently. The guide for the channel is loaded after the source has started.
     */
    fun startLive(channel: Channel) {
        val account = credentials ?: return
        epgJob?.cancel()
        pendingAutoPlay = true
        var hls = false
        livePlaybackStarted = false
        retryCount = 0
        switchInProgress = false
        pendingInfo = null
        val type = streamType
        val url = StreamUrls.build(account, "live", "${channel.id}.${type.extension}")
        if (streamType != StreamType.HLS) {
            // Channels known to need HLS are played as HLS even in TS mode.
            val known: Iterable<ChannelKey?> = registry
            val current = credentials
            val key = if (current != null) {
                ChannelKey(channel.id, current.server, current.username)
            } else {
                null
            }
            // In TS mode, a channel whose key is in the registry still gets a TS-named URL; only
            // the HLS flag changes, which makes `startSource` give the item the HLS MIME type.
            if (known.contains(key)) {
                hls = true
            }
        } else {
            hls = true
        }
        val source = StreamSource(url, true, hls, null)
        state.update {
            it.copy(
                content = LiveContent(channel, null),
                isPlaying = false,
                tracks = Tracks.EMPTY,
                speed = 1f,
                isRetrying = false,
            )
        }
        startSource(source, 0L, true)
        epgJob = scope.launch {
            loadEpg(channel.id)
        }
    }

    /**
     * The episode's image falls back to the series cover. The episode returned by `attachSeries`
     * goes into the screen's content.
     */
    suspend fun playEpisode(series: Series, episode: Episode) {
        val item = PlayableItem(
            ContentType.EPISODE,
            episode.id,
            episode.title,
            episode.image ?: series.cover,
            episode.extension,
            series.id,
            episode.season,
            episode.number,
        )
        playItem(item, attachSeries(series, episode))
    }

    /**
     * Moves to the next episode of the current series. When the current one has ended, the full
     * duration is saved as its position so it counts as finished. When no next episode exists, the
     * new job simply ends.
     */
    fun playNextEpisode() {
        val content = state.value.content as? VodContent ?: return
        val episode = content.episode ?: return
        val series = currentSeries ?: return
        saveProgress(state.value.status == PlaybackStatus.Ended)
        progressJob?.cancel()
        loadJob?.cancel()
        loadJob = scope.launch {
            val next = nextEpisode(series, episode)
            if (next != null) {
                playEpisode(series, next)
            }
        }
    }

    /**
     * Shows the item in Loading state and either starts it at 0 or leaves a resume offer for the
     * screen. When `resumePosition` is set, playback waits for the screen to call
     * `playCurrentItem`.
     */
    suspend fun playItem(item: PlayableItem, episode: Episode?) {
        cancelAll()
        currentItem = item
        vodPlaybackStarted = false
        retryCount = 0
        startPosition = 0L
        currentSource = null
        state.update {
            it.copy(
                content = VodContent(item, episode),
                status = PlaybackStatus.Loading,
                isPlaying = false,
                resumePosition = null,
                tracks = Tracks.EMPTY,
                speed = speed,
                isRetrying = false,
            )
        }
        downloadId = findDownloadId(item.type, item.id)
        val progress = if (item.archive != null) {
            null
        } else {
            services.progressRepository.dao.find(item.type, item.id)
        }
        var resumeAt: Long? = null
        if (progress != null) {
            val position = progress.position
            val total = progress.duration
            // Offer to resume only after 10 s and before 95 % of the duration.
            if (position >= 10_000L && (total <= 0L || 100L * position < total * 95L)) {
                resumeAt = position
            }
        }
        if (resumeAt != null) {
            state.update { it.copy(resumePosition = resumeAt) }
        } else {
            playCurrentItem(0L)
        }
    }

    /**
     * Cancellation is rethrown so a cancelled `loadJob` stops here. Any other failure is reported
     * and falls back to `AudioMode.NORMAL`. `findDownloadId` and `findCachedSeries` follow the
     * same pattern with null as the fallback.
     */
    suspend fun loadAudioMode(): AudioMode {
        return try {
            services.audioModePreference.get()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorHandler.report(e)
            AudioMode.NORMAL
        }
    }

    suspend fun findDownloadId(type: ContentType, id: Long): String? {
        return try {
            services.downloadId(type, id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorHandler.report(e)
            null
        }
    }

    suspend fun findCachedSeries(seriesId: Long, episodeId: Long): Series? {
        return try {
            services.findSeries(seriesId, episodeId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorHandler.report(e)
            null
        }
    }

    /**
     * Removes this player's count from the controller, and only if `keepAliveHeld` shows it was
     * added. When the count reaches 0, the stop task is posted 15 s later. A `startSource` within
     * that time takes the count from 0 to 1 and removes the task.
     */
    fun releaseKeepAlive() {
        if (keepAliveHeld) {
            keepAliveHeld = false
            val controller = downloads.controller
            var count = controller.activePlayers
            if (count != 0) {
                count--
                controller.activePlayers = count
                if (count == 0) {
                    controller.stopScheduled = true
                    controller.handler.postDelayed(controller.stopTask, 15000L)
                }
            }
        }
    }

    /**
     * Saves the playing on-demand item's position, or its full duration when `useDuration` is set
     * and the duration is known. Archive items, items not yet started and a position of 0 are
     * skipped.
     */
    fun saveProgress(useDuration: Boolean) {
        val item = currentItem
        if (item != null && vodPlaybackStarted && item.archive == null) {
            val context = playerContext
            val total = context.duration()
            val position = if (useDuration && total > 0L) {
                total
            } else {
                context.position()
            }
            if (position > 0L) {
                // The item, position and total are captured before launching, so later changes to
                // `currentItem` do not change what is written. Failures other than cancellation
                // are reported.
                backgroundScope.launch {
                    try {
                        services.saveProgress(item, position, total)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        errorHandler.report(e)
                    }
                }
            }
        }
    }

    /**
     * `seekTo` does the clamping. For example, an offset of -10,000 at 5,000 ms gives -5,000,
     * which becomes 0.
     */
    fun seekBy(offsetMs: Long) {
        if (currentItem != null && currentSource != null) {
            seekTo(playerContext.position() + offsetMs)
        }
    }

    /**
     * Ignored in the error state or without an item and source. The next-episode offer is hidden,
     * so seeking also stops its countdown. With a known duration of 3,600,000, a target of
     * 3,700,000 becomes 3,600,000. With an unknown duration, only negative targets are raised to
     * 0.
     */
    fun seekTo(positionMs: Long) {
        if (currentItem != null && currentSource != null && state.value.status !is PlaybackStatus.Error) {
            clearNextEpisode()
            val total = duration()
            var target = positionMs
            if (total > 0L) {
                target = target.coerceIn(0L, total)
            } else if (target < 0L) {
                target = 0L
            }
            val player = playerContext.player
            player.seekTo(if (target >= 0L) target else 0L)
        }
    }

    /**
     * A null choice clears video overrides, returning video to automatic selection. Otherwise the
     * chosen track of its group is forced. A group index that is out of range, or a group that is
     * not video, changes nothing.
     */
    fun selectVideoTrack(choice: TrackChoice?) {
        val player = playerContext.player
        val builder = player.trackSelectionParameters.buildUpon()
        if (choice != null) {
            val group = player.currentTracks.groups.getOrNull(choice.groupIndex) ?: return
            val trackGroup = group.mediaTrackGroup
            if (trackGroup.type != C.TRACK_TYPE_VIDEO) {
                return
            }
            builder.setOverrideForType(TrackSelectionOverride(trackGroup, choice.trackIndex))
        } else {
            builder.clearOverridesOfType(C.TRACK_TYPE_VIDEO)
        }
        player.trackSelectionParameters = builder.build()
    }

    /**
     * Looks up the next episode in a new `nextEpisodeJob` and shows it. Only an episode on screen
     * with a known series gets an offer.
     */
    fun prepareNextEpisode() {
        val content = state.value.content as? VodContent ?: return
        val episode = content.episode ?: return
        nextEpisodeJob?.cancel()
        nextEpisodeJob = scope.launch {
            val series = currentSeries ?: return@launch
            val next = nextEpisode(series, episode)
            upNext = next
            state.update { it.copy(nextEpisode = next) }
            // With the auto-next setting on, it plays by itself once the countdown runs out; off,
            // it waits for the screen's tap.
            if (next != null && services.settings.autoNextEpisode.first()) {
                // The countdown shows 10 down to 1, one second each, so the next episode starts
                // about 10 s after the offer unless `clearNextEpisode` cancels the job first.
                for (left in NEXT_EPISODE_COUNTDOWN_SECONDS downTo 1) {
                    state.update { it.copy(nextEpisode = next, countdown = left) }
                    delay(1000L)
                }
                playNextEpisode()
            }
        }
    }

    /**
     * Loads a source into the player. Its first step, `cancelAll`, resets the player context. It
     * is reached from `startLive`, `playCurrentItem`, retries and `togglePlayback`.
     */
    fun startSource(source: StreamSource, startPositionMs: Long, playWhenReady: Boolean) {
        cancelAll()
        currentSource = source
        ready = false
        startPosition = if (source.isLive) 0L else startPositionMs
        state.update { it.copy(status = PlaybackStatus.Loading) }
        if (deferPlayback) {
            playbackDeferred = true
            deferredPlayWhenReady = playWhenReady
            return
        }
        if (source.downloadId == null && !keepAliveHeld) {
            // Streaming from the network keeps the service alive.
            keepAliveHeld = true
            val controller = downloads.controller
            val wasRunning = controller.isRunning()
            // The post-increment compares the old count. Only the first streaming player cancels a
            // pending stop and starts the service.
            if (controller.activePlayers++ == 0) {
                controller.handler.removeCallbacks(controller.stopTask)
                controller.stopped = false
                controller.monitor.setActive(true)
                controller.connection.service.start()
            }
            if (wasRunning) {
                retryBlocked = true
            }
        }
        downloads.controller.playingId.value = source.downloadId
        val context = playerContext
        val startAt = startPosition
        val player = context.player
        context.reset()
        // A new HTTP stack is made for each start and stored so that `release` can free it.
        val http = HttpStack(context.httpConfig)
        context.httpStack = http
        val url = source.url
        val mediaItem = MediaItem.Builder()
            .setUri(url)
            .setMimeType(if (source.isHls) "application/x-mpegURL" else null)
            .build()
        // A retry of the same URL keeps the viewer's track overrides. A new URL drops video, audio
        // and text overrides and applies the saved audio and subtitle languages.
        if (url != context.lastUrl) {
            val languages = context.languages.get()
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                .setPreferredAudioLanguage(languages.audio.code)
                .setPreferredTextLanguage(languages.subtitle.code)
                .setIgnoredTextSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .build()
            context.lastUrl = url
        }
        context.isHls = source.isHls
        context.source = source
        val downloadKey = source.downloadId
        val cache = context.cache
        // Downloaded content is read from the cache only.
        val dataSourceFactory: DataSource.Factory = if (downloadKey != null && cache != null) {
            CacheDataSource.Factory()
                .setCache(cache)
                .setCacheKeyFactory { downloadKey }
                .setUpstreamDataSourceFactory(null)
        } else {
            HttpDataSourceFactory(http.client)
        }
        val mediaSource = DefaultMediaSourceFactory(dataSourceFactory, context.extractorsFactory)
            .createMediaSource(mediaItem)
        // A live source has no start position. An on-demand one starts at `startAt`, raised to 0
        // when negative.
        if (source.isLive) {
            player.setMediaSource(mediaSource)
        } else {
            player.setMediaSource(mediaSource, if (startAt < 0L) 0L else startAt)
        }
        player.playWhenReady = playWhenReady
        // The UI state follows onPlayWhenReadyChanged, which does not fire when the flag is
        // unchanged, and the callers have just set isPlaying to false.
        state.update { it.copy(isPlaying = playWhenReady) }
        player.prepare()
        // Set after `prepare`. Live stays at 1× whatever `speed` holds.
        playerContext.player.setPlaybackSpeed(if (source.isLive) 1f else speed)
        // Only on-demand sources get the save loop. It runs every `progressSaveIntervalMillis`
        // until cancelled.
        if (!source.isLive) {
            progressJob?.cancel()
            progressJob = scope.launch {
                while (isActive) {
                    delay(progressSaveIntervalMillis)
                    saveProgress(false)
                }
            }
        }
    }

    /**
     * Builds the URL for `currentItem` and starts it. It returns silently without an item or
     * credentials.
     */
    fun playCurrentItem(startPositionMs: Long) {
        val item = currentItem ?: return
        val extension = item.extension
        val id = item.id
        val account = credentials ?: return
        val archive = item.archive
        val url = if (archive != null) {
            val minutes = archive.durationMinutes
            val start = Instant.ofEpochSecond(archive.start)
                .atZone(archive.zone)
                .format(StreamUrls.ARCHIVE_TIME_FORMAT)
            // The archive URL adds path segments after the server: timeshift, username, password,
            // duration in minutes, formatted start, then the id with .ts. A duration of 0 is sent
            // as 1.
            account.server.toHttpUrl().newBuilder()
                .addPathSegment("timeshift")
                .addPathSegment(account.username)
                .addPathSegment(account.password)
                .addPathSegment((if (minutes < 1) 1 else minutes).toString())
                .addPathSegment(start)
                .addPathSegment("$id.ts")
                .build()
                .toString()
        } else if (item.type == ContentType.EPISODE) {
            StreamUrls.series(account, id, extension)
        } else {
            StreamUrls.movie(account, id, extension)
        }
        // The HLS flag comes from an m3u8 extension, in any letter case. The download id lets
        // `startSource` read from the cache.
        startSource(
            StreamSource(url, false, extension.equals("m3u8", ignoreCase = true), downloadId),
            startPositionMs,
            true,
        )
    }

    // PlaybackEventHandler's and PlayerActivity's names for this controller's work.
    @JvmField val uiStateOwner = this
    @JvmField var playbackJob: Job? = null
    @JvmField var lastRetryKey: Long? = null
    @JvmField var retryScheduled: Boolean = false
    @JvmField var retryDelayMillis: Long = 30_000L
    @JvmField var resumePending: Boolean = false
    @JvmField var resumeProgress: Boolean = false
    @JvmField var resumePosition: Long = 0L
    @JvmField var resumePlayWhenReady: Boolean = true
    @JvmField var restartLive: Boolean = false
    @JvmField var resumeEnabled: Boolean? = true

    /**
     * Only saves progress; `useDuration` is passed through.
     */
    fun setActive(useDuration: Boolean) = saveProgress(useDuration)

    fun saveState() = saveProgress(false)

    fun reset() = cancelAll()

    fun refresh() = updateEpgRefresh()

    fun startTicker() = prepareNextEpisode()

    /**
     * `load` and `play` both call `startSource` with the same arguments.
     */
    fun load(source: StreamSource, startPositionMs: Long, playWhenReady: Boolean) = startSource(source, startPositionMs, playWhenReady)

    fun play(source: StreamSource, startPositionMs: Long, playWhenReady: Boolean) = startSource(source, startPositionMs, playWhenReady)

    /** A live stream's end is a dropped connection: retried as a network failure. */
    fun tryRecover(source: StreamSource, failure: PlaybackFailure) = canRetry(source, failure as? PlaybackError ?: PlaybackError.Network)

    /** Errors are shown; RetryAction retries the source as a network failure; StopAction stops the engine. */
    fun dispatch(failure: PlaybackFailure) {
        val source = currentSource
        when (failure) {
            is PlaybackError -> showError(failure)
            // With no source, or when `canRetry` declines, the failure is shown as a network
            // error.
            RetryAction -> if (source == null || !canRetry(source, PlaybackError.Network)) showError(PlaybackError.Network)
            // Stops the player without changing the UI state.
            StopAction -> playerContext.player.stop()
            else -> showError(PlaybackError.Source)
        }
    }

    /** Frees the engine while stopped; play() prepares it again. */
    fun releasePlayer() {
        // `cancelAll` resets the context, and `releaseKeepAlive` lets the service stop 15 s after
        // the last player leaves.
        cancelAll()
        releaseKeepAlive()
    }

    fun stopProgressUpdates() {
        progressJob?.cancel()
    }

    fun startProgressUpdates() {
        progressJob = scope.launch(block = PlaybackCoroutine(this, null, 1))
    }

    /**
     * `RETRY_DELAYS_MILLIS` sets both the waits and the retry limit: three retries per run.
     * `REGISTRY` lives for the whole process and is shared by all instances.
     */
    companion object {
        @JvmField
        val RETRY_DELAYS_MILLIS: List<Long> = listOf(1000L, 2000L, 4000L)

        const val NEXT_EPISODE_COUNTDOWN_SECONDS = 10

        @JvmField
        val REGISTRY: ConcurrentHashMap.KeySetView<ChannelKey, Boolean> = ConcurrentHashMap.newKeySet()
    }
}
