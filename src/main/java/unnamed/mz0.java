package unnamed;

/** Kotlin's error(message) as the compiled code names it. */
public final class mz0 {
    /** Alignment lambda kind (5: LazyRow's spacedBy alignment). */
    public final byte kind;

    public mz0(byte kind) {
        this.kind = kind;
    }

    public static void o(String message) {
        throw new IllegalStateException(message);
    }
}
