/*
 * Shows the main screen drawn edge to edge, after asking the download service to initialise. Each
 * time the activity starts, it resets the shared download manager controller, but only if that
 * controller was restored and has no retries counted.
 */
package dev.melralix.iptv;

import android.content.Intent;
import android.os.Bundle;

import dev.melralix.iptv.data.download.IptvDownloadService;

import unnamed.ActivityExtensions;
import unnamed.BarStyle;
import unnamed.DarkModeDetector;
import unnamed.BaseComponentActivity;
import unnamed.ContentSetter;
import unnamed.DownloadManagerController;
import unnamed.MainComposables;

public final class MainActivity extends BaseComponentActivity{

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ActivityExtensions.enableEdgeToEdge(
            this,
            new BarStyle(new DarkModeDetector((byte) 5)), new BarStyle(new DarkModeDetector((byte)5))
        );
        // A refused service start, such as one attempted from the background, must not stop the
        // screen from opening, so the exception is swallowed.
        try {
            startService(new Intent(this, IptvDownloadService.class)
                .setAction("androidx.media3.exoplayer.downloadService.action.INIT"));
        }catch(IllegalStateException e){
            // Ignored when the service cannot be started right now.
        }
        ContentSetter.setContent(this, MainComposables.mainScreen);
    }

    @Override
    public final void onStart(){
        super.onStart();
        DownloadManagerController controller = ((IptvApp) getApplication()).getContainer().downloadManagerController();
        // A reset needs both conditions; a restored controller with a nonzero retry count is left
        // untouched.
        if(controller.isRestored && controller.retryCount == 0) controller.reset();
    }
}
