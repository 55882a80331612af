/*
 * Builds the player screen's state holder. create builds one ExoPlayer with a load control sized
 * by the buffer setting, wraps it for StreamPlayer and the panels, and replaces the placeholder
 * uiState with the player's own. The channel list is driven by selectedGroup: openChannels sets it
 * from the playing channel's group, closeChannels nulls it, and channelPanel switches to a new
 * flow on every change. playChannel reads the group before closing the list, because closing
 * clears it. Everything lateinit is set only in create, so a model built with the plain
 * constructor cannot be used.
 */
package unnamed

import com.google.common.collect.ImmutableList
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.cache.Cache
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import dev.melralix.iptv.IptvApp
import okhttp3.OkHttpClient
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer

// The player screen's view model (resume offer, audio/subtitle track, speed, channel-list group)
// and the media3 player wrappers the panels use.

class PlayerViewModel(@JvmField val session: PlayerSession) : ViewModel() {
    /**
     * A placeholder until create swaps in the player's state, so observers must read this field
     * after create returns.
     */
    @JvmField var uiState = ObservableState(PlayerUiState(0))
    lateinit var player: StreamPlayer
    @JvmField var speed = 1f
    @JvmField var target: PlaybackTarget? = null
    /**
     * Null means the channel list is closed. Otherwise it holds the FavoritesType, CategoryKey or
     * PlainType being listed.
     */
    @JvmField val selectedGroup = ObservableState(null)

    /** Plays the offered item from [position] (the accepted resume offer, or 0). */
    fun startFrom(position: Long) = player.playCurrentItem(position)

    /** The channel list (ScreenFlowBuilder 5): null while [selectedGroup] is null, else its SelectionState. */
    lateinit var channelPanel: Flow<Any?>

    /** The engine's buffer, as the buffer setting sized it. */
    lateinit var loadControl: DefaultLoadControl

    /** The channel haptics setting: a picked channel is felt when it is on. */
    lateinit var channelHaptics: Flow<Boolean>

    /** Opens the channel list on the playing channel's group (all channels when it came without one). */
    fun openChannels() {
        // Uses the same keys that Services.channels builds: favorites, a category by its id as
        // text, or all channels.
        selectedGroup.value = when (val group = player.channelGroup) {
            FavoritesGroup -> FavoritesType
            is CategoryGroup -> CategoryKey(group.id.toString())
            null -> PlainType
        }
    }

    fun closeChannels() {
        selectedGroup.value = null
    }

    /** Plays [channel] in the selected group, whose channels the player then holds, and closes the list. */
    fun playChannel(channel: LiveChannel) {
        // Read before closeChannels clears it.
        val group = selectedGroup.value
        // The CategoryKey's text id is parsed back to a Long, and a non-numeric id gives no group.
        // Only FavoritesType sets the favorites flag, so PlainType plays with no group and no
        // favorites.
        player.open(LiveRequest(channel.streamId, (group as? CategoryKey)?.id?.toLongOrNull(), group == FavoritesType))
        closeChannels()
    }

    /**
     * The ExoPlayer lives as long as the view model, not the activity.
     */
    override fun onCleared() = player.release()

    companion object {
        /** PlayerActivity's view model: one ExoPlayer shared by the StreamPlayer and the panels' engine. */
        @OptIn(UnstableApi::class)
        fun create(app: IptvApp): PlayerViewModel {
            val container = app.container
            val settings = container.settings.value as SettingsRepository
            // The buffer setting sizes the engine's buffer as it is built.
            val buffer = runBlocking { settings.bufferMode.first() }
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(buffer.bufferMs, buffer.bufferMs, buffer.startMs, 2 * buffer.startMs).build()
            val exo = ExoPlayer.Builder(app).setLoadControl(loadControl).build()
            val context = PlayerContext(exo, container.client.value as OkHttpClient, Languages(settings), container.cache.value as Cache)
            val model = PlayerViewModel(PlayerSession(context.engine))
            model.loadControl = loadControl
            model.player = StreamPlayer(Services(container), context, model.viewModelScope, container.scope, DownloadHolder(container.downloadManagerController().playerHold), ErrorReporter(1))
            model.uiState = model.player.uiState
            // The selection model sees the playing live channel, or null while a movie or episode
            // plays.
            val selection = SelectionModel(container, model.player.state.map { (it.content as? LiveContent)?.channel })
            // switchMap drops the previous panel flow each time selectedGroup changes, so a closed
            // or regrouped list stops its old collection.
            model.channelPanel = FlowOps.switchMap(model.selectedGroup) { collector, group -> ScreenFlowBuilder(5, selection)(collector, group) }
            model.channelHaptics = settings.channelHaptics
            // It plays in this player, so the speed panel's choice reaches the ExoPlayer.
            model.target = PlaybackTarget(false)
            return model
        }
    }
}

