package dev.melralix.iptv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ProviderServer;
import unnamed.ScreenPrinter;

/**
 * The start command, not a test (surefire runs it only when named: -Dtest=StartApp): starts the
 * provider stand-in on 127.0.0.1 (account demo / demo), launches the manifest's launcher activity as
 * Robolectric does for a launcher intent, with the stand-in's address as the login form's server,
 * runs the main looper until the screen settles, prints the screen and draws it to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ProviderServer provider = new ProviderServer("demo", "demo", false);
        String server = provider.start();
        System.out.println("Provider stand-in: " + server + " (demo / demo)");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity returns null when the package declares no launcher activity, and reading
        // activityInfo then throws.
        ActivityInfo info = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        launch.setClassName(info.packageName, info.name);
        // The activity's saved state starts from the launch extras: the form's server field.
        launch.putExtra("server", server);
        // setup takes the activity through create, start, post-create, resume and visible, so its
        // first frame exists before the loop.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Work on other threads (network, database) posts back to the main looper: run it until
        // the screen has not changed for a second, at most 20 seconds.
        String shown = "";
        long stableSince = System.currentTimeMillis();
        // The loop ends at whichever comes first: one second with no change in the printed text,
        // or 20 seconds in all. A screen that keeps changing stops at 20 seconds with its last
        // print.
        for (long end = stableSince + 20_000; System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 1_000; ) {
            shadowOf(Looper.getMainLooper()).idle();
            String now = ScreenPrinter.print(screen);
            if (!now.equals(shown)) {
                shown = now;
                stableSince = System.currentTimeMillis();
            }
            // The pause lets other threads post their results between idles.
            Thread.sleep(50);
        }
        System.out.println(shown);
        // Math.max keeps the bitmap at least 1 by 1, because createBitmap throws for a zero width
        // or height, which a view that was never laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create
        // directories.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        provider.stop();
    }
}
