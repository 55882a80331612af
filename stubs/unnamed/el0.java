package unnamed;

/* Stand-in for material-icons' cached Filled.Info icon. */
public final class el0 {
    public static nq1 e;

    /** LazyRow (ComposeContentLambda 7's filter chips): not shown here. */
    public static void c(Modifier modifier, Object state, zz2 padding, pi arrangement, Object alignment, Object fling, boolean reverse,
            Object overscroll, Object userScroll, Fn1 content, ComposerAdapter composer, int changed, int defaults) {
    }

    private el0() {
    }
}
