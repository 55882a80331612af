package unnamed

// The parts of PlayerUiState's fields that its own code names: the content and status types and
// the empty track selection of the default state.

/** The item the player shows (live channel, movie or episode). */
interface StateValue

/** Where playback stands. */
interface PlaybackStatus

object IdleState : PlaybackStatus, UpdateUiState

class TrackSelectionResult private constructor() {
    companion object {
        @JvmField val EMPTY = TrackSelectionResult()
    }
}
