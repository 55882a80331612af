/*
 * Owns one media3 DownloadManager built from the given context, database, cache, upstream factory
 * and executor. It also owns a Handler on the manager's application looper that applies queued
 * setting changes. maxParallel and retryLimit start at DownloadManager's own defaults, and
 * applyRequirements passes a RequirementFlags' requirements straight to setRequirements.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.offline.DownloadManager;

import java.util.concurrent.Executor;

/**
 * media3's DownloadManager, which is final, held as manager. The container sets the parallel-download
 * and retry settings the way DownloadManager's setters do inside: it changes the field, counts a
 * pending message and posts message 5 (max parallel downloads) or 6 (min retry count) with the
 * value; handler hands each one to the real setter.
 */
public final class DownloadCoordinator {
    public final DownloadManager manager;
    public int maxParallel = DownloadManager.DEFAULT_MAX_PARALLEL_DOWNLOADS;
    public int retryLimit = DownloadManager.DEFAULT_MIN_RETRY_COUNT;
    public int pendingMessages;
    public final Handler handler;

    public DownloadCoordinator(Context context, DatabaseProvider databaseProvider, Cache cache, DataSource.Factory upstream, Executor executor) {
        manager = new DownloadManager(context, databaseProvider, cache, upstream, executor);
        // The callback returns true to mark each message handled and runs on the application
        // looper's thread, so the setters run there whichever thread posted the message.
        handler = new Handler(manager.getApplicationLooper(), message -> {
            if (message.what == 5) {
                manager.setMaxParallelDownloads(message.arg1);
            } else {
                manager.setMinRetryCount(message.arg1);
            }
            // The count drops only after the setter returns, so a setter that throws leaves
            // pendingMessages unchanged.
            pendingMessages--;
            return true;
        });
    }

    public void applyRequirements(RequirementFlags flags) {
        manager.setRequirements(flags.requirements);
    }
}
