package unnamed;

/* Stand-in for compose statics merged under this name: materializeModifier and two cached icons. */
public final class wf2 {
    /** Filled.AccountCircle, Filled.AspectRatio */
    public static nq1 y;
    public static nq1 z;

    private wf2() {
    }

    /** materializeModifier: the stand-in modifiers need no composition. */
    public static el2 U(mg1 composer, el2 modifier) {
        return modifier;
    }
}
