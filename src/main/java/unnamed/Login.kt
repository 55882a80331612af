/*
 * Login form state and the sign-in flow. The view model keeps an immutable LoginState in an
 * observable state flow, and each edit replaces it with a copy. login stores the account, runs a
 * full catalog refresh and clears the account again if the refresh fails. Server and username
 * start from saved state, while the password always starts empty.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import dev.melralix.iptv.IptvApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** What the login form holds; [error] is the last failed login's SyncError, null after an edit. */
data class LoginState(
    @JvmField val server: String,
    @JvmField val username: String,
    @JvmField val password: String,
    @JvmField val loading: Boolean,
    @JvmField val error: Any?,
) {
    companion object {
        /** copy with defaults: a set bit of [mask] keeps that field. */
        @JvmStatic
        fun copy(state: LoginState, server: String?, username: String?, password: String?, loading: Boolean, error: Any?, mask: Int) =
            LoginState(
                if (mask and 1 != 0) state.server else server!!,
                if (mask and 2 != 0) state.username else username!!,
                if (mask and 4 != 0) state.password else password!!,
                if (mask and 8 != 0) state.loading else loading,
                if (mask and 16 != 0) state.error else error,
            )
    }
}

/** A MutableStateFlow<Any?> with publish, a delegated property's setter. */
open class ObservableState(flow: MutableStateFlow<Any?>) : MutableStateFlow<Any?> by flow {
    constructor(initial: Any?) : this(MutableStateFlow(initial))

    /** Sets the value (a delegated property's setter; the property is not used). */
    fun publish(property: Any?, value: Any?) {
        this.value = value
    }
}

/** The parts of a pasted get.php URL; a part the URL lacks is null. */
class ServerCredentials(@JvmField val server: String, @JvmField val username: String?, @JvmField val password: String?)

object ServerUrls {
    /** null when the text is no http(s) URL. */
    @JvmStatic
    fun parse(text: String): HttpUrl? = text.toHttpUrlOrNull()

    /** The server a get.php URL belongs to: its directory, without query or trailing slash. */
    @JvmStatic
    fun baseOf(url: HttpUrl): String = url.resolve(".").toString().removeSuffix("/")
}

/**
 * The login form: BoundMemberRef kinds 12/13 take the server and username text, [login]
 * stores the account and runs the catalog sync; a failed sync clears the account again.
 * The saved state keeps server and username (never the password) across process death.
 */
class LoginViewModel(
    @JvmField val store: CredentialStore,
    @JvmField val repository: CatalogRepository,
    @JvmField val savedState: SavedStateHandle,
) : ViewModel() {
    @JvmField
    val state = ObservableState(
        LoginState(savedState["server"] ?: "", savedState["username"] ?: "", "", false, null)
    )

    /**
     * Clearing error on each edit hides the last failure as soon as the user types.
     */
    fun setPassword(password: String) = state.update { (it as LoginState).copy(password = password, error = null) }

    companion object {
        /** MainComposables' factory: the view model takes the container's credential store and catalog. */
        @JvmField
        val factory = viewModelFactory {
            initializer {
                // The application object must be the app's own application class, or the cast
                // throws.
                val container = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as IptvApp).container
                LoginViewModel(container.credentialStore.value as CredentialStore, container.contentRepository(), createSavedStateHandle())
            }
        }
    }

    fun login() {
        // The form is captured before loading is set, so sign-in uses the fields as they were when
        // login was called.
        val form = state.value as LoginState
        state.update { (it as LoginState).copy(loading = true, error = null) }
        repository.scope.launch {
            store.storeCredentials(Account(form.server, form.username, form.password))
            val outcome = repository.refreshAll(true)
            // A failed refresh removes the stored account so a wrong login is not kept, and the
            // Failure's error then shows on the form.
            if (outcome is Failure) store.clearCredentials()
            state.update { (it as LoginState).copy(loading = false, error = (outcome as? Failure)?.error) }
        }
    }
}
