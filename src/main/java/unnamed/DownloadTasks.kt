/*
 * Keeps a controller in step with Media3's download manager and runs its single-step download
 * work. The listener writes each changed download into the controller's downloadsById map under
 * its request id and drops removed ones. After every such change it asks the controller to
 * recompute its states; on initialization it reloads all downloads instead. The runnable and the
 * two suspend tasks each wrap one call: a refresh of either kind, queueing a request through the
 * app's download service, or reading one download from the manager's index.
 */
package unnamed

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import dev.melralix.iptv.data.download.IptvDownloadService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The controller's delayed refreshes: 0 recomputes the list from the known downloads, 1 reloads them. */
class DownloadRefresh(val controller: DownloadManagerController, val kind: Byte) : Runnable {
    override fun run() {
        // Only 0 recomputes; 1 and any other value reload.
        if (kind.toInt() == 0) controller.updateDownloadStates() else controller.loadDownloads()
    }
}

/** Keeps the controller's downloads in step with the download manager. */
class DownloadStateListener(val controller: DownloadManagerController) : DownloadManager.Listener {
    override fun onInitialized(downloadManager: DownloadManager) {
        controller.loadDownloads()
    }

    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        // The map is written before the recompute below so the recompute sees this download, and
        // keying by request id keeps one entry per download.
        controller.downloadsById[download.request.id] = download
        controller.updateDownloadStates()
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        controller.downloadsById.remove(download.request.id)
        controller.updateDownloadStates()
    }

    override fun onRequirementsStateChanged(downloadManager: DownloadManager, requirements: androidx.media3.exoplayer.scheduler.Requirements, notMetRequirements: Int) {
        // No entry in the map changes here; only the states are recomputed.
        controller.updateDownloadStates()
    }
}

/** Queues a prepared request through the download service, which runs it in the foreground. */
class QueueDownloadTask(val controller: DownloadManagerController, val item: DownloadItem, val request: DownloadRequest, completion: Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DownloadService.sendAddDownload(controller.contextHolder.context, IptvDownloadService::class.java, request, false)
    }
}

/** Reads one download from the download index. */
class ReadDownloadTask(val controller: DownloadManagerController, val downloadId: String, completion: Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> Download? {
    override suspend fun invoke(scope: CoroutineScope): Download? = controller.downloadManager.manager.downloadIndex.getDownload(downloadId)
}
