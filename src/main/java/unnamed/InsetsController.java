/*
 * Hides the window's system bars through one WindowInsetsControllerCompat built over the window
 * and a DecorViewController's view. The API-specific subclasses add nothing, so every instance
 * behaves the same. Call applyBarsBehavior so that a swipe can bring the hidden bars back.
 */
package unnamed;

import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The system bars controller of PlayerActivity: androidx.core's WindowInsetsControllerCompat,
 * which picks its implementation for the API level as the subclasses' names say.
 */
public abstract class InsetsController {
    public final WindowInsetsControllerCompat delegate;

    protected InsetsController(Window window, DecorViewController controller) {
        delegate = new WindowInsetsControllerCompat(window, controller.view);
    }

    public final void hideBars() {
        // systemBars covers both the status and navigation bars, so both are hidden together.
        delegate.hide(WindowInsetsCompat.Type.systemBars());
    }

    /** Hidden bars come back for a while on a swipe from the edge. */
    public final void applyBarsBehavior() {
        delegate.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
