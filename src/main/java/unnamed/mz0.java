package unnamed;

/** Kotlin's error(message) as the compiled code names it. */
public final class mz0 {
    private mz0() {
    }

    public static void o(String message) {
        throw new IllegalStateException(message);
    }
}
