package unnamed;

/* Stand-in for material3's ColorScheme: a is primary, mutedText onSurfaceVariant (packed Colors). */
public final class f80 {
    public final long a;
    public final long mutedText = 0xFF49454FL << 32;

    public f80(long primary) {
        this.a = primary;
    }
}
