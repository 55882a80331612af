package unnamed

import android.net.Uri
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import dev.melralix.iptv.IptvApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class DownloadManagerControllerTest {
    private val app = RuntimeEnvironment.getApplication() as IptvApp
    private val controller = app.getContainer().downloadManagerController()

    @Test
    fun queuesMoviesAndRefusesHls() = runBlocking {
        (app.getContainer().credentialStore.getValue() as CredentialStore).storeCredentials(Credentials("http://127.0.0.1:8080", "ayse", "gizli"))
        assertTrue(runCatching { controller.prepareDownload(qu0(gf0.EPISODE, 3, "M3U8")) }.isFailure)
        assertNull(shadowOf(app).nextStartedService)
        controller.prepareDownload(qu0(gf0.MOVIE, 7, "mp4"))
        val request = shadowOf(app).nextStartedService.getParcelableExtra<DownloadRequest>("download_request")!!
        assertEquals("http://127.0.0.1:8080/movie/ayse/gizli/7.mp4", request.uri.toString())
        assertEquals(qu0(gf0.MOVIE, 7, "mp4"), cv0.a(request))
    }

    @Test
    fun stopsADownloadThatWouldFillTheStorage() {
        val item = qu0(gf0.MOVIE, 7, "mp4")
        val request = DownloadRequest.Builder(item.a(), Uri.parse("http://127.0.0.1/7.mp4"))
            .setData(cv0.json.encodeToString(qu0.serializer(), item).toByteArray()).build()
        // 600 MB free: the rest of a 500 MB download would leave less than the 200 MB kept free.
        ShadowStatFs.registerStats(java.io.File(app.filesDir, "downloads"), 200000, 153600, 153600)
        controller.downloadsById[item.a()] = Download(request, Download.STATE_DOWNLOADING, 0, 0, 500L shl 20, 0, 0)
        controller.updateDownloadStates()
        val stop = shadowOf(app).nextStartedService
        assertEquals("androidx.media3.exoplayer.downloadService.action.SET_STOP_REASON", stop.action)
        assertEquals(2, stop.getIntExtra("stop_reason", 0))
        assertTrue(controller.downloadList.value!!.single().b is gv0)
    }
}
