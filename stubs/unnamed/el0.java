package unnamed;

/* Stand-in for material-icons' cached Filled.Info icon. */
public final class el0 {
    public static nq1 e;

    private el0() {
    }
}
