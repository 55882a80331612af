/*
 * Checks the application's service container under Robolectric. Lazily built services are created
 * once, and the same instances reach the objects that use them. The download manager gets its
 * configured limits, the content loader fills sort keys for stored rows, and a restart with saved
 * credentials syncs the catalog from a local provider. Database access goes through
 * RoomCalls.perform with a callback that casts the connection and steps a prepared statement.
 */
package unnamed

import android.os.Looper
import androidx.media3.exoplayer.scheduler.Requirements
import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.data.local.AppDatabase
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppContainerTest {

    @Test
    fun servicesAreBuiltOnceAndHandedOn() {
        val container = (RuntimeEnvironment.getApplication() as IptvApp).getContainer()
        val database = container.database.getValue() as AppDatabase
        // assertSame is used rather than assertEquals because the repository must hold the very
        // DAO of the database the container built.
        assertSame(database.getChannelDao(), container.contentRepository().database)
        val downloads = container.downloadManager.getValue() as DownloadCoordinator
        val controller = container.downloadManagerController()
        assertSame(downloads, controller.downloadManager)
        assertSame(container.downloadIndexProvider.getValue(), controller.upstreamHolder)
        // Idling the main looper first lets main-thread work queued during setup run before the
        // download manager's settings are read.
        shadowOf(Looper.getMainLooper()).idle()
        // As kind 10 sets them: one download at a time, ten retries, Wi-Fi only while the setting is on.
        assertEquals(1, downloads.manager.maxParallelDownloads)
        assertEquals(10, downloads.manager.minRetryCount)
        assertEquals(Requirements(Requirements.NETWORK_UNMETERED), downloads.manager.requirements)
        assertEquals(0, downloads.pendingMessages)
    }

    @Test
    fun contentLoaderGivesStoredNamesTheirSortKeys() = runBlocking {
        val container = (RuntimeEnvironment.getApplication() as IptvApp).getContainer()
        val db = container.database.getValue() as AppDatabase
        // Builds a database callback from SQL text: it prepares the statement, steps once and
        // returns the first column as text, or null for a statement such as INSERT that yields no
        // columns.
        val sql = { text: String -> { c: Any? -> (c as SqliteDatabase).prepare(text).use { it.step(); if (it.getColumnCount() > 0) it.getText(0) else null } } }
        // The stored name starts with a non-ASCII letter, so the sort key the loader derives is
        // the thing under test.
        RoomCalls.perform(sql("INSERT INTO movies (streamId, name, nameNormalized, addedAtMillis, sortOrder, nameSortKey) VALUES (1, 'Çay', 'cay', 0, 0, '')"), db, false, false)
        // DispatchContinuation kind 0, run as a suspend function.
        ((container.contentSync.getValue() as ContentSync).loader as suspend () -> Any?).invoke()
        assertNotEquals("", RoomCalls.perform(sql("SELECT nameSortKey FROM movies"), db, true, false))
    }

    @Test
    fun startingWithAStoredAccountSyncsTheCatalog() = runBlocking {
        val provider = ProviderServer("ayse", "gizli", false)
        val app = RuntimeEnvironment.getApplication() as IptvApp
        val first = app.getContainer()
        (first.credentialStore.getValue() as CredentialStore).storeCredentials(Account(provider.start(), "ayse", "gizli"))
        // Frees the credentials file for the next start's container.
        first.scope.coroutineContext.job.cancelAndJoin()
        // onCreate builds a fresh container, and everything below reads the repository of that new
        // container.
        app.onCreate()
        val repository = app.getContainer().contentRepository()
        val movies = suspend { RoomCalls.perform({ c -> (c as SqliteDatabase).prepare("SELECT COUNT(*) FROM movies").use { it.step(); it.getLong(0) } }, repository.database.db, true, false) }
        // An idle state with no movies yet does not end the wait; SyncFailed does end it, so the
        // count check below reports the failure. The 20-second timeout keeps a stalled sync from
        // hanging the run.
        withTimeout(20_000) { repository.stateScope.first { it is SyncFailed || it is SyncIdle && movies() != 0L } }
        provider.stop()
        // The provider serves three movies, the same three that the API client test decodes.
        assertEquals(3L, movies())
    }
}
