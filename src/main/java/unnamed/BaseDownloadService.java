package unnamed;

import android.app.Notification;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.Scheduler;

import dev.melralix.iptv.IptvApp;
import dev.melralix.iptv.R;

import java.util.List;

/**
 * media3's DownloadService over the container's download manager. Notification 464 on channel
 * "downloads", refreshed every second while downloads run.
 */
public abstract class BaseDownloadService extends DownloadService {

    public BaseDownloadService() {
        super(464, 1000, "downloads", R.string.downloads_title, 0);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        return ((DownloadCoordinator) ((IptvApp) getApplication()).getContainer().downloadManager.getValue()).manager;
    }

    // No scheduler: downloads that wait for Wi-Fi resume while the app or the service runs.
    @Override
    protected Scheduler getScheduler() {
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        return new Notification.Builder(this, "downloads").setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.download_notification_title)).setOngoing(true).build();
    }
}
