/*
 * Carries a kind byte for a lambda, and offers a static method that throws IllegalStateException
 * with the given message.
 */
package unnamed;

/** A LazyRow spacing alignment of the given kind; o(message) is Kotlin's error(message). */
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
