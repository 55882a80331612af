package unnamed;

import java.util.Objects;

// Stands in for a merged Kotlin helper class as the code reaches it; k is Intrinsics.areEqual.
public final class mw1 {
    /** The top bar's downloads, settings and account icons (ScreenIconContent ids 7-9). */
    public static final sf1 e = new ScreenIconContent((byte) 7);
    public static final sf1 f = new ScreenIconContent((byte) 8);
    public static final sf1 g = new ScreenIconContent((byte) 9);

    /** background(modifier, color, shape): the packed sRGB Color's ARGB as the view's background. */
    public static el2 m(el2 modifier, long color, Object shape) {
        return modifier.P(node -> node.view.setBackgroundColor((int) (color >>> 32)));
    }

    public static boolean k(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
