/*
 * Adds nothing to InsetsController and only passes the window and decor view controller up.
 */
package unnamed;

import android.view.Window;

/** The insets controller for API 30 to 34. */
public final class InsetsControllerApi30 extends InsetsController {
    public InsetsControllerApi30(Window window, DecorViewController controller) {
        super(window, controller);
    }
}
