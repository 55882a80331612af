package unnamed

import java.io.IOException

/** An update failure as the text resource that names it. */
object Errors {
    @JvmStatic
    fun toMessage(error: Throwable): Int =
        if (error is IOException) dev.melralix.iptv.R.string.update_error_network else dev.melralix.iptv.R.string.update_error_unexpected
}
