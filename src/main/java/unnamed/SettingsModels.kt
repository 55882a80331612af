/*
 * Connects the settings and account screens to their stores. The view models turn repository flows
 * into eagerly started StateFlows with fixed defaults, and they push each user choice back through
 * a coroutine launched on their own main scope. The account rows, the live-format chooser,
 * OptionLabel and SubtitleSetter are plain callback objects handed to the composable helpers; they
 * reach the view models only through those callbacks. Both view models come from factories that
 * pull their repositories from the IptvApp container found in the creation extras.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import dev.melralix.iptv.IptvApp
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Compose's State as the settings bodies read it (getValue). SettingsContent holds it as an
 * ObservableState, so it extends that name; the value is always the State's current one, so a
 * body reading it recomposes when it changes.
 */
class MutableObservableState(private val state: State<Any?>) : ObservableState(state.value) {
    /**
     * The getter reads the wrapped State on every access, so the value passed to the superclass
     * constructor is only a starting copy.
     */
    override var value: Any?
        get() = state.value
        // Nothing writes it: the bodies only read.
        set(value) {
            super.value = value
        }
}

/** The settings screen's languages. */
class SettingsState(@JvmField val preferences: LanguagePreference)

/** The settings rows' view model: each setter writes through SettingsRepository. */
class SettingsViewModel(private val settings: SettingsRepository) : ViewModel() {
    // viewModelScope (lifecycle-viewmodel-ktx is not in the build).
    private val viewModelScope = MainScope()

    /**
     * Cancelling the scope stops the eager stateIn collectors below and any setter launch still
     * running, so none of them outlives the view model.
     */
    override fun onCleared() = viewModelScope.cancel()

    @JvmField
    val state: StateFlow<SettingsState> = settings.languages.map(::SettingsState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, SettingsState(LanguagePreference.DEFAULT))
    @JvmField
    val subtitleStyle: StateFlow<SubtitleStyle> = settings.subtitleStyle.stateIn(viewModelScope, SharingStarted.Eagerly, SubtitleStyle())
    /** Null until the store has been read: the Wi-Fi-only row shows no switch until then. */
    @JvmField
    val downloadWifiOnly: StateFlow<Boolean?> = settings.downloadWifiOnly.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    @JvmField
    val playback: StateFlow<PlaybackSettings> = combine(settings.bufferMode, settings.liveAspectMode, settings.vodAspectMode,
        settings.autoNextEpisode, settings.channelHaptics, ::PlaybackSettings)
        .stateIn(viewModelScope, SharingStarted.Eagerly, PlaybackSettings())

    fun setLiveFormat(value: LiveFormat) {
        // Each setter only launches the write and returns; the new value reaches the UI through
        // the repository flow above, not by changing state here.
        viewModelScope.launch { settings.setLiveFormat(value) }
    }

    fun setAudioLanguage(value: LanguageOption) {
        viewModelScope.launch { settings.setAudioLanguage(value) }
    }

    fun setBufferMode(value: BufferMode) {
        viewModelScope.launch { settings.setBufferMode(value) }
    }

    fun setLiveAspectMode(value: AspectMode) {
        viewModelScope.launch { settings.setLiveAspectMode(value) }
    }

    fun setVodAspectMode(value: AspectMode) {
        viewModelScope.launch { settings.setVodAspectMode(value) }
    }

    fun setAutoNextEpisode(value: Boolean) {
        viewModelScope.launch { settings.setAutoNextEpisode(value) }
    }

    fun setChannelHaptics(value: Boolean) {
        viewModelScope.launch { settings.setChannelHaptics(value) }
    }

    fun setSubtitleLanguage(language: LanguageOption) {
        viewModelScope.launch { settings.setSubtitleLanguage(language) }
    }

    fun setSubtitleStyle(style: SubtitleStyle) {
        viewModelScope.launch { settings.setSubtitleStyle(style) }
    }

    fun setDownloadWifiOnly(value: Boolean) {
        viewModelScope.launch { settings.setDownloadWifiOnly(value) }
    }

    companion object {
        @JvmField
        val factory = viewModelFactory {
            // The application comes from the creation extras. If it isn't IptvApp, or the settings
            // entry isn't a SettingsRepository, the cast throws when the view model is first
            // requested.
            initializer { SettingsViewModel(app(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]).settings.value as SettingsRepository) }
        }
    }
}

/**
 * Shared by both factories: casts the application to IptvApp and returns its container.
 */
private fun app(application: Any?) = (application as IptvApp).container

/** The stored account as the account section shows it. */
data class AccountState(@JvmField val server: String, @JvmField val username: String)

