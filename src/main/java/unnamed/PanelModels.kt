/*
 * Gives BoundMemberRef's kinds typed targets: plain view models that hold a coroutine context,
 * settings or saved state, shared observable state, and suspend task objects that carry their view
 * model, argument and kind byte as fields. A task reaches a coroutine by one of two paths:
 * TileViewModel.execute launches it on that model's own viewModelScope, while Bridge.submit
 * launches it on any view model's scope with an extra context. Bridge also reads the app container
 * out of a factory's CreationExtras, so view model factories need the application entry present.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import dev.melralix.iptv.IptvApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

// The view models, values and tasks BoundMemberRef's list, browse, mode, date, season and
// tile kinds reach, with only the members it calls. The tasks run in their view model's scope (and
// are cancelled with it) and change nothing.

class ListViewModel(@JvmField val context: CoroutineContext) : ViewModel()

interface ListIntent

interface ListEvent

class BrowseViewModel(@JvmField val context: CoroutineContext) : ViewModel()

/** An action on a catalog item or category; [key] says which list it belongs to. */
class ContentAction(@JvmField val key: ContentKey)

/** How a tile shows; like the settings' AspectMode, only its default is known. */
enum class DisplayMode { FIT }

class ModeSettings(@JvmField val enabledMode: DisplayMode, @JvmField val disabledMode: DisplayMode)

/** The settings a mode view model reads its defaults from ([state] holds a ModeSettings). */
class SettingsSource(@JvmField val state: ObservableState)

/** The per-flag display mode overrides ([overrides] holds a Map<Boolean, DisplayMode>) over the settings' defaults. */
class ModeViewModel(@JvmField val settings: SettingsSource) : ViewModel() {
    @JvmField val overrides = ObservableState(emptyMap<Boolean, DisplayMode>())
}

interface Relation

class DateViewModel : ViewModel() {
    @JvmField val selectedDate = ObservableState(null)
}

class SeasonViewModel(@JvmField val savedState: SavedStateHandle) : ViewModel()

class TileViewModel : ViewModel() {
    /** Runs a tile task in the view model's scope. */
    fun execute(task: suspend CoroutineScope.() -> Unit) {
        // viewModelScope runs on the immediate main dispatcher under a supervisor job, so the task
        // starts on the main thread and a failing task does not cancel its siblings.
        viewModelScope.launch(block = task)
    }
}

interface TileAction

class SearchQuery(@JvmField val text: String)

/**
 * A fun interface, so a Kotlin lambda converts to it directly.
 */
fun interface ErrorSink {
    fun onError(error: Throwable)
}

/**
 * repositoryOf needs APPLICATION_KEY, which is present when the factory is reached through an
 * activity's default extras; without it the cast of null throws, and a different application class
 * throws ClassCastException.
 */
object Bridge {
    /** Runs [task] in the view model's scope with the view model's context. */
    @JvmStatic
    fun submit(viewModel: ViewModel, context: CoroutineContext, task: suspend CoroutineScope.() -> Unit) {
        // The given context is added on top of the scope's: a dispatcher in it replaces the main
        // one, and a Job in it would become the parent instead, so the task would then no longer
        // be cancelled with the view model.
        viewModel.viewModelScope.launch(context, block = task)
    }

    /** The app container of the application a view model factory is given. */
    @JvmStatic
    fun repositoryOf(extras: CreationExtras): Repository = (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as IptvApp).container

    /** A category chip's three parts (ValueMapper's default kind). */
    @JvmStatic
    fun resolve(filter: CategoryFilter): Triple<Any?, Any?, Any?> = filter.parts
}

class ScopedTask(@JvmField val viewModel: Any, @JvmField val value: Any, completion: Continuation<*>?, @JvmField val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class KeyedTask(@JvmField val viewModel: BrowseViewModel, @JvmField val key: CategoryKey, @JvmField val action: ContentAction, completion: Continuation<*>?, @JvmField val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

/** Runs [task] as its own body. */
class WrappedTask(@JvmField val kind: Byte, completion: Continuation<*>?, @JvmField val task: suspend CoroutineScope.() -> Unit) : suspend (CoroutineScope) -> Unit {
    /**
     * The wrapped task receives the same scope this wrapper is launched with, so cancelling that
     * scope cancels it too.
     */
    override suspend fun invoke(scope: CoroutineScope) = task(scope)
}

class ModeTask(@JvmField val kind: Byte, completion: Continuation<*>?, @JvmField val viewModel: ModeViewModel, @JvmField val mode: DisplayMode, @JvmField val flag: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class ToggleTask(@JvmField val viewModel: TileViewModel, @JvmField val value: Boolean, completion: Continuation<*>?, @JvmField val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class StateTask(@JvmField val viewModel: TileViewModel, @JvmField val mode: DisplayMode, completion: Continuation<*>?, @JvmField val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class TileTask(@JvmField val viewModel: TileViewModel, @JvmField val action: TileAction, completion: Continuation<*>?, @JvmField val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
