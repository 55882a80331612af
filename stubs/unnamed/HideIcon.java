package unnamed;

/* Stand-in for a material-icons getter (the hide icon). */
public final class HideIcon {
    private HideIcon() {
    }

    public static nq1 o() {
        return new nq1("Filled.VisibilityOff");
    }
}