/** The account section's view model: the stored account, the live format, logout. */
class AccountViewModel(
    private val store: CredentialStore,
    private val repository: CatalogRepository,
    private val settings: SettingsRepository,
) : ViewModel() {
    private val viewModelScope = MainScope()

    override fun onCleared() = viewModelScope.cancel()

    /** Null until loadAccount has read the store, and after logout. */
    @JvmField
    val account = MutableStateFlow<AccountState?>(null)
    @JvmField
    val liveFormat: StateFlow<LiveFormat> = settings.liveFormat.stateIn(viewModelScope, SharingStarted.Eagerly, LiveFormat.TS)

    fun loadAccount() {
        // When no account is stored, account stays null and the section draws no rows.
        viewModelScope.launch { account.value = store.current()?.let { AccountState(it.server, it.username) } }
    }

    fun setLiveFormat(format: LiveFormat) {
        viewModelScope.launch { settings.setLiveFormat(format) }
    }

    /** Clears the stored account and the synced catalog; the main screen then shows the login form. */
    fun logout() {
        // Runs in the repository's scope, not viewModelScope, so clearing this view model does not
        // cancel a logout that has already begun. Credentials are cleared before the session, and
        // account is reset only through the callback handed to clearSession.
        repository.scope.launch {
            store.clearCredentials()
            repository.clearSession { account.value = null }
        }
    }

    companion object {
        /** The view model factory's holder (AccountDefaults). */
        @JvmField
        val DEFAULTS = AccountDefaults
    }
}

object AccountDefaults {
    @JvmField
    val factory = viewModelFactory {
        initializer {
            val container = app(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
            AccountViewModel(container.credentialStore.value as CredentialStore, container.contentRepository(), container.settings.value as SettingsRepository)
        }
    }
}

/** The account section's rows. */
object AccountSections {
    /** The server and username; the account is read once, when the section first shows (LaunchedEffect(Unit)). */
    @JvmStatic
    fun accountInfo(account: AccountState?, onLoad: Callback0, composer: ComposerAdapter, changed: Int) {
        // The first composition finds the EMPTY marker, stores true in its place and calls onLoad.
        // Later passes find the stored value, so onLoad runs only once while the section stays
        // composed.
        if (composer.M() == ComposerCompanion.EMPTY) {
            composer.h0(true)
            onLoad.a()
        }
        // The two branches pass different keys, 1 with no account and 2 with one, and the p(false)
        // below closes either.
        composer.Y(if (account == null) 1 else 2)
        if (account != null) {
            // Each row joins the translated label, ": " and the stored value: for example the
            // server label, then ": ", then account.server.
            Texts.text(k64.o(dev.melralix.iptv.R.string.login_server, composer) + ": " + account.server, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
            Texts.text(k64.o(dev.melralix.iptv.R.string.login_username, composer) + ": " + account.username, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
        }
        composer.p(false)
    }

    /** Logout. */
    @JvmStatic
    fun accountActions(viewModel: AccountViewModel, composer: ComposerAdapter, changed: Int) {
        // The click lambda calls logout, and the content lambda draws the translated logout label
        // with the composer it is handed.
        Buttons.iconButton({ viewModel.logout(); Unit }, null, true, null, null, { c, _ ->
            Texts.text(k64.o(dev.melralix.iptv.R.string.account_logout, c as ComposerAdapter), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131066)
            Unit
        }, composer, 0, 58)
    }
}

/** The live-format chooser of the account section (kind 0 only). */
class AccountFormatContent(@JvmField val viewModel: AccountViewModel, @JvmField val state: ObservableState, @JvmField val kind: Byte) : Fn2 {
    override fun h(composer: Any?, flags: Any?): Any {
        // Offers every LiveFormat in declaration order (TS, HLS) with the current state value
        // selected; a pick is cast back to LiveFormat and written through the view model.
        UiBuilders.choiceRow(null, LiveFormat.entries, state.value, OptionLabel(16), Callback1 { viewModel.setLiveFormat(it as LiveFormat); Unit },
            null, composer as ComposerAdapter, 0, 32)
        return Unit
    }
}

/**
 * A choice's label for every kind (16 the live format, 17 and 21 languages, 18 buffer sizes, 19 and 20
 * aspect modes, 22 sizes, 23 colours, 24 backgrounds): its Turkish label, the live format (TS, HLS)
 * by its name.
 */
open class OptionLabel(@JvmField val kind: Byte) : Fn1 {
    /**
     * Labeled values show their label and other enums show their constant name, so LiveFormat.HLS
     * reads as HLS and AspectMode.ZOOM as Yakınlaştır. An argument that is neither throws
     * ClassCastException.
     */
    override fun b(argument: Any?): Any = (argument as? Labeled)?.label ?: (argument as Enum<*>).name
}

/** Sets one field of the subtitle style: 0 size, 1 colour, 2 background, 3 outline. */
class SubtitleSetter(@JvmField val viewModel: SettingsViewModel, @JvmField val kind: Byte) : Callback1 {
    override fun b(argument: Any?): Any {
        // Each call copies the latest emitted style and replaces one field. For example, kind 1
        // with YELLOW keeps size, background and outline as they were.
        val style = viewModel.subtitleStyle.value
        viewModel.setSubtitleStyle(
            when (kind.toInt()) {
                0 -> style.copy(size = argument as SubtitleSize)
                1 -> style.copy(color = argument as SubtitleColor)
                // Any kind other than 0, 1 or 2 falls to the outline branch, which expects a
                // Boolean argument.
                2 -> style.copy(background = argument as SubtitleBackground)
                else -> style.copy(outline = argument as Boolean)
            }
        )
        return Unit
    }
}
