/*
 * Round-trips one account through a credential store backed by a preferences DataStore file in a
 * temporary folder. Saving makes current return the account and gives an account key, and clearing
 * makes current return null.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class CredentialStoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun loginIsStoredAndLogoutClearsIt() = runBlocking {
        val dataStore = PreferenceDataStoreFactory.create { folder.root.resolve("secure_credentials.preferences_pb") }
        val store = CredentialStore(dataStore, CredentialOptions(0))
        val account = Credentials("http://127.0.0.1:8080", "ayse", "gizli")
        store.storeCredentials(account)
        assertEquals(account, store.current())
        // The key joins the server address and the username with a bar and leaves the password
        // out.
        assertEquals("http://127.0.0.1:8080|ayse", store.getAccountKey())
        store.clearCredentials()
        assertNull(store.current())
    }
}
