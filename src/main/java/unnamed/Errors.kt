package unnamed

import java.io.IOException

object Errors {
    /** A when over a closed set of cases met none of them (Kotlin's NoWhenBranchMatchedException). */
    @JvmStatic
    fun unexpectedCase(): Unit = throw NoWhenBranchMatchedException()

    /** An update failure as the text resource that names it. */
    @JvmStatic
    fun toMessage(error: Throwable): Int =
        if (error is IOException) dev.melralix.iptv.R.string.update_error_network else dev.melralix.iptv.R.string.update_error_unexpected

    /** androidx.collection's throwIndexOutOfBoundsException. */
    @JvmStatic
    fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
