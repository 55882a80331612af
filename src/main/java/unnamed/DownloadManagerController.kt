package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import dev.melralix.iptv.data.download.IptvDownloadService
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadCursor
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class DownloadManagerController(
    val downloadManager: DownloadCoordinator,
    val upstreamHolder: DownloadIndexProvider,
    val contextHolder: ContextStorage,
    downloadDir: File,
    val currentAccount: OneArgFunctionRef,
    val scope: CoroutineScope,
    val appVisible: NoArgFunctionRef
) {
    val backgroundDispatcher: CoroutineDispatcher = Dispatchers.Default
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val clock: () -> Long = System::currentTimeMillis
    val freeSpace: FreeSpace = FreeSpace(downloadDir, 0.toByte())
    val downloadsById = LinkedHashMap<String, Download>()
    val downloadListFlow = MutableStateFlow<List<DownloadEntry>?>(null)
    val downloadList: StateFlow<List<DownloadEntry>?> = downloadListFlow.asStateFlow()
    val errorFlow = MutableStateFlow<IOException?>(null)
    val errorState: StateFlow<IOException?> = errorFlow.asStateFlow()
    // The statuses by download key, as the player's download control reads them.
    val progressFlow: Flow<Map<String, DownloadStatus>> =
        downloadList.map { list -> list.orEmpty().associate { it.a.a() to it.b } }.distinctUntilChanged()
    val pendingFlow = MutableStateFlow<Any?>(null)
    val pendingState: StateFlow<Any?> = pendingFlow.asStateFlow()
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val updateRunnable: DownloadRefresh = DownloadRefresh(this, 0.toByte())
    val progressRunnable: DownloadRefresh = DownloadRefresh(this, 1.toByte())
    @JvmField var retryCount: Int = 0
    var isPaused: Boolean = false
    @JvmField var isRestored: Boolean = false
    var lastUpdateTime: Long? = null
    val pendingIds = LinkedHashSet<String>()
    val notifiedIds = LinkedHashSet<String>()
    val stoppedIds = LinkedHashSet<String>()
    // The players' hold on the downloads (DownloadHolder.controller): one for all players.
    @JvmField val playerHold = DownloadHolder.Controller(this)

    /**
     * The listener is added before the first load, so changes that arrive after loading still
     * reach this controller. Loading happens here only when the download manager is already initialized.
     */
    init {
        downloadManager.manager.addListener(DownloadStateListener(this))
        if (downloadManager.manager.isInitialized) {
            loadDownloads()
        }
    }

    /**
     * The upstream is replaced only when the released flag read under its lock is set. The pending
     * ids are dropped, but the notified and stopped sets are kept.
     */
    fun reset() {
        isPaused = false
        isRestored = false
        lastUpdateTime = clock()
        pendingIds.clear()
        val current = upstreamHolder.upstream
        val released = synchronized(current.lock) {
            current.released
        }
        if (released) {
            upstreamHolder.upstream = DownloadIndexProvider.Upstream(upstreamHolder.client)
        }
        downloadManager.manager.resumeDownloads()
    }

    /**
     * Pauses the downloads while a player streams from the network, false lets them go on: through
     * the download service, which owns the manager's pause (it resumes the downloads as it starts).
     */
    fun pauseForPlayback(paused: Boolean) {
        isPaused = paused
        val context = contextHolder.context
        if (paused) {
            DownloadService.sendPauseDownloads(context, IptvDownloadService::class.java, false)
        } else {
            DownloadService.sendResumeDownloads(context, IptvDownloadService::class.java, false)
        }
    }

    /**
     * Cancellation is rethrown so the caller's coroutine still cancels. Any other failure is
     * swallowed.
     */
    suspend fun startDownload(downloadId: String) {
        try {
            fetchAndStart(downloadId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    fun updateDownloadStates() {
        // Any queued run is dropped first, so at most one delayed refresh is pending at a time.
        mainHandler.removeCallbacks(updateRunnable)
        val notMetRequirements = downloadManager.manager.notMetRequirements
        val entries = ArrayList<DownloadEntry>()
        for (download in downloadsById.values) {
            val downloadId = download.request.id
            // Only downloading ones with a known length are checked. The add makes the check
            // run once per id.
            if (download.state == Download.STATE_DOWNLOADING && download.contentLength > 0 && notifiedIds.add(downloadId)) {
                val progress = download.bytesDownloaded
                // A negative byte count means nothing is known yet, so it counts as 0. Example:
                // length 500 MB with 120 MB done needs 380 MB.
                val stop: Long = if (progress >= 0) progress else 0L
                val requiredBytes = download.contentLength - stop
                // The rest of the download must leave 200 MB free; a failed lookup counts as enough room.
                val fitsStorage: Boolean = try {
                    (requiredBytes + 200 * 1024 * 1024) <= freeSpace.a()
                } catch (e: RuntimeException) {
                    true
                }

                // The download is stopped with reason 2. The stopped branch below shows that
                // reason as DownloadNoSpace.
                if (!fitsStorage) {
                    val context = contextHolder.context
                    context.startService(
                        Intent(
                            context,
                            IptvDownloadService::class.java
                        ).setAction(DownloadService.ACTION_SET_STOP_REASON)
                            .putExtra(DownloadService.KEY_FOREGROUND, false).putExtra(DownloadService.KEY_CONTENT_ID, downloadId)
                            .putExtra(DownloadService.KEY_STOP_REASON, 2)
                    )
                }
            }
            // Downloads whose data DownloadItemJson.a cannot turn back into an item are left out of the list.
            val item = DownloadItemJson.a(download.request) ?: continue
            val contains = stoppedIds.contains(download.request.id)
            // A negative fraction means unknown and gives a null percent. Otherwise it is
            // truncated and clamped, so 104.7 becomes 100.
            val floatVal = download.percentDownloaded.takeIf { it >= 0f }
            val percent = floatVal?.toInt()?.coerceIn(0, 100)
            val status: DownloadStatus? = when (download.state) {
                // The unmet unmetered-network and network requirements are passed separately.
                Download.STATE_QUEUED -> DownloadQueued(
                    (notMetRequirements and Requirements.NETWORK_UNMETERED) != 0,
                    (notMetRequirements and Requirements.NETWORK) != 0
                )
                Download.STATE_STOPPED -> if (download.stopReason != 2) DownloadPaused(percent) else DownloadNoSpace
                Download.STATE_DOWNLOADING -> DownloadRunning(percent)
                Download.STATE_COMPLETED -> DownloadDone
                // A failed download whose id is in stoppedIds is shown as DownloadNoSpace, not DownloadFailed.
                Download.STATE_FAILED -> if (!contains) DownloadFailed else DownloadNoSpace
                Download.STATE_RESTARTING -> DownloadRunning(percent)
                else -> null
            }
            if (status != null) {
                val progress = download.bytesDownloaded
                val downloadedBytes =
                    if (progress < 0) 0L else progress
                val totalBytes = if (download.contentLength > 0) download.contentLength else null
                entries.add(DownloadEntry(item, status, downloadedBytes, totalBytes, download.startTimeMs))
            }
        }
        val sorted =
            entries.sortedWith(NewestFirst(9.toByte()))
        downloadListFlow.value = sorted
        // While any entry is DownloadRunning (downloading or restarting), the list refreshes every second.
        if (sorted.any { it.b is DownloadRunning }) {
            mainHandler.postDelayed(updateRunnable, 1000)
        }
    }

    fun loadDownloads() {
        val flow = errorFlow
        val manager = downloadManager
        downloadsById.clear()
        try {
            manager.manager.downloadIndex.getDownloads().use { downloads ->
                val cursor: DownloadCursor = downloads
                // A fresh cursor sits before the first row, so stepping by one visits every row.
                while (cursor.moveToPosition(cursor.position + 1)) {
                    val entry = cursor.download
                    downloadsById[entry.request.id] = entry
                }
            }
            flow.value = null
        } catch (error: IOException) {
            flow.value = error
        }
        // In-memory downloads from the manager overwrite stored rows with the same id.
        manager.manager.currentDownloads.forEach { download ->
            downloadsById[download.request.id] = download
        }
        updateDownloadStates()
    }

    suspend fun prepareDownload(item: DownloadItem) {
        // Throws DownloadRefusedException when no server is available, before any other check.
        val server: Credentials = currentAccount.b() ?: throw DownloadRefusedException(DownloadErrors.NO_ACCOUNT)
        val streamId = item.b
        val extension = item.e
        // Items with the m3u8 extension, in any letter case, are refused and nothing is queued.
        if (extension.equals("m3u8", true)) {
            error("HLS i\u00e7erik indirilemez")
            return
        }
        val url = when (item.a) {
            DownloadType.MOVIE -> DownloadUrls.b(server, streamId, extension)
            else -> DownloadUrls.c(server, streamId, extension)
        }
        // The id and the cache key are both item.a(). The serialized item travels as UTF-8 request
        // data.
        val request = downloadRequest(
            item.a(),
            Uri.parse(url),
            null,
            emptyList(),
            null,
            item.a(),
            DownloadItemJson.json.encodeToString(DownloadItem.serializer(), item)
                .toByteArray(Charsets.UTF_8),
            null,
            null
        )
        withContext(ioDispatcher, QueueDownloadTask(this, item, request, null, 2.toByte()))
    }

    suspend fun fetchAndStart(downloadId: String) {
        val download = withContext(ioDispatcher, ReadDownloadTask(this, downloadId, null, 1.toByte()))
        if (download != null && download.state != Download.STATE_COMPLETED) {
            val job = DownloadItemJson.a(download.request)
            if (job != null) {
                prepareDownload(job)
            }
        }
    }

    fun isDownloading(): Boolean {
        val manager = downloadManager
        // Reports false whenever downloads are paused, whatever the download states.
        return if (manager.manager.downloadsPaused) false else manager.manager.currentDownloads.any { it.state == Download.STATE_DOWNLOADING }
    }

    companion object {
        @JvmField
        val lifecycle: AppLifecycle = AppLifecycle()
    }
}
