package unnamed;

import android.view.View;

/* Stand-in for foundation's PlatformMagnifierFactory. */
public interface MagnifierProvider {
    boolean isSupported();

    MagnifierHandle create(View view, boolean useTextDefault, long size, float cornerRadius, float elevation,
                           boolean clippingEnabled, ScreenDensity density, float initialZoom);
}
