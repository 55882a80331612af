/*
 * Adds nothing to InsetsController; it only passes the window and the decor view controller to the
 * base constructor.
 */
package unnamed;

import android.view.Window;

/** The insets controller for below API 30. */
public final class LegacyInsetsController extends InsetsController {
    public LegacyInsetsController(Window window, DecorViewController controller) {
        super(window, controller);
    }
}
