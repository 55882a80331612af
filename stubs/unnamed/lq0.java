package unnamed;

/* Stand-in for material-icons' cached icons (Filled.KeyboardArrowDown, AutoMirrored.Filled.List). */
public final class lq0 {
    public static nq1 a;
    public static nq1 b;

    private lq0() {
    }
}
