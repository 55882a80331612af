package unnamed

import android.content.Intent
import android.database.Cursor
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
import kotlinx.coroutines.CoroutineScope

class DownloadManagerController(
    val downloadManager: DownloadCoordinator,
    val storageHolder: DownloadIndexProvider,
    val contextHolder: ContextStorage,
    downloadDir: File,
    val freeSpaceProvider: OneArgFunctionRef,
    val requirementsChecker: CoroutineScope,
    val foregroundHelper: NoArgFunctionRef
) {
    val backgroundDispatcher: sg0 = yn0.n
    val ioDispatcher: sg0 = he2.a
    val clock: cf1 = sv0.s
    val stateStore: cf1 = qv0(downloadDir, 0.toByte())
    val downloadsById = LinkedHashMap<String, gu0>()
    val downloadListFlow: ua4 = mw1.f(null)
    val downloadList: yg3 = al0.j(downloadListFlow)
    val errorFlow: ua4 = mw1.f(null)
    val errorState: yg3 = al0.j(errorFlow)
    val progressFlow: ba1 =
        kl.Y(uv(downloadList, 1.toByte()))
    val pendingFlow: ua4 = mw1.f(null)
    val pendingState: yg3 = al0.j(pendingFlow)
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val updateRunnable: rv0 = rv0(this, 0.toByte())
    val progressRunnable: rv0 = rv0(this, 1.toByte())
    var retryCount: Int = 0
    var isPaused: Boolean = false
    var isRestored: Boolean = false
    var lastUpdateTime: Long? = null
    val pendingIds = LinkedHashSet<String>()
    val notifiedIds = LinkedHashSet<String>()
    val stoppedIds = LinkedHashSet<String>()

    /**
     * The listener is added before the first load, so changes that arrive after loading still
     * reach this controller. Loading happens here only when downloadManager.h is already set.
     */
    init {
        downloadManager.e.add(wv0(this))
        if (downloadManager.h) {
            loadDownloads()
        }
    }

    /**
     * The storage holder is replaced only when the flag read under current.m is set. The pending
     * ids are dropped, but the notified and stopped sets are kept.
     */
    fun reset() {
        isPaused = false
        isRestored = false
        lastUpdateTime = clock.a() as Long?
        pendingIds.clear()
        val current = storageHolder.b
        val released = synchronized(current.m) {
            current.l
        }
        if (released) {
            storageHolder.b = ww(storageHolder.a)
        }
        downloadManager.c(false)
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
        val notMetRequirements = downloadManager.l
        val entries = ArrayList<lu0>()
        for (download in downloadsById.values) {
            val downloadId = download.a.l
            // Only downloads in state 2 with a known length are checked. The add makes the check
            // run once per id.
            if (download.b == 2 && download.e > 0 && notifiedIds.add(downloadId)) {
                val progress = download.h
                // A negative byte count means nothing is known yet, so it counts as 0. Example:
                // length 500 MB with 120 MB done needs 380 MB.
                val stop: Long = if (progress.a >= 0) progress.a else 0L
                val requiredBytes = download.e - stop
                // The rest of the download must leave 200 MB free; a failed lookup counts as enough room.
                val fitsStorage: Boolean = try {
                    (requiredBytes + 200 * 1024 * 1024) <= (stateStore.a() as Number).toLong()
                } catch (e: RuntimeException) {
                    true
                }

                // The download is stopped with reason 2. The state 1 branch below shows that
                // reason as iv0.
                if (!fitsStorage) {
                    val context = contextHolder.a
                    context.startService(
                        Intent(
                            context,
                            IptvDownloadService::class.java
                        ).setAction("androidx.media3.exoplayer.downloadService.action.SET_STOP_REASON")
                            .putExtra("foreground", false).putExtra("content_id", downloadId)
                            .putExtra("stop_reason", 2)
                    )
                }
            }
            // Downloads whose data cv0.a cannot turn back into an item are left out of the list.
            val item = cv0.a(download.a) ?: continue
            val contains = stoppedIds.contains(download.a.l)
            // A negative fraction means unknown and gives a null percent. Otherwise it is
            // truncated and clamped, so 104.7 becomes 100.
            val floatVal = download.h.b.takeIf { it >= 0f }
            val percent = floatVal?.toInt()?.coerceIn(0, 100)
            val status: lv0? = when (download.b) {
                // Bits 2 and 1 of the unmet requirement flags are passed separately.
                0 -> kv0(
                    (notMetRequirements and 2) != 0,
                    (notMetRequirements and 1) != 0
                )
                1 -> if (download.f != 2) jv0(percent) else iv0
                2 -> gv0(percent)
                3 -> fv0
                // A state 4 download whose id is in stoppedIds is shown as iv0, not hv0.
                4 -> if (!contains) hv0 else iv0
                7 -> gv0(percent)
                else -> null
            }
            if (status != null) {
                val progress = download.h
                val downloadedBytes =
                    if (progress.a < 0) 0L else progress.a
                val totalBytes = if (download.e > 0) download.e else null
                entries.add(lu0(item, status, downloadedBytes, totalBytes, download.c))
            }
        }
        val sorted =
            s70.t0(entries, ad1(9.toByte()))
        downloadListFlow.m(null, sorted)
        // While any entry is gv0 (states 2 and 7), the list refreshes every second.
        if (sorted.any { it.b is gv0 }) {
            mainHandler.postDelayed(updateRunnable, 1000)
        }
    }

    fun loadDownloads() {
        val flow = errorFlow
        val manager = downloadManager
        downloadsById.clear()
        try {
            manager.b.g().use { downloads ->
                val cursor: Cursor = downloads.l
                // A fresh cursor sits before the first row, so stepping by one visits every row.
                while (cursor.moveToPosition(cursor.position + 1)) {
                    val entry = wm0.e(cursor)
                    downloadsById[entry.a.l] = entry
                }
            }
            flow.k(null)
        } catch (error: IOException) {
            flow.m(null, th(error))
        }
        // In-memory downloads from the manager overwrite stored rows with the same id.
        manager.n.forEach { download ->
            downloadsById[download.a.l] = download
        }
        updateDownloadStates()
    }

    suspend fun prepareDownload(item: qu0) {
        // Throws mu0 when no server is available, before any other check.
        val server: zh0 = freeSpaceProvider.b() ?: throw mu0(vh.a)
        val streamId = item.b
        val extension = item.e
        // Items with the m3u8 extension, in any letter case, are refused and nothing is queued.
        if (wc4.y(extension, "m3u8", true)) {
            mz0.m("HLS i\u00e7erik indirilemez")
            return
        }
        val url = when (bv0.`$SwitchMap$unnamed$gf0`[item.a.ordinal]) {
            1 -> gc4.b(server, streamId, extension)
            else -> gc4.c(server, streamId, extension)
        }
        // The id and the cache key are both item.a(). The serialized item travels as UTF-8 request
        // data.
        val request = av0(
            item.a(),
            Uri.parse(url),
            null,
            hk3.p,
            null,
            item.a(),
            cv0.a.d(qu0.Companion.serializer(), item)
                .toByteArray(Charsets.UTF_8),
            null,
            null
        )
        wf2.l0(ioDispatcher, qh0(this, item, request, null, 2.toByte()))
    }

    suspend fun fetchAndStart(downloadId: String) {
        val download = wf2.l0(ioDispatcher, uv0(this, downloadId, null, 1.toByte())) as gu0?
        if (download != null && download.b != 3) {
            val job = cv0.a(download.a)
            if (job != null) {
                prepareDownload(job)
            }
        }
    }

    fun isDownloading(): Boolean {
        val manager = downloadManager
        // Reports false whenever manager.i is set, whatever the download states.
        return if (manager.i) false else manager.n.any { it.b == 2 }
    }

    companion object {
        @JvmField
        val companionInstance: tv0 = tv0()
    }
}
