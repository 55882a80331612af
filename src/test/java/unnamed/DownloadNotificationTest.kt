/*
 * Runs one movie download through IptvDownloadService under Robolectric and checks the foreground
 * notification that the service posts. The test starts ProviderServer, turns off the Wi-Fi-only
 * setting, stores credentials for that server and queues movie 201 through the download
 * controller. The queued download shows up as a started-service intent, which the test replays
 * into a service it created itself. awaitList then polls the controller's list until the download
 * is done. Replaying the notification's second action intent must leave the list empty.
 */
package unnamed

import android.app.Notification
import android.os.Looper
import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.data.download.IptvDownloadService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadNotificationTest {
    private val app = RuntimeEnvironment.getApplication() as IptvApp
    private val controller = app.getContainer().downloadManagerController()

    @Test
    fun aQueuedMovieShowsItsNotificationWhoseCancelRemovesIt() {
        val server = ProviderServer("ayse", "gizli", false).start()
        validateNetwork(app)
        val service = Robolectric.buildService(IptvDownloadService::class.java).create()
        runBlocking {
            (app.getContainer().settings.getValue() as SettingsRepository).setDownloadWifiOnly(false)
            (app.getContainer().credentialStore.getValue() as CredentialStore).storeCredentials(Credentials(server, "ayse", "gizli"))
            controller.prepareDownload(DownloadItem(DownloadType.MOVIE, 201, "mp4"))
        }
        // nextStartedService takes the intent the queued download left on the application; start
        // id 1 here and 2 for the cancel keep the two commands apart.
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
        // Waits until the list holds exactly one entry whose b is DownloadDone.
        awaitList { it.singleOrNull()?.b === DownloadDone }
        // The notification the service went to the foreground with, while the movie downloaded.
        val shown = shadowOf(service.get()).lastForegroundNotification
        assertEquals("İndiriliyor", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(listOf("Duraklat", "İptal"), shown.actions.map { it.title.toString() })
        // savedIntent is the intent that the second action's PendingIntent would send.
        val cancel = shadowOf(shown.actions[1].actionIntent).savedIntent
        assertEquals(IptvDownloadService::class.java.name, cancel.component!!.className)
        assertEquals("movie_201", cancel.getStringExtra("content_id"))
        service.withIntent(cancel).startCommand(0, 2)
        awaitList { it.isEmpty() }
    }

    /**
     * Idles the main looper and tests the list up to 100 times, 100 ms apart, so about ten seconds
     * at most; a null list never matches, and on timeout the error shows the last list.
     */
    private fun awaitList(wanted: (List<DownloadEntry>) -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (controller.downloadList.value?.let(wanted) == true) return
            Thread.sleep(100)
        }
        throw AssertionError("list ${controller.downloadList.value}")
    }
}
