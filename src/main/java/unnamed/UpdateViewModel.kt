/*
 * Connects the update UI to the installer. UpdateViewModel combines the installer's state with
 * whether package installs are permitted, producing the dialogs' UpdateUiState. It turns row
 * clicks and dialog buttons into installer calls, and each call first checks the installer's
 * current state. The small Fn2 and function classes after it are the dialogs' slot contents and
 * callbacks, each choosing its string or action by kind. On resume the permission is read again. A
 * downloaded package goes to the installer only when the host's effect finds the screen resumed.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The update dialogs' and the settings row's view model over the container's UpdateInstaller: the
 * check reads the feed address from the settings; a release waits for the permission to install
 * packages before it downloads; the installer's prompt is shown when it asks.
 */
class UpdateViewModel(
    @JvmField val installer: UpdateInstaller,
    private val settings: SettingsRepository,
    private val context: Context,
) : ViewModel(), UpdateActions {
    /**
     * onCleared cancels this scope; without that, launched checks and the eager sharing of state
     * would keep running after the view model is cleared.
     */
    private val viewModelScope = MainScope()

    override fun onCleared() = viewModelScope.cancel()

    /** Whether the app may install packages now (asked again on each resume). */
    private val permitted = MutableStateFlow(canInstall())

    /**
     * Every row action sets this to true, and only closeDialog sets it to false, so retry and the
     * download keep the dialog open.
     */
    @JvmField
    val dialogVisible = MutableStateFlow(false)

    /**
     * Eager sharing starts collecting at construction, so state is IdleState only until the first
     * combined value arrives. onEach calls installer.confirm on every combined value, not only on
     * confirmation states.
     */
    @JvmField
    val state: StateFlow<UpdateUiState> = combine(installer.state, permitted) { value, permitted -> uiState(value as UpdateState, permitted) }
        .onEach { installer.confirm() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, IdleState)

    /**
     * An offered release becomes PermissionState while installs are not permitted. For example,
     * UpdateAvailable(r) with permitted false gives PermissionState(r); once onResume finds the
     * permission granted, the same installer state gives AvailableState(r). ConfirmationRequired
     * takes the UpdateInstalling branch because it is a subclass.
     */
    private fun uiState(value: UpdateState, permitted: Boolean): UpdateUiState = when (value) {
        UpdateIdle -> IdleState
        UpdateChecking -> CheckingState
        UpdateUpToDate -> UpToDateState
        is UpdateAvailable -> if (permitted) AvailableState(value.release) else PermissionState(value.release)
        is UpdateDownloading -> DownloadingState(value.progress)
        is UpdateDownloaded -> DownloadedState(value.release, value.file, false)
        is UpdateInstalling -> DownloadedState(value.release, value.file, true)
        is UpdateFailed -> FailedState(value.error)
    }

    /**
     * Below API 26 (VERSION_CODES.O) there is no per-app install permission, so this is always
     * true there. From API 26 on, the package manager is asked.
     */
    private fun canInstall() = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.packageManager.canRequestPackageInstalls()

    override fun check() {
        dialogVisible.value = true
        // The feed address is read at the moment of the check, so a changed setting takes effect
        // from the next check.
        viewModelScope.launch { installer.check(settings.updateFeedUrl.first()) }
    }

    override fun download(release: UpdateRelease) {
        dialogVisible.value = true
        // startUpdate downloads the release the installer currently offers. It does nothing unless
        // the installer still offers a release and installs are permitted.
        startUpdate()
    }

    override fun install(release: UpdateRelease) {
        // Only the dialog is shown here. The package goes to the installer through
        // installDownloaded, either from the dialog's install button or from the host's install
        // effect.
        dialogVisible.value = true
    }

    /** The offered release downloads (the dialog shows the permission first where it is missing). */
    fun startUpdate() {
        val value = installer.state.value
        // canInstall is asked again here rather than read from permitted, so a permission change
        // since the last resume is taken into account.
        if (value is UpdateAvailable && canInstall()) installer.download(value.release)
    }

    /** The downloaded package goes to the installer (the host's install effect, once resumed). */
    fun installDownloaded() {
        val value = installer.state.value
        // In any state other than UpdateDownloaded this does nothing; for example, once a session
        // is committed the state is UpdateInstalling.
        if (value is UpdateDownloaded) installer.install(value.release, value.file)
    }

    fun closeDialog() {
        dialogVisible.value = false
        installer.reset()
    }

    fun cancelDownload() = installer.cancel()

    /** The user went to the install permission's screen: it is read again on return. */
    fun onPermissionScreenOpened() {
        permitted.value = canInstall()
    }

    /** On resume: the permission may have been given, a parked prompt is shown. */
    fun onResume() {
        permitted.value = canInstall()
        installer.confirm()
    }

    /** After a failure: checks the feed again. */
    fun retry() {
        installer.reset()
        check()
    }

    companion object {
        @JvmField
        val factory = viewModelFactory {
            initializer {
                // The cast fails unless the Application is IptvApp. The container's
                // updateInstaller and settings are lazy holders whose values are cast to what the
                // view model needs, and the application itself serves as the context.
                val app = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as IptvApp
                UpdateViewModel(app.container.updateInstaller.value as UpdateInstaller, app.container.settings.value as SettingsRepository, app)
            }
        }
    }
}

