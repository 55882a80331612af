package unnamed;

/* Stand-in for a material-icons getter (the guide icon). */
public final class nq0 {
    private nq0() {
    }

    public static nq1 C() {
        return new nq1("Filled.DateRange");
    }
}
