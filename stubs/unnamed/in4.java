package unnamed;

/* Stand-in for compose-ui-text's TextStyle; the TextView keeps its own style. */
public final class in4 extends TypeStyle {
    /** copy$default(color, fontSize, fontWeight, ...): the same style here. */
    public static in4 a(in4 style, long color, long fontSize, zd1 weight, Object fontStyle, long letterSpacing, long lineHeight,
                        Object align, int defaults) {
        return style;
    }
}
