package unnamed;

/* Stand-in for foundation's Arrangement statics: i is Arrangement.Top (LinearLayout's own order). */
public final class pd0 {
    public static final Object i = new Object();

    /** Arrangement.Start */
    public static final Object g = new Object();

    private pd0() {
    }
}
