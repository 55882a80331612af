package unnamed;

import androidx.compose.runtime.CompositionLocalKt;

/* Stand-in for material3's theme local; its default is the baseline light primary colour. */
public final class vf2 {
    public static final CompositionLocalKey a = new CompositionLocalKey(CompositionLocalKt.staticCompositionLocalOf(
            () -> new tf2(new f80(0xFF6750A4L << 32), new tf2.Typography())));

    private vf2() {
    }
}
