/*
 * Models a provider login as a serializable value type, with Account as a second name for it, and
 * derives a per-account cache key from it.
 */
package unnamed

import kotlinx.serialization.Serializable

/** A provider account as the login form gives it: the server's base URL, username and password. */
@Serializable
data class Credentials(val server: String, val username: String, val password: String)

typealias Account = Credentials

object AccountKeys {
    // One key per server and user, so what was cached for one account is never taken for another's.
    fun keyOf(account: Account): String = "${account.server}|${account.username}"
}

/** What [CredentialStore.tokenFlow] gives when the store could be read; value is null without an account. */
class LoadedValue(val value: Credentials?)

/** The credential store's options; the store keeps the account as plain JSON. */
class CredentialOptions(kind: Byte)

typealias KeyValueStore = CredentialOptions
