package unnamed;

/* Stand-in for compose-ui-text's TextStyle (TextStyle holds its colour); the TextView keeps its own style. */
public final class in4 extends TextStyle {
    public in4() {
        this(16L);
    }

    private in4(long color) {
        super(color);
    }

    /**
     * copy$default(color, fontSize, fontWeight, ...): a set bit of {@code defaults} leaves that
     * argument to the style; only a colour is kept (the slider's labels are drawn in it).
     */
    public static in4 a(in4 style, long color, long fontSize, FontWeight weight, Object fontStyle, long letterSpacing, long lineHeight,
                        Object align, int defaults) {
        // Unlike Compose's TextStyle.copy, which always builds a new TextStyle, this returns style
        // itself when the colour is unchanged or its bit is set.
        return (defaults & 1) == 0 && color != style.color() ? new in4(color) : style;
    }
}
