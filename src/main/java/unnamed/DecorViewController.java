/*
 * Holds one View, set once in the constructor and exposed as a final public field.
 */
package unnamed;

import android.view.View;

/** The decor view the window insets controller works on (WindowInsetsControllerCompat's view). */
public final class DecorViewController {
    public final View view;

    public DecorViewController(View view) {
        this.view = view;
    }
}
