package unnamed;

/* Stand-in for material3's ColorScheme: a is primary (a packed Color). */
public final class f80 {
    public final long a;

    public f80(long primary) {
        this.a = primary;
    }
}
