package unnamed;

import android.view.Gravity;

/* Stand-in for compose-ui's Alignment.Horizontal, as a view gravity. */
public final class er {
    public final int gravity;

    public er(int gravity) {
        this.gravity = gravity;
    }

    static final er CENTER = new er(Gravity.CENTER_HORIZONTAL);
}
