/*
 * Static steps of data-class style hashing and string building that work only on the values the
 * caller passes and keep no state.
 */
package unnamed;

/** The hashCode and toString steps of data classes. */
public final class ObjectHelpers {
    private ObjectHelpers() {
    }

    /** One step of a data class hash: (hash + value's hash) * multiplier. */
    public static int mixHash(int value, int hash, int multiplier) {
        // Integer.hashCode(int) returns the value itself, so hash 1, value 5 and multiplier 31
        // give (1 + 5) * 31 = 186, with int overflow wrapping silently.
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** The last field of a data class toString, then its closing text. */
    public static String appendClosing(StringBuilder builder, int value, String closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
