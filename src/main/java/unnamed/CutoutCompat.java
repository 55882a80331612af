/*
 * Holds static window helpers only; the private constructor prevents instances, and the cutout
 * helper changes the given LayoutParams in place.
 */
package unnamed;

import android.view.WindowManager;

/** Window layout helpers from API 28. */
public final class CutoutCompat {
    private CutoutCompat() {
    }

    /** Lets the window extend into the display cutout on the short edges. */
    public static void allowShortEdgesCutout(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
