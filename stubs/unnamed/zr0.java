package unnamed;

/* Stand-in for material-icons' cached Filled.Settings icon. */
public final class zr0 {
    public static nq1 l;

    private zr0() {
    }
}
