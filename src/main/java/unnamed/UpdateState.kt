package unnamed

/** The app update's state as the settings' update row shows it (only the members it reads). */
sealed class UpdateState

object UpdateIdle : UpdateState()

object UpdateChecking : UpdateState()

object UpdateUpToDate : UpdateState()

class UpdateAvailable(@JvmField val release: UpdateRelease) : UpdateState()

class UpdateDownloaded(@JvmField val release: UpdateRelease) : UpdateState()

object UpdateDownloading : UpdateState()

object UpdateInstalling : UpdateState()

class UpdateFailed(@JvmField val error: Throwable) : UpdateState()

/** A release the update feed offers. */
class UpdateRelease(@JvmField val versionName: String?)

object UpdateStates {
    @JvmStatic
    fun releaseOf(state: UpdateState): UpdateRelease? = when (state) {
        is UpdateAvailable -> state.release
        is UpdateDownloaded -> state.release
        else -> null
    }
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
        when (state) {
            is UpdateAvailable -> actions.download(state.release)
            is UpdateDownloaded -> actions.install(state.release)
            UpdateIdle, UpdateUpToDate, is UpdateFailed -> actions.check()
            else -> {}
        }
        return vu4.a
    }
}

object ErrorTexts {
    @JvmStatic
    fun describe(message: Int, composer: mg1): String = k64.o(message, composer)
}
