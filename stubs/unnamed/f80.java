package unnamed;

/*
 * Stand-in for material3's ColorScheme: a is primary, mutedText onSurfaceVariant (packed Colors).
 * As the slider's ColorScheme: the track is surfaceVariant, major ticks onSurfaceVariant, the
 * accent primary, minor ticks outline, onAccent onPrimary.
 */
public final class f80 extends ColorScheme {
    public final long a;
    public final long mutedText = 0xFF49454FL << 32;
    /** onPrimary, onSurface and outlineVariant (packed Colors). */
    public final long b = 0xFFFFFFFFL << 32;
    public final long q = 0xFF1D1B20L << 32;
    public final long B = 0xFFCAC4D0L << 32;

    public f80(long primary) {
        super(0xFFE7E0ECL << 32, 0xFF49454FL << 32, primary, 0xFF79747EL << 32, 0xFFFFFFFFL << 32);
        this.a = primary;
    }
}
