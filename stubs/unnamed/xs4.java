package unnamed;

/* Stand-in for compose statics: c is the argument ScreenIconContent id 19 passes. */
public final class xs4 {
    public static final Object c = new Object();

    /** SubcomposeLayout (ComposeContentLambda 0): nothing is subcomposed here. */
    public static void o(nd4 state, Modifier modifier, Fn2 measurePolicy, ComposerAdapter composer, int changed) {
    }

    /** An unidentified composable taking a builder (ComposeContentLambda 7's trailing slot); it shows nothing here. */
    public static void k(Fn1 builder, ComposerAdapter composer, int changed) {
    }

    /** An unidentified modifier on the speed text (wrapContentSize-like): the modifier as it is. */
    public static Modifier G(Modifier modifier) {
        return modifier;
    }

    private xs4() {
    }
}
