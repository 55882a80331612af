/*
 * Connects the download service to the single DownloadManager the app container owns. It reads
 * that manager through the container's lazy downloadManager field each time Media3 asks for it.
 */
package unnamed;

import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.scheduler.Scheduler;

import dev.melralix.iptv.IptvApp;

/**
 * The app's download service over the container's download manager; its notification comes from
 * ServiceHost.
 */
public abstract class BaseDownloadService extends ServiceHost {

    @Override
    protected DownloadManager getDownloadManager() {
        // The application must be the app's own Application class, or this cast fails.
        return ((DownloadCoordinator) ((IptvApp) getApplication()).getContainer().downloadManager.getValue()).manager;
    }

    // No scheduler: downloads that wait for Wi-Fi resume while the app or the service runs.
    @Override
    protected Scheduler getScheduler() {
        return null;
    }
}
