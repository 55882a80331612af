/*
 * Models the update installer as a set of sealed states, each holding only what its stage needs:
 * the offered release, download progress, the downloaded file, an install session or an error.
 * UpdateInfo carries the feed's manifest. UpdateError and InstallResult name the ways a check,
 * download or install can end. UpdateStateFlow holds the current state and lets a writer either
 * overwrite it or replace it only if it still holds an expected state. UpdateStates.releaseOf and
 * UpdateClick read a state to decide what the settings row acts on. The UI states at the end are
 * what UpdateViewModel maps each installer state to for the dialogs.
 */
package unnamed

import android.content.Intent
import java.io.File

/** The update installer's state, as the settings' update row and InstallResultReceiver read it. */
sealed class UpdateState

object UpdateIdle : UpdateState()

object UpdateChecking : UpdateState()

object UpdateUpToDate : UpdateState()

/**
 * Carries the offered release, so a click can download it and releaseOf can return it.
 */
class UpdateAvailable(@JvmField val release: UpdateInfo) : UpdateState()

/** progress: the share of the package read so far, 0 while its size is unknown. */
class UpdateDownloading(@JvmField val release: UpdateInfo, @JvmField val progress: Float) : UpdateState()

class UpdateDownloaded(@JvmField val release: UpdateInfo, @JvmField val file: File) : UpdateState()

/** A session is committed; the settings row shows it as installing. */
open class UpdateInstalling(@JvmField val release: UpdateInfo, @JvmField val file: File) : UpdateState()

/**
 * Installing while the installer may ask the user to confirm: InstallResultReceiver attaches the
 * installer's prompt as intent; launched once it has been shown.
 */
class ConfirmationRequired(release: UpdateInfo, file: File, @JvmField val intent: Intent?, @JvmField val launched: Boolean) :
    UpdateInstalling(release, file) {
    /**
     * For example, copy(s, null, true, 1) keeps s.intent and sets launched to true, while mask 3
     * returns a copy equal to s whatever intent and launched are passed.
     */
    companion object {
        /** copy$default: a set bit of mask keeps that field (1 intent, 2 launched). */
        @JvmStatic
        fun copy(state: ConfirmationRequired, intent: Intent?, launched: Boolean, mask: Int) = ConfirmationRequired(
            state.release, state.file,
            if (mask and 1 != 0) state.intent else intent,
            if (mask and 2 != 0) state.launched else launched,
        )
    }
}

class UpdateFailed(@JvmField val error: UpdateError) : UpdateState()

/** A release the update feed offers (the settings row reads its versionName). */
open class UpdateRelease(@JvmField val versionName: String?)

/** The feed's manifest: the newest release's version, its package's address and SHA-256, its notes. */
class UpdateInfo(
    @JvmField val versionCode: Long,
    versionName: String,
    @JvmField val url: String,
    @JvmField val sha256: String,
    @JvmField val notes: String?,
) : UpdateRelease(versionName)

object UpdateStates {
    /**
     * Only an offered release (to download) or a downloaded one (to install) is returned.
     * Checking, downloading, installing and every other state give null, so UpdateInstalling's
     * release is never returned here.
     */
    @JvmStatic
    fun releaseOf(state: UpdateState): UpdateRelease? = when (state) {
        is UpdateAvailable -> state.release
        is UpdateDownloaded -> state.release
        else -> null
    }
}

/** Why a check, download or install failed; UpdateUiUtils.toUiMessage names each. */
sealed class UpdateError

class NetworkUpdateError(@JvmField val cause: Exception?) : UpdateError()

class ServerUpdateError(@JvmField val statusCode: Int) : UpdateError()

object ManifestUpdateError : UpdateError()

object ChecksumUpdateError : UpdateError()

class StorageUpdateError(@JvmField val cause: Exception?) : UpdateError()

class InstallUpdateError(@JvmField val reason: InstallFailure) : UpdateError()

class UnexpectedUpdateError(@JvmField val cause: Throwable?) : UpdateError()

/** PackageInstaller's failures in the order of the install_* messages. */
enum class InstallFailure { CONFLICT, STORAGE, INVALID, BLOCKED, OTHER }

/** A session's outcome as InstallResultReceiver reports it. */
sealed class InstallResult

object InstallSucceeded : InstallResult()

object InstallAborted : InstallResult()

class InstallFailed(@JvmField val reason: InstallFailure) : InstallResult()

/** The installer's state flow; updateState(null, value) sets it whatever it holds (StateFlowImpl). */
class UpdateStateFlow(initial: Any?) : ObservableState(initial) {
    /**
     * With a non-null expected, the write happens only if the flow still holds expected, and false
     * tells the caller that another writer changed it first. With null it always writes and
     * returns true, so null cannot serve as an expected state.
     */
    fun updateState(expected: Any?, value: Any?): Boolean =
        if (expected == null) { this.value = value; true } else compareAndSet(expected, value)
}

/** What the update row's click asks for. */
interface UpdateActions {
    fun check()

    fun download(release: UpdateRelease)

    fun install(release: UpdateRelease)
}

/** The update row's click (kind 26): an offered release downloads, a downloaded one installs, else check again; nothing while busy. */
class UpdateClick(@JvmField val state: UpdateState, @JvmField val actions: UpdateActions, @JvmField val kind: Byte) : Callback0 {
    override fun a(): Any {
        // UpdateChecking, UpdateDownloading, UpdateInstalling and ConfirmationRequired all reach
        // the empty else, so a click while busy changes nothing.
        when (state) {
            is UpdateAvailable -> actions.download(state.release)
            is UpdateDownloaded -> actions.install(state.release)
            // A failure is handled like an idle or up-to-date row: the click starts a new check.
            UpdateIdle, UpdateUpToDate, is UpdateFailed -> actions.check()
            else -> {}
        }
        return Unit
    }
}

/**
 * A message without arguments uses the plain string lookup. Only one with arguments uses the
 * formatted lookup, which receives the list converted to an array.
 */
object ErrorTexts {
    /** The message with its arguments (stringResource with formatArgs). */
    @JvmStatic
    fun describe(message: UiMessage, composer: ComposerAdapter): String =
        if (message.args.isEmpty()) k64.o(message.resId, composer)
        else StringResources.getFormattedString(message.resId, message.args.toTypedArray(), composer)
}

/** A text resource and its format arguments. */
class UiMessage @JvmOverloads constructor(@JvmField val resId: Int, @JvmField val args: List<Any?> = emptyList())

/** The state the update dialogs show (UpdateViewModel.state); IdleState is the player's idle marker too. */
interface UpdateUiState

object CheckingState : UpdateUiState

object UpToDateState : UpdateUiState

class AvailableState(@JvmField val info: UpdateInfo) : UpdateUiState

/** The release waits for the permission to install packages. */
class PermissionState(@JvmField val info: UpdateInfo) : UpdateUiState

/**
 * progress keeps UpdateDownloading's 0 to 1 share; DownloadingContent multiplies it by 100 for its
 * text.
 */
class DownloadingState(@JvmField val progress: Float) : UpdateUiState

/**
 * UpdateViewModel.uiState sets installStarted to false for a downloaded package and to true once a
 * session is installing, so one dialog serves both stages.
 */
class DownloadedState(@JvmField val info: UpdateInfo, @JvmField val file: File?, @JvmField val installStarted: Boolean) : UpdateUiState

class FailedState(@JvmField val error: UpdateError?) : UpdateUiState
