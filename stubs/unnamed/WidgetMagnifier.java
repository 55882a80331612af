package unnamed;

import android.widget.Magnifier;

/* Stand-in for foundation's PlatformMagnifierImpl: holds the platform Magnifier. */
public final class WidgetMagnifier implements MagnifierHandle {
    public final Magnifier magnifier;

    public WidgetMagnifier(Magnifier magnifier) {
        this.magnifier = magnifier;
    }
}
