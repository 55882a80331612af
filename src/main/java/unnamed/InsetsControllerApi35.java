/*
 * Like the API 30 variant, it only forwards its constructor arguments, so both behave identically.
 */
package unnamed;

import android.view.Window;

/** The insets controller for API 35 and up. */
public final class InsetsControllerApi35 extends InsetsController {
    public InsetsControllerApi35(Window window, DecorViewController controller) {
        super(window, controller);
    }
}
