package unnamed;

/* Stand-in for a material-icons getter (the unpin icon). */
public final class ir0 {
    private ir0() {
    }

    public static nq1 J() {
        return new nq1("Filled.PushPin");
    }
}
