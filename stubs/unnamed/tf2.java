package unnamed;

/* Stand-in for material3's theme values (MaterialTheme colors and typography). */
public final class tf2 extends ThemeData {
    public final f80 a;
    public final Typography b;

    public tf2(f80 colors, Typography typography) {
        super(colors, typography);
        this.a = colors;
        this.b = typography;
    }

    /** Typography: the text styles the screens read. */
    public static final class Typography {
        public final in4 j = new in4();
        /** labelLarge (m) and labelSmall (o) */
        public final in4 m = new in4();
        public final in4 o = new in4();
        public final in4 headline = new in4();
        public final in4 sectionTitle = new in4();
        public final in4 caption = new in4();
    }
}
