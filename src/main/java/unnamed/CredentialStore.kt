/*
 * Keeps a login's Credentials in a Preferences DataStore as a JSON string, next to plain string
 * entries for an account key and the username. storeCredentials encodes on the IO dispatcher, then
 * writes all three entries. tokenFlow decodes the JSON on each DataStore emission into a
 * LoadedValue, and loadSession unwraps its first emission. getAccountKey and getUserKey return
 * their raw entries without decoding.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class CredentialStore(
    val dataStore: DataStore<Preferences>,
    val keyValueStore: KeyValueStore
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val options: Json = Json.Default
    /**
     * With no credentials entry the map still emits, wrapping null in LoadedValue rather than
     * skipping the emission.
     */
    val tokenFlow: Flow<Any> = dataStore.data
        .map<Preferences, Any> { preferences -> LoadedValue(preferences[credentialsKey]?.let { options.decodeFromString(Credentials.serializer(), it) }) }
        .flowOn(dispatcher)
        // A store or account that cannot be read passes on its error, which reads as no account.
        .catch { emit(it) }

    suspend fun clearCredentials() {
        // clear() drops every key in this DataStore, not just the three named in the companion
        // object.
        dataStore.edit { it.clear() }
    }

    suspend fun loadSession(): Credentials? {
        // An error emitted by catch is not a LoadedValue, so the safe cast turns it into null, the
        // same result as a missing entry.
        return (tokenFlow.first() as? LoadedValue)?.value
    }

    /** The account the app works for: what the login stored, or null. */
    suspend fun current(): Credentials? = loadSession()

    suspend fun getAccountKey(): Any? {
        val preferences = dataStore.data.first()
        return preferences.get(accountKey)
    }

    suspend fun getUserKey(): Any? {
        val preferences = dataStore.data.first()
        return preferences.get(userKey)
    }

    suspend fun storeCredentials(credentials: Credentials) {
        // Encoding runs on the dispatcher before the result is written.
        val encoded = withContext(dispatcher) { options.encodeToString(Credentials.serializer(), credentials) }
        // One edit writes the three entries together, so readers see them change as a set.
        dataStore.edit {
            it[credentialsKey] = encoded
            it[accountKey] = AccountKeys.keyOf(credentials)
            it[userKey] = credentials.username
        }
    }

    companion object {
        @JvmField
        val credentialsKey = stringPreferencesKey("credentials_v1")

        @JvmField
        val accountKey = stringPreferencesKey("account_key_v1")

        @JvmField
        val userKey = stringPreferencesKey("user_key_v1")
    }
}
