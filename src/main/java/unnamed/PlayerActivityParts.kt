/*
 * Supplies PlayerActivity's plumbing. Kind-numbered lambdas give LazyViewModel the activity's view
 * model store, default extras and a factory, and androidx's ViewModelLazy calls them only on the
 * first read, so a view model read before the activity is attached to its application fails. Back
 * presses and launched tasks call back into the activity and its PlayerViewModel's StreamPlayer.
 * StateHolder uses mutableStateOf's default structural policy, so setting an equal value triggers
 * no recomposition.
 */
package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelStore
import androidx.media3.exoplayer.ExoPlayer
import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.ui.player.PlayerActivity
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope

// PlayerActivity's pieces: its lazy view models, back handling, brightness holder and the
// tasks it launches.

/** androidx's ViewModelLazy: created on first access from the store, factory and extras lambdas. */
class LazyViewModel(type: KClass<ViewModel>, store: () -> Any, factory: () -> ViewModelProvider.Factory, extras: () -> Any) :
    Lazy<ViewModel> by ViewModelLazy(type, { store() as ViewModelStore }, factory, { extras() as CreationExtras })

/** Kinds 0 and 2: the activity's view model store; 1 and 3: its default creation extras. */
class ViewModelOwnerLambda(val activity: PlayerActivity, val kind: Byte) : () -> Any {
    // Parity picks the result: kind 2 gives the store and kind 3 the extras.
    override fun invoke(): Any = if (kind.toInt() % 2 == 0) activity.viewModelStore else activity.defaultViewModelCreationExtras
}

/** Kind 16: the player view model's factory; 17: the session view model's. */
class ViewModelFactoryLambda(val kind: Byte) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // Any kind other than 17 builds the player view model from the application found in
            // the extras.
            if (kind.toInt() == 17) return SessionViewModel() as T
            val app = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as IptvApp
            return PlayerViewModel.create(app) as T
        }
    }
}

class SessionViewModel : ViewModel()

/** Kind 19: back leaves the player (exitPlayer). */
class BackPressedLambda(val activity: PlayerActivity, val kind: Byte) : (OnBackPressedCallback) -> kotlin.Unit {
    override fun invoke(callback: OnBackPressedCallback) = activity.exitPlayer()
}

/** The window brightness saved while in picture-in-picture. */
class ContextHolder(@JvmField val owner: PlayerActivity) {
    /**
     * Null means no brightness is saved.
     */
    @JvmField var savedBrightness: Float? = null
}

/** A Compose snapshot state the activity sets. */
class StateHolder(initial: Any?) : MutableState<Any?> by mutableStateOf(initial)

/** Kind 19: opens the request in the activity's player. */
class PlaybackLaunchTask(val request: PlaybackRequest, val downloads: DownloadManagerController, val activity: PlayerActivity, completion: kotlin.coroutines.Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.getPlayerViewModel().player.open(request)
}

/** Kind 1: follows the player's state into the window (picture-in-picture params, screen on). */
class PlayerEventsTask(val activity: PlayerActivity, completion: kotlin.coroutines.Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends for as long as the flow keeps emitting, so this task holds its
        // coroutine until it is cancelled or the flow completes, and every UI state goes to
        // FlowCollectorLambda kind 11.
        activity.getPlayerViewModel().player.uiState.collect(FlowCollectorLambda(activity, 11))
    }
}
