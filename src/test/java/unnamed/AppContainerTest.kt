package unnamed

import android.os.Looper
import androidx.media3.exoplayer.scheduler.Requirements
import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.data.local.AppDatabase
import org.junit.Assert.assertEquals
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
        assertSame(database.getChannelDao(), container.contentRepository().database)
        val downloads = container.downloadManager.getValue() as DownloadCoordinator
        val controller = container.downloadManagerController()
        assertSame(downloads, controller.downloadManager)
        assertSame(container.downloadIndexProvider.getValue(), controller.storageHolder)
        shadowOf(Looper.getMainLooper()).idle()
        // As kind 10 sets them: one download at a time, ten retries, Wi-Fi only while the setting is on.
        assertEquals(1, downloads.manager.maxParallelDownloads)
        assertEquals(10, downloads.manager.minRetryCount)
        assertEquals(Requirements(Requirements.NETWORK_UNMETERED), downloads.manager.requirements)
        assertEquals(0, downloads.pendingMessages)
    }
}