/** The host's resume action (kind 13). */
class ViewModelAction(@JvmField val viewModel: UpdateViewModel, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any {
        viewModel.onResume()
        return Unit
    }
}

/** An outside tap that closes nothing (kind 20: the download goes on). */
class DismissAction(@JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any = Unit
}

/** The host's install effect: a downloaded package goes to the installer once the screen is resumed. */
class InstallLaunchEffect(
    @JvmField val ready: Boolean, @JvmField val resumed: Boolean, @JvmField val viewModel: UpdateViewModel, @JvmField val host: Context,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : SuspendBlock(2, completion) {
    override fun create(completion: kotlin.coroutines.Continuation<*>, value: Any?): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") InstallLaunchEffect(ready, resumed, viewModel, host, completion as kotlin.coroutines.Continuation<Any?>)

    override suspend fun run(): Any? {
        // ready and resumed are the values captured when this block was created; it installs only
        // if both were true then.
        if (ready && resumed) viewModel.installDownloaded()
        return Unit
    }
}

/** The dialogs' text and buttons, by kind. */
private fun text(id: Int, composer: ComposerAdapter, vararg args: Any?) =
    Texts.text(if (args.isEmpty()) k64.o(id, composer) else k64.p(id, args, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)

private fun button(id: Int, composer: ComposerAdapter, onClick: () -> Unit) = DialogComponents.textButton(k64.o(id, composer), onClick, composer)

/** A button on a callback: 7 cancel, 8 update, 9 later, 10 the permission dialog's cancel. */
class CallbackContent(@JvmField val callback: () -> Any?, @JvmField val kind: Byte) : Fn2 {
    override fun h(first: Any?, second: Any?): Any {
        // Only kinds 8 and 9 have their own labels; kinds 7, 10 and any other kind show cancel,
        // whatever the callback does.
        val label = when (kind.toInt()) {
            8 -> R.string.update_action_update
            9 -> R.string.update_action_later
            else -> R.string.update_action_cancel
        }
        button(label, first as ComposerAdapter) { callback.invoke() }
        return Unit
    }
}

/** A release's texts: 0 the offer's title, 1 its text, 2 the permission dialog's title. */
class UpdateInfoContent(@JvmField val info: UpdateInfo, @JvmField val kind: Byte) : Fn2 {
    override fun h(first: Any?, second: Any?): Any {
        val composer = first as ComposerAdapter
        when (kind.toInt()) {
            0 -> text(R.string.update_available_title, composer)
            1 -> text(R.string.update_available_text, composer, info.versionName)
            else -> text(R.string.update_permission_title, composer)
        }
        return Unit
    }
}

/** The download's texts: 0 its progress, 1 its title. */
class DownloadingContent(@JvmField val state: DownloadingState, @JvmField val kind: Byte) : Fn2 {
    override fun h(first: Any?, second: Any?): Any {
        val composer = first as ComposerAdapter
        // progress is a 0 to 1 share and toInt truncates: 0.42 shows 42, and 0.999 still shows 99.
        if (kind.toInt() == 0) text(R.string.update_downloading_progress, composer, (state.progress * 100).toInt())
        else text(R.string.update_downloading_title, composer)
        return Unit
    }
}

/** The view model's buttons: 0 install, 1 and 3 close, 2 retry. */
class ViewModelContent(@JvmField val viewModel: UpdateViewModel, @JvmField val kind: Byte) : Fn2 {
    override fun h(first: Any?, second: Any?): Any {
        val composer = first as ComposerAdapter
        // Kinds 1, 3 and any other kind show close, and closeDialog also resets the installer.
        when (kind.toInt()) {
            0 -> button(R.string.update_action_install, composer) { viewModel.installDownloaded() }
            2 -> button(R.string.update_action_retry, composer) { viewModel.retry() }
            else -> button(R.string.update_action_close, composer) { viewModel.closeDialog() }
        }
        return Unit
    }
}

/** A state's text: 11 the downloaded release's title, 12 the failure's message. */
class StateContent(@JvmField val state: UpdateUiState, @JvmField val kind: Byte) : Fn2 {
    override fun h(first: Any?, second: Any?): Any {
        val composer = first as ComposerAdapter
        // The cast follows the kind: kind 11 needs a DownloadedState and any other kind a
        // FailedState, otherwise the cast throws. A failure whose error is null shows no text.
        if (kind.toInt() == 11) text(R.string.update_downloaded_title, composer, (state as DownloadedState).info.versionName)
        else (state as FailedState).error?.let { Texts.text(ErrorTexts.describe(UpdateUiUtils.toUiMessage(it), composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066) }
        return Unit
    }
}

/** 23 restarts the download dialog; 24 is the permission dialog's confirm: the install sources screen, then onConfirm. */
class BoundContent(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val changed: Int, @JvmField val kind: Byte) : Fn2 {
    /**
     * The permission dialog uses this form: onConfirm goes in first, the context in second, and
     * changed is 0.
     */
    constructor(onConfirm: () -> Any?, context: Context, kind: Byte) : this(onConfirm, context, 0, kind)

    override fun h(first: Any?, second: Any?): Any {
        val composer = first as ComposerScope
        if (kind.toInt() == 23) {
            UpdateUiUtils.DownloadingDialog(this.first as DownloadingState, this.second as () -> Any?, composer, changed or 1)
        } else {
            button(R.string.update_action_settings, composer) {
                val context = this.second as Context
                // The install sources screen exists only from API 26 on; below that no activity
                // starts and onConfirm runs at once. Either way, onConfirm runs right after
                // startActivity, not when the user returns; the permission is read again in
                // onResume.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName)))
                }
                (this.first as () -> Any?).invoke()
            }
        }
        return Unit
    }
}

/** Restarts the offer (0) or the permission dialog (1). */
class UpdateDialogRestarter(
    @JvmField val info: UpdateInfo, @JvmField val onConfirm: () -> Any?, @JvmField val onDismiss: () -> Any?, @JvmField val changed: Int, @JvmField val kind: Byte,
) : Fn2 {
    override fun h(first: Any?, second: Any?): Any {
        if (kind.toInt() == 0) UpdateUiUtils.UpdateAvailableDialog(info, onConfirm, onDismiss, first as ComposerScope, changed or 1)
        else UpdateUiUtils.InstallPermissionDialog(info, onConfirm, onDismiss, first as ComposerScope, changed or 1)
        return Unit
    }
}

/** Restarts the dialog host. */
class UpdateHostRestarter(@JvmField val viewModel: UpdateViewModel, @JvmField val changed: Int, @JvmField val kind: Byte) : Fn2 {
    override fun h(first: Any?, second: Any?): Any {
        UpdateUiUtils.UpdateDialogHost(viewModel, first as ComposerScope, changed or 1)
        return Unit
    }
}

/** The dialogs' fixed slots. */
object UpdateDialogParts {
    /** The download dialog has no confirm button: only cancel. */
    @JvmField
    val downloadingConfirmButton = ComposableContent(-1301451016, false, Fn2 { _, _ -> Unit })
    @JvmField
    val permissionText = ComposableContent(1556233467, false, Fn2 { c, _ -> text(R.string.update_permission_text, c as ComposerAdapter); Unit })
    @JvmField
    val downloadedText = ComposableContent(-1440373796, false, Fn2 { c, _ -> text(R.string.update_downloaded_text, c as ComposerAdapter); Unit })
    @JvmField
    val failedTitle = ComposableContent(1946641172, false, Fn2 { c, _ -> text(R.string.update_failed_title, c as ComposerAdapter); Unit })
}
