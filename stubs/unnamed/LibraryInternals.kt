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
interface SocketAdapter {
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

// SegmentSeekMap's two parts: media3's Xing seeker (MpegAudioUtil.Header as bn2) and
// Compose's flow layout building blocks (overflow state nb1, block result ib1, IntIntPair uu1).
class bn2 {
    @JvmField var a = 0
    @JvmField var b: String? = null
    @JvmField var c = 0
    @JvmField var d = 0
    @JvmField var e = 0
    @JvmField var f = 0
    @JvmField var g = 0
}

class qm2

object rx4 {
    @JvmStatic fun V(sampleRate: Int, samples: Long) = androidx.media3.common.util.Util.sampleCountToDurationUs(samples, sampleRate)
}

class nb1

class ib1(@JvmField val a: Boolean, @JvmField val b: Boolean)

class uu1(@JvmField val a: Long) {
    companion object {
        @JvmStatic fun a(first: Int, second: Int) = (first.toLong() shl 32) or (second.toLong() and 0xFFFFFFFFL)
    }
}

object ae0 {
    // Unidentified: the low half of a packed value.
    @JvmStatic fun h(value: Long) = value.toInt()
}

// TimeoutSourceFactory's Compose animation specs: sf/z81 make a vectorized spec (oy4) for a
// converter (vs4); ka4 delays one.
interface sf {
    fun a(vs: vs4): oy4
}

interface z81 : sf

interface oy4

class vs4

class ka4(@JvmField val inner: oy4, @JvmField val delay: Long) : oy4