class PlayerSession(@JvmField val engine: PlayerEngine)

/** What is being played; an external target plays outside this player, so its speed is not set here. */
class PlaybackTarget(@JvmField val external: Boolean)

/** The content state of a movie or episode that is loading or playing (VodContent). */
open class BufferingState : StateValue

object Speeds {
    // The speed panel runs 1x-3x; its widest label is "2,5x", so the steps are halves.
    @JvmField val SUPPORTED: Collection<Float> = listOf(1f, 1.5f, 2f, 2.5f, 3f)
}

/** A track choice of the panels: the group's index in the current tracks and the chosen tracks in it. */
open class TrackChoice(@JvmField val groupIndex: Int, @JvmField val trackIndices: List<Int>) {
    /**
     * The first chosen track. This throws when trackIndices is empty.
     */
    val trackIndex get() = trackIndices[0]
}

/** The ExoPlayer with the track and speed helpers the view model calls. */
open class PlayerEngine(@JvmField val player: ExoPlayer) : ExoPlayer by player {
    /**
     * Groups are wrapped in currentTracks order, so a TrackChoice.groupIndex indexes this list.
     */
    fun tracks() = EngineTracks(TrackGroupList(player.currentTracks.groups.map { TrackGroupHolder(it) }))

    /**
     * The builder starts from the current parameters, so changes are added to the existing
     * choices.
     */
    fun selectionParams() = SelectionParams(SelectionParamsBuilder(player.trackSelectionParameters))

    fun applySelectionParams(params: TrackSelectionParameters) {
        player.trackSelectionParameters = params
    }

    /** The player is used from its application thread only. */
    fun checkThread() = check(Looper.myLooper() == player.applicationLooper) { "Player is accessed on the wrong thread" }

    fun setSpeedParams(params: SpeedParams) {
        // Speed and pitch are set separately, so a faster speed need not change pitch.
        player.playbackParameters = PlaybackParameters(params.speed, params.pitch)
    }
}

class EngineTracks(@JvmField val groups: TrackGroupList)

class TrackGroupList(groups: List<TrackGroupHolder>) : List<TrackGroupHolder> by groups {
    // Guava ImmutableList helpers ModelStore uses.
    companion object {
        /**
         * A shared cursor over an empty immutable list.
         */
        @JvmField val EMPTY_CURSOR = ListCursor(ImmutableList.of<Any?>().listIterator())

        /**
         * Guava's sortedCopyOf sorts stably by the given order and throws on null elements.
         */
        @JvmStatic fun create(order: ModelAdapter, items: List<Any?>) = ModelList(ImmutableList.sortedCopyOf(order, items))
    }
}

/** A media3 Tracks.Group: the group, which tracks are selected and supported. */
class TrackGroupHolder(@JvmField val info: Tracks.Group) {
    @JvmField val group = vp4(info.mediaTrackGroup)
    @JvmField val length = info.length
    /**
     * A snapshot taken at construction. Later selection changes need a new holder from tracks().
     */
    @JvmField val selected = BooleanArray(length) { info.isTrackSelected(it) }

    fun isSupported(track: Int) = info.isTrackSupported(track)
}

/** A media3 TrackGroup: its track type and formats. */
open class TrackGroup(@JvmField val group: androidx.media3.common.TrackGroup) {
    @JvmField val type = group.type
    /**
     * Formats are copied into an array when the wrapper is built.
     */
    @JvmField val formats = Array(group.length) { group.getFormat(it) }
}

/** The TrackGroup under the panels' name; c is its track type (1 audio, 3 text). */
class vp4(group: androidx.media3.common.TrackGroup) : TrackGroup(group) {
    /**
     * Holds the same value as type.
     */
    @JvmField val c = group.type
}

class TrackOverride(@JvmField val group: vp4, @JvmField val trackIndices: List<Int>)

class SelectionParams(builder: SelectionParamsBuilder) : TrackSelectionParameters(builder)

class SelectionParamsBuilder(params: TrackSelectionParameters) : TrackSelectionParameters.Builder(params) {
    /**
     * addOverride replaces any existing override for the same track group.
     */
    fun putOverride(override: TrackOverride) = addOverride(TrackSelectionOverride(override.group.group, override.trackIndices))

    fun clearOverrides(type: Int) = clearOverridesOfType(type)

    /**
     * Disabling a type drops all its tracks, for example to turn subtitles off.
     */
    fun setTypeDisabled(type: Int, disabled: Boolean) = setTrackTypeDisabled(type, disabled)
}

class SpeedParams(@JvmField val speed: Float, @JvmField val pitch: Float)
