package unnamed;

/* Stand-in for material-icons' cached Filled.Info icon. */
public final class el0 {
    public static nq1 e;

    /** kotlin's Throwable.addSuppressed under this class's name. */
    public static void f(Throwable cause, Throwable suppressed) {
        cause.addSuppressed(suppressed);
    }

    private el0() {
    }
}
