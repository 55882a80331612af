/*
 * Tests the catalog sync against a local provider, using a file-backed database and a credential
 * store in a temporary file. Each test stores an account or supplies its own account lookup,
 * builds a repository, and runs a startup sync or refreshAll. It then checks the returned result,
 * the repository's sync state and the row counts of the four catalog tables. Provider flags and
 * stopping the server produce the empty, failing and unreachable cases.
 */
package unnamed

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import dev.melralix.iptv.data.local.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentSyncTest {
    private val provider = ProviderServer("ayse", "gizli", false)
    private val account = Account(provider.start(), "ayse", "gizli")
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "iptv.db")
        .addMigrations(*AppDatabase.migrations).build()
    /**
     * The temp file is deleted right after creation, so the store gets a unique path with no file
     * yet.
     */
    private val store = CredentialStore(PreferenceDataStoreFactory.create { File.createTempFile("credentials", ".preferences_pb").also { it.delete() } }, CredentialOptions(0))
    private val api = ApiClient(NetworkClient(), ResponseParser())

    /**
     * By default the repository looks up the account in the credential store, so the account
     * storeCredentials saved is the one the sync uses.
     */
    private fun repository(accounts: AccountStore = store::current) = CatalogRepository(api, db.channelDao, accounts, CoroutineScope(Dispatchers.IO))

    // Categories, live channels, movies, series.
    private fun counts() = runBlocking {
        listOf("categories", "live_channels", "movies", "series").map { table ->
            RoomCalls.perform({ c -> (c as SqliteDatabase).prepare("SELECT COUNT(*) FROM $table").use { it.step(); it.getLong(0).toInt() } }, db, true, false)
        }
    }

    @After
    fun stop() = provider.stop()

    @Test
    fun startupSyncFillsTheCatalogAndASecondRunFetchesNothingDue() = runBlocking {
        store.storeCredentials(account)
        val repository = repository()
        // As IptvApp launches it.
        repository.scope.launch(block = StartupSyncTask(repository, null, 0)).join()
        // Five categories, three live channels, three movies and two series arrive from the
        // provider.
        assertEquals(listOf(5, 3, 3, 2), counts())
        val group = RoomCalls.perform(LiveChannelsCallable("2", db.channelDao, SortOrder.PROVIDER, 1), db, true, false) as List<LiveChannel>
        // Group 2 holds channels 102 and 103 in provider order.
        assertEquals(listOf(102L, 103L), group.map { it.streamId })
        // Nothing is due: a fetch would now get empty lists and fail.
        provider.empty = true
        assertEquals(Success(Unit), repository.refreshAll(false))
        assertEquals(SyncIdle, repository.stateScope.value)
    }

    @Test
    fun anEmptyListFromTheServerKeepsTheCache() = runBlocking {
        store.storeCredentials(account)
        val repository = repository()
        // The forced refresh fills the cache first, so the empty answer has something to protect.
        repository.refreshAll(true)
        provider.empty = true
        // The second forced refresh does fetch, gets an empty category list, and fails with a
        // ContentError that quotes the received and cached counts.
        val error = (repository.refreshAll(true) as Failure).error as ContentError
        assertEquals("Kategori listesi boş geldi (0 öğe, önbellekte 2); önbellek korundu", error.message)
        assertEquals(SyncFailed(error), repository.stateScope.value)
        // The counts equal those from a full sync, so nothing was deleted.
        assertEquals(listOf(5, 3, 3, 2), counts())
    }

    @Test
    fun aWrongPasswordEndsInTheFailedState() = runBlocking {
        store.storeCredentials(account.copy(password = "yanlis"))
        val repository = repository()
        repository.refreshAll(false)
        val state = repository.stateScope.value as SyncFailed
        assertEquals("Kullanıcı adı veya şifre hatalı", (state.error as ContentError).message)
    }

    @Test
    fun anUnreachableServerEndsInTheFailedState() = runBlocking {
        provider.stop()
        store.storeCredentials(account)
        val repository = repository()
        repository.refreshAll(false)
        // A refused connection is neither an account error nor a content error, and it surfaces as
        // UnexpectedError.
        assertTrue((repository.stateScope.value as SyncFailed).error is UnexpectedError)
    }

    @Test
    fun anAccountChangedDuringTheSyncStoresNothing() = runBlocking {
        var calls = 0
        // The first lookup returns the account and every later one returns a different user, so
        // the sync sees the account change partway through.
        val repository = repository { if (calls++ == 0) account else account.copy(username = "mehmet") }
        // The change cancels the sync: the result is CancelledError, the state returns to idle,
        // and no table gets a row.
        assertEquals(Failure(CancelledError), repository.refreshAll(true))
        assertEquals(SyncIdle, repository.stateScope.value)
        assertEquals(listOf(0, 0, 0, 0), counts())
    }

    @Test
    fun logoutCancelsTheRunningSyncAndClearsTheCatalog() = runBlocking {
        store.storeCredentials(account)
        val repository = repository()
        repository.refreshAll(true)
        // The started sync waits for the lock, so the logout finds it running.
        repository.readMutex.lock()
        repository.startSync()
        // UNDISPATCHED runs clearSession on this thread up to its first suspension, so the logout
        // begins before the lock is released.
        val logout = launch(start = CoroutineStart.UNDISPATCHED) { repository.clearSession { store.clearCredentials() } }
        repository.readMutex.unlock()
        logout.join()
        // The logout cancelled the sync it found running, then cleared the tables and the stored
        // account.
        assertTrue(repository.syncJob!!.isCancelled)
        assertEquals(listOf(0, 0, 0, 0), counts())
        assertEquals(null, store.current())
    }
}
