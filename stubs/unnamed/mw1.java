package unnamed;

/* Stand-in for the top bar's icon contents and compose-foundation's background modifier. */
public final class mw1 {
    /** The top bar's downloads, settings and account icons (ScreenIconContent ids 7-9). */
    public static final Fn2 e = new ScreenIconContent((byte) 7);
    public static final Fn2 f = new ScreenIconContent((byte) 8);
    public static final Fn2 g = new ScreenIconContent((byte) 9);

    /** background(modifier, color, shape): the packed sRGB Color's ARGB as the view's background. */
    public static Modifier m(Modifier modifier, long color, Object shape) {
        // The shape is ignored, so the fill is always rectangular; Compose's background fills the
        // given shape.
        return modifier.then(node -> node.view.setBackgroundColor((int) (color >>> 32)));
    }
}
