package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState

/*
 * Stands in for the Compose runtime/ui/foundation/material3 and navigation internals that
 * SwitchedFunction's library kinds reach (saveable state holder, navigation controller and back
 * stack lifecycle, offset/padding placement, pointer interop, radio button canvas, recomposer
 * shutdown, scrollable drag, semantics of the bottom sheet scrim) and the app kinds' unidentified
 * receivers. Nothing here draws or schedules: each type has only the members those kinds call.
 */

/** DisposableEffectScope. */
class lt0

/** A DisposableEffect result: (owner, value, kind). */
class ho(@JvmField val owner: Any?, @JvmField val value: Any?, @JvmField val kind: Byte)

class s4(@JvmField val state: Any?, @JvmField val kind: Byte)

class wb(@JvmField val kind: Byte)

/** LazySaveableStateHolder: previouslyComposedKeys as n. */
class m52(@JvmField val registry: bq3?, @JvmField val restored: Map<*, *>?, @JvmField val holder: zp3?) {
    @JvmField val n = KeySet()
}

class KeySet {
    @JvmField val keys = LinkedHashSet<Any?>()

    fun i(key: Any?) {
        keys.remove(key)
    }
}

class bq3

class zp3

/** A waiter list (kind 6). */
class qn2 {
    @JvmField val c = ArrayList<Any?>()
}

class nn2(@JvmField val value: Any?, @JvmField val job: CoroutineJob?)

/** NavDestination: n is its route; p/r the destination class markers. */
open class xq2 {
    @JvmField var n: Any? = null
    @JvmField var m = DestinationId()

    companion object {
        @JvmField var p = 0
    }
}

class DestinationId {
    @JvmField var a = 0
}

/** NavGraph. */
class ar2 : xq2() {
    companion object {
        @JvmField var r = 0
    }
}

/** NavOptionsBuilder: a the anim builder, d popUpTo id, e its inclusive flag. */
class or2 {
    @JvmField val a = x61()
    @JvmField var d = 0
    @JvmField var e = false
}

class x61 {
    @JvmField var l = 0
    @JvmField var m = 0
}

/** The navigation controller's owner (kinds 7, 10). */
class er2(@JvmField val b: qq2)

/** NavController internals: current graph/destination, the lifecycle observer, the owner. */
class qq2 {
    @JvmField var r = oq2()
    @JvmField var n: v72? = null
    @JvmField var graph: Any? = null
    @JvmField var destination: xq2? = null

    fun g(): Any? = graph

    fun f(): xq2? = destination
}

class oq2

/** LifecycleOwner: g() its registry. */
open class v72 {
    @JvmField val registry = y72()

    fun g(): y72 = registry
}

/** LifecycleRegistry: i its state, a/f add/remove an observer. */
class y72 {
    @JvmField var i = n72.INITIALIZED
    @JvmField val observers = ArrayList<oq2>()

    fun a(observer: oq2) {
        // LifecycleRegistry.addObserver also brings a new observer up to the current state by
        // sending it events. Here the observer is only added to the list and gets no events.
        observers.add(observer)
    }

    fun f(observer: oq2) {
        observers.remove(observer)
    }
}

/** Lifecycle.State. */
enum class n72 { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

class ds2 {
    companion object {
        @JvmStatic
        fun a(owner: ds2, state: fr2) {
        }
    }
}

class fr2

class bb0

/** The offset/padding modifier nodes: B/D rtlAware, z and A the offsets. */
class tv2 {
    @JvmField var B = false
    @JvmField var z = 0f
    @JvmField var A = 0f
}

class wz2 {
    @JvmField var D = false
    @JvmField var z = 0f
    @JvmField var A = 0f
}

/** Placeable. */
class n33

/** Placeable.PlacementScope: place/placeRelative; d0 is Density.roundToPx. */
open class m33 {
    /**
     * Compose rounds value times density, but this takes density as 1: 2.4 gives 2 here but 5 at
     * density 2.
     */
    fun d0(value: Float): Int = Math.round(value)

    /**
     * None of these placement calls moves the placeable, whereas Compose places it at the given
     * position, so offsets worked out by callers have no effect.
     */
    fun g(placeable: n33, x: Int, y: Int, zIndex: Float) {
    }

