package unnamed

import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import javax.net.ssl.SSLSocket

// Stand-ins for library internals that Listener, Checkpoint, j0 and AlpnPlatform reach under
// shortened names; nothing builds those pieces yet.

// media3 analytics values as Listener's callbacks name them (EventTime, Events, Tracks, VideoSize,
// PlaybackException, CueGroup; final classes there).
class k6
class nt1
class c05
class o51
class vh2
class pl0

/** media3's Timeline, as ExoPlayerImplInternal's seek position holds it. */
abstract class oo4 : androidx.media3.common.Timeline()

/** Guava AbstractFuture's atomic helper as its waiter node (j0) reaches it. */
object PendingFuture {
    @JvmField val HELPER = WaiterHelper()
}

class WaiterHelper {
    fun setOwner(waiter: j0, thread: Thread) {
        waiter.owner = thread
    }
}

/** OkHttp's Android socket adapter as AlpnPlatform implements it. */
interface x74 {
    fun a(sslSocket: SSLSocket): String?
    fun b(sslSocket: SSLSocket): Boolean
    fun c(sslSocket: SSLSocket, hostname: String?, protocols: List<*>, ech: ux?)
    fun d(): Boolean
}

/** The host's ECH configuration bytes. */
class ux(@JvmField val l: ByteArray)

object u2 {
    @JvmStatic fun f(value: Any) = value
}

/** The platform version holder AlpnPlatform reads before each check. */
class t33 {
    companion object {
        @JvmField val a = t33()
    }
}

object d02 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun p(protocols: List<*>): List<String> = Platform.alpnProtocolNames(protocols as List<Protocol>)
}
