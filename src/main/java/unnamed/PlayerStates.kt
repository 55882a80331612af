/*
 * Declares the marker types that PlayerUiState holds as content and status, the player screen's
 * text for each playback error, and the empty track selection that copy falls back to.
 */
package unnamed

import dev.melralix.iptv.R

// PlayerUiState's content and status types and the empty track selection.

/** The item the player shows (live channel, movie or episode). */
interface StateValue

/** Where playback stands; the companion names the common statuses. */
interface PlaybackStatus {
    /**
     * Wraps the PlaybackError that text() turns into the failure line.
     */
    class Error(cause: PlaybackError) : ErrorState(cause), BlockingStatus, ErrorStateMarker

    companion object {
        /**
         * These constants let Kotlin callers write PlaybackStatus.Loading, Playing and Ended for
         * the shared status objects.
         */
        @JvmField val Loading: PlaybackStatus = LoadingStatus
        @JvmField val Playing: PlaybackStatus = ReadyStatus
        @JvmField val Ended: PlaybackStatus = EndedStatus
    }
}

/**
 * The status that PlayerUiState(status) uses when none is given.
 */
object IdleState : PlaybackStatus, UpdateUiState

/** The failed state's line on the player screen: what went wrong, in the screen's words. */
fun PlaybackError?.text(context: android.content.Context): String = when (this) {
    // A null receiver and any error not listed below fall to the unknown-error string.
    NetworkError -> context.getString(R.string.player_error_network)
    SourceError -> context.getString(R.string.player_error_source)
    is PlaybackError.Http -> context.getString(R.string.player_error_http, code)
    is PlaybackError.Load -> context.getString(R.string.player_error_load)
    PlaybackError.EpisodeMissing -> context.getString(R.string.player_error_episode)
    PlaybackError.ChannelMissing -> context.getString(R.string.player_error_channel)
    else -> context.getString(R.string.player_error_unknown)
}

/** The audio, subtitle and video options, and whether video is chosen automatically. */
class TrackSelectionResult(@JvmField val audio: List<TrackOption>, @JvmField val text: List<TrackOption>, @JvmField val video: List<TrackOption>, @JvmField val auto: Boolean) {
    companion object {
        /**
         * No options with automatic video, used by copy whenever its tracks argument is not a
         * TrackSelectionResult.
         */
        @JvmField val EMPTY = TrackSelectionResult(emptyList(), emptyList(), emptyList(), true)
    }
}
