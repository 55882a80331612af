/*
 * Tests the app's download controller with Robolectric: a movie downloaded end to end from a local
 * provider, an HLS item refused, and a running download stopped when storage would run short.
 * Requests leave the controller as a started-service intent, which the test hands to a built
 * download service. awaitStatus then polls the controller's download list, idling the main looper
 * so that status updates posted there get delivered.
 */
package unnamed

import android.net.Uri
import android.os.Looper
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.data.download.IptvDownloadService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class DownloadManagerControllerTest {
    private val app = RuntimeEnvironment.getApplication() as IptvApp
    private val controller = app.getContainer().downloadManagerController()

    @Test
    fun downloadsAMovieFromTheProviderAndRefusesHls() {
        val server = ProviderServer("ayse", "gizli", false).start()
        validateNetwork(app)
        runBlocking {
            (app.getContainer().credentialStore.getValue() as CredentialStore).storeCredentials(Credentials(server, "ayse", "gizli"))
            // The HLS episode fails before anything is queued, so no service start follows.
            assertTrue(runCatching { controller.prepareDownload(DownloadItem(DownloadType.EPISODE, 3, "M3U8")) }.isFailure)
            assertNull(shadowOf(app).nextStartedService)
            // The mp4 movie is accepted and leaves a start intent for the download service.
            controller.prepareDownload(DownloadItem(DownloadType.MOVIE, 201, "mp4"))
        }
        // The service takes the queued request over, as it does on a device.
        Robolectric.buildService(IptvDownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // Robolectric's network is mobile data: the download waits for Wi-Fi until the setting allows any network.
        awaitStatus { it is DownloadQueued && it.waitingForWifi }
        runBlocking { (app.getContainer().settings.getValue() as SettingsRepository).setDownloadWifiOnly(false) }
        awaitStatus { it === DownloadDone }
        val done = controller.downloadsById.getValue("movie_201")
        // The request URI is built from the server, the account's credentials, and the movie id
        // with its extension.
        assertEquals("$server/movie/ayse/gizli/201.mp4", done.request.uri.toString())
        assertEquals(Download.STATE_COMPLETED, done.state)
        assertTrue(done.bytesDownloaded > 0)
    }

    @Test
    fun stopsADownloadThatWouldFillTheStorage() {
        val item = DownloadItem(DownloadType.MOVIE, 7, "mp4")
        // The item's JSON goes in as request data, encoded with DownloadItem's serializer.
        val request = DownloadRequest.Builder(item.a(), Uri.parse("http://127.0.0.1/7.mp4"))
            .setData(DownloadItemJson.json.encodeToString(DownloadItem.serializer(), item).toByteArray()).build()
        // 600 MB free: the rest of a 500 MB download would leave less than the 200 MB kept free.
        ShadowStatFs.registerStats(java.io.File(app.filesDir, "downloads"), 200000, 153600, 153600)
        // The download is seeded straight into the controller's map as 500 MB long with nothing
        // downloaded, so the full 500 MB still counts as needed.
        controller.downloadsById[item.a()] = Download(request, Download.STATE_DOWNLOADING, 0, 0, 500L shl 20, 0, 0)
        // Recomputing the states finds that 600 minus 500 leaves 100 MB, which is below the 200 MB
        // reserve, so the stop is sent.
        controller.updateDownloadStates()
        val stop = shadowOf(app).nextStartedService
        assertEquals("androidx.media3.exoplayer.downloadService.action.SET_STOP_REASON", stop.action)
        // The stop travels as the set-stop-reason action with reason 2.
        assertEquals(2, stop.getIntExtra("stop_reason", 0))
        // Only the intent is sent here; the controller's own list still reports the download as
        // running.
        assertTrue(controller.downloadList.value!!.single().b is DownloadRunning)
    }

    private fun awaitStatus(wanted: (DownloadStatus) -> Boolean) {
        // 100 rounds of 100 ms give about ten seconds before the wait fails with the last list in
        // its message.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Only a list with exactly one download can match, so an empty or longer list keeps
            // the wait going.
            if (controller.downloadList.value?.singleOrNull()?.b?.let(wanted) == true) return
            Thread.sleep(100)
        }
        throw AssertionError("status ${controller.downloadList.value}")
    }
}
