/*
 * Holds static helpers for impossible branches and bad indexes: unexpectedCase and unreachable
 * always throw NoWhenBranchMatchedException, throwIndexOutOfBounds throws with the given message,
 * and toMessage turns an update error into its UI message through UpdateUiUtils.
 */
package unnamed

object Errors {
    /** A when over a closed set of cases met none of them (Kotlin's NoWhenBranchMatchedException). */
    @JvmStatic
    fun unexpectedCase(): Unit = throw NoWhenBranchMatchedException()

    /** An update failure as the message that names it. */
    @JvmStatic
    fun toMessage(error: UpdateError): UiMessage = UpdateUiUtils.toUiMessage(error)

    /** androidx.collection's throwIndexOutOfBoundsException. */
    @JvmStatic
    fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)

    /** A branch the types rule out was taken (kotlin's NoWhenBranchMatchedException). */
    @JvmStatic
    fun unreachable(): Nothing = throw NoWhenBranchMatchedException()
}
