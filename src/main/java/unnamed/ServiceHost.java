/*
 * Runs media3's download service without letting the library post its own foreground notification,
 * and hands that job to a HostManager built over the service's download manager. onCreate sets up
 * the notification channel, then the superclass, then manager. onDestroy undoes them in reverse
 * order.
 */
package unnamed;

import android.app.Notification;

import androidx.media3.common.util.NotificationUtil;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadService;

import dev.melralix.iptv.R;

import java.util.List;

/**
 * media3's DownloadService with its foreground notification run by DownloadNotificationUpdater's
 * updateNotification (media3's notification updater with the app's notification inlined). The
 * library's own updater is private, so media3 is given no notification id and manager drives this
 * one from the download manager's events.
 */
public abstract class ServiceHost extends DownloadService {
    public HostManager manager;

    public ServiceHost() {
        super(FOREGROUND_NOTIFICATION_ID_NONE);
    }

    @Override
    public void onCreate() {
        // The channel must exist before manager can post to it, so it is created first; creating a
        // channel that already exists raises no error on Android.
        NotificationUtil.createNotificationChannel(this, "downloads", R.string.downloads_title, 0, NotificationUtil.IMPORTANCE_LOW);
        super.onCreate();
        manager = new HostManager(this, getDownloadManager());
    }

    @Override
    public void onDestroy() {
        manager.release();
        super.onDestroy();
    }

    // media3 asks for it only when it runs the notification itself.
    @Override
    protected final Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        // Final, so no subclass can supply a second notification alongside the one manager drives.
        throw new UnsupportedOperationException();
    }
}
