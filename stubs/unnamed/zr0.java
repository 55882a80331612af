package unnamed;

/* Stand-in for material-icons' cached Filled.Settings icon. */
public final class zr0 {
    public static nq1 l;

    /** The default kind of SwitchedFunction: a draw call (unidentified), nothing drawn here. */
    public static void Z(uy0 scope, CursorUtils owner, Object value) {
    }

    /** The player's per-item download button (ComposeContentLambda 5): not shown here. */
    public static void G(lv0 status, boolean active, cf1 onClick, mg1 composer, int changed) {
    }

    /** coerceIn(value, min, max) */
    public static float P(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private zr0() {
    }
}
