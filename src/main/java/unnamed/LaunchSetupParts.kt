/*
 * Ties app state to the player at launch. Two watchers mirror the stored account and the
 * live-format setting into the player, and a flow collector opens playback requests.
 * SessionWatcher and LaunchEventCollector share objectRef and valueRef, so the account watcher
 * must have collected at least once before any request can open. Requests that arrive earlier are
 * dropped, not queued. The typealiases give existing types the names of their roles in the set-up.
 */
package unnamed

import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

// LaunchSetupContinuation's parts and the names it gives the app's (or media3's) classes.

typealias LaunchSettings = SettingsRepository
typealias SessionStore = CredentialStore
typealias StorageState = ContextStorage
typealias PlaylistSession = StreamPlayer
typealias CatalogStore = CatalogRepository
typealias SubtitleTracker = Languages
typealias TimeshiftCache = Cache
typealias PlaybackResolver = Services
typealias ConnectivityObserver = RequirementsWatcher

/**
 * Keeps the stored account in objectRef, and in the player, each time the store changes; valueRef
 * tells that the store has been read.
 */
class SessionWatcher(val session: SessionStore, val playlist: PlaylistSession, val objectRef: pj3, val valueRef: rj3, completion: Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        session.tokenFlow.collect {
            // An unreadable store reads as no account, as in CredentialStore.loadSession.
            val account = (it as? LoadedValue)?.value
            objectRef.element = account
            playlist.credentials = account
            // Set after the account is written, so the collector can tell a store that was read
            // but holds no account; a null account still blocks opening.
            valueRef.element = true
        }
    }
}

/** Keeps the player's live stream type in step with the live-format setting. */
class SettingsWatcher(val settings: LaunchSettings, val playlist: PlaylistSession, completion: Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every value other than HLS maps to TS.
        settings.liveFormat.collect { playlist.streamType = if (it == LiveFormat.HLS) StreamType.HLS else StreamType.TS }
    }
}

/** The account store, the context, the player and the scope the launch set-up runs in. */
class LaunchContext(val session: SessionStore, val storage: StorageState, val playlist: PlaylistSession, val scope: CoroutineScope?)

/** Opens each requested item (a PlaybackRequest) on the player once the session watcher has read an account. */
class LaunchEventCollector(
    val objectRef: pj3, val valueRef: rj3, val session: SessionStore, val catalog: CatalogStore, val playlist: PlaylistSession,
    val tracker: SubtitleTracker, val context: LaunchContext, val storage: StorageState, val cache: TimeshiftCache,
    val resolver: PlaybackResolver, val observer: ConnectivityObserver,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Both checks are needed: valueRef alone would let requests open while no account is
        // stored. The cast expects every emitted value to be a PlaybackRequest; anything else
        // throws ClassCastException.
        if (valueRef.element && objectRef.element != null) playlist.open(value as PlaybackRequest)
    }
}
