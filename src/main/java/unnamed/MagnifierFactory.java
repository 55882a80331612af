/*
 * Singleton provider that reports magnifiers as unsupported and, when asked, wraps an
 * android.widget.Magnifier built for the given view in a WidgetMagnifier.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;

public final class MagnifierFactory implements MagnifierProvider {

    public static final MagnifierFactory INSTANCE = new MagnifierFactory();

    @Override
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final MagnifierHandle create(View view, boolean useTextDefault, long size, float cornerRadius, float elevation,
            boolean clippingEnabled, ScreenDensity density, float initialZoom) {
        return new WidgetMagnifier(new Magnifier(view));
    }
}
