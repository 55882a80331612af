package unnamed;

/* Stand-in for compose pieces: the ArrowBack icon and a slot composable that shows nothing. */
public final class lw1 {
    /** graphicsLayer and drawWithContent: nothing is drawn here. */
    public static Modifier H(Modifier modifier, float scaleX, float scaleY, float alpha, float shadow, Object shape, boolean clip, int defaults) {
        // Scale, alpha, shadow and clip are ignored here, unlike Compose's graphicsLayer, which
        // applies them.
        return modifier;
    }

    public static Modifier D(Modifier modifier, Fn1 draw) {
        return modifier;
    }

    /** RectangleShape */
    public static final Object r = new Object();

    private lw1() {
    }

    /** AutoMirrored.Filled.ArrowBack */
    public static nq1 F() {
        return new nq1("AutoMirrored.Filled.ArrowBack");
    }

    /** An unidentified library composable (ScreenIconContent id 18); it shows nothing here. */
    public static void k(Object argument, ComposerAdapter composer, int changed) {
    }
}
