/*
 * Wraps a SystemBarStyle so Java code can build one from a dark-mode check. The result reaches
 * EdgeToEdge through ActivityExtensions.
 */
package unnamed;

import android.graphics.Color;

import androidx.activity.SystemBarStyle;

/**
 * A system bar style: androidx.activity's SystemBarStyle.auto with transparent scrims in both
 * modes; the lambda tells whether the resources are in dark mode.
 */
public final class BarStyle {
    public final SystemBarStyle style;

    public BarStyle(DarkModeDetector detectDarkMode) {
        style = SystemBarStyle.Companion.auto(Color.TRANSPARENT, Color.TRANSPARENT, detectDarkMode);
    }
}