    companion object {
        @JvmStatic
        fun m(scope: m33, placeable: n33, x: Int, y: Int) {
        }

        @JvmStatic
        fun o(scope: m33, placeable: n33, position: Long) {
        }
    }
}

class j34 {
    @JvmField var L = 0L
}

/** A lazy list's items (kind 13). */
class l40(@JvmField val a: List<*>)

/** LazyListScope: T(count, key, contentType, itemContent). */
open class y42 {
    open fun T(count: Int, key: Any?, contentType: Any?, content: Any?) {
    }
}

class sz2(@JvmField val kind: Byte)

class nb(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte)

class e10(@JvmField val list: Any?, @JvmField val kind: Byte)

class qk1(@JvmField val list: Any?, @JvmField val items: Any?, @JvmField val callback: Any?, @JvmField val kind: Byte)

/** The tap half's layout node (kind 14); I is its packed size. */
interface eb3

class kf4 : eb3 {
    @JvmField var I = 0L
}

/** pointerInteropFilter: n its dispatch state; gb3 holds the touch handler xd. */
class ww {
    @JvmField var n: fb3? = null
}

enum class fb3 { Unknown, Dispatching, NotDispatching }

fun interface gb3 {
    fun a(): Any?
}

fun interface xd {
    fun b(event: Any?): Any?
}

class bo {
    @JvmField val registered = ArrayList<hb0>()

    fun a(token: hb0) {
        registered.add(token)
    }
}

class hb0

class ue3 {
    fun e(value: p31?): Any? = value
}

class p31

class my1

class d83 {
    companion object {
        @JvmField var a: my1? = null

        @JvmStatic
        fun b(context: Context, value: Any?) {
        }
    }
}

/** A Color's packed value. */
class z70(@JvmField val a: Long)

/** A read-only State, as the slider's draw block (SpeedSliderAction) reads it. */
interface ReadOnlyState : androidx.compose.runtime.State<Any?>

/** The radio button dot's animated radius; the slider's animated fraction and halo alpha. */
interface pe : ReadOnlyState

/** Dp. */
class mw0(@JvmField val l: Float) {
    companion object {
        @JvmStatic
        fun a(first: Float, second: Float): Int = first.compareTo(second)

        /** equals */
        @JvmStatic
        fun b(first: Float, second: Float): Boolean = first == second
    }
}

/** DrawScope: E is Density.toPx, L drawCircle. */
open class uy0 {
    /**
     * This returns dp unchanged, whereas Compose multiplies by the density: 4dp is 4 here but 12
     * pixels at density 3.
     */
    fun E(dp: Float): Float = dp

    companion object {
        @JvmStatic
        fun L(scope: uy0, color: Long, radius: Float, center: Long, style: Any?, mask: Int) {
        }
    }
}

/** Stroke. */
class Stroke(@JvmField val width: Float, @JvmField val miter: Float, @JvmField val cap: Int, @JvmField val join: Int, @JvmField val mask: Int)

/** Fill. */
class q81 {
    companion object {
        @JvmField val a = q81()
    }
}

/** The recomposer's composition (A records a write) and the modified values set (a). */
fun interface rc0 {
    fun A(value: Any?)
}

fun interface to2 {
    fun a(value: Any?)
}

/** Recomposer: c the state lock, e the close cause, u the state flow. */
class ji3 {
    @JvmField val c = Any()
    @JvmField var e: Throwable? = null
    @JvmField val u = ua4()
}

class ua4 {
    @JvmField var value: Any? = null

    fun m(expected: Any?, update: Any?) {
        value = update
    }
}

enum class di3 { ShutDown, ShuttingDown, Inactive, Idle, PendingWork }

class dp2(@JvmField val a: MutableState<Any?>)

class su4

class p35

class u41(@JvmField val animation: su4?, @JvmField val payload: p35?)

/** SemanticsPropertyReceiver: a sets a key's value. */
interface fx3 {
    fun a(key: Any?, value: Any?)
}

/** A semantics delegated property. */
open class tz1

/** SemanticsPropertyKey, the base of SemanticsKey. */
open class SemanticsPropertyKey

/** A semantics action key; b is SemanticsActions.OnClick. */
class SemanticsActionKey(name: String) : SemanticsKey(name) {
    companion object {
        @JvmField val b = SemanticsActionKey("OnClick")
    }
}

/** AccessibilityAction(label, action). */
class j2(@JvmField val label: String?, @JvmField val action: Any?)

/** The scrim's click action: runs the callback and reports it handled. */
class ys(@JvmField val callback: Fn0, @JvmField val kind: Byte) : Fn0 {
    override fun a(): Any {
        callback.a()
        return true
    }
}

/** ScrollingLogic: a(source, delta) scrolls by delta. */
fun interface vs3 {
    fun a(source: Int, delta: Long)
}

class ys3(@JvmField val d: sy2)

enum class sy2 { Vertical, Horizontal }

/** A drag delta: a packed offset, b whether it is reversed. */
class fx0(@JvmField val a: Long, @JvmField val b: Boolean)

/** The search chip row's state (kind 26). */
class st3(@JvmField val a: Any?)

fun interface i54 {
    fun c(value: Float?, callback: Invokable?)
}

fun interface bj4 {
    fun a(): Any?
}
