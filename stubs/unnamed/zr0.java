package unnamed;

/* Stand-in for material-icons' cached Filled.Settings icon. */
public final class zr0 {
    public static nq1 l;

    /** The default kind of SwitchedFunction: a draw call (unidentified), nothing drawn here. */
    public static void Z(uy0 scope, CursorUtils owner, Object value) {
    }

    private zr0() {
    }
}
