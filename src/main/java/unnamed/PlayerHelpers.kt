/*
 * Thin static wrappers over Kotlin standard-library calls, for code that reaches them as static
 * methods.
 */
package unnamed

// Kotlin standard-library calls PlaybackEventHandler uses; StringUtils.close is Closeable.close
// without Java's checked exception (ActionFunction 0 wraps it).

object StringUtils {
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic fun isBlank(text: CharSequence) = text.isBlank()

    @JvmStatic fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean) = text.contains(other, ignoreCase)

    @JvmStatic fun close(closeable: java.io.Closeable) = closeable.close()
}

object CollectionDefaults {
    /**
     * Only a real Collection reports its size: a list of 3 gives 3, while any other Iterable gives
     * default without being walked.
     */
    @JvmStatic fun collectionSizeOrDefault(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default
}

object EqualityUtils {
    @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b
}

object Unreachable {
    /**
     * Declared Nothing, so callers may use it where any value is expected, and it never returns.
     */
    @JvmStatic fun fail(): Nothing = throw NoWhenBranchMatchedException()
}
