package unnamed

// Stands in for the types that the unused library classes name (Evaluator,
// EventCallback, EventConsumer, EventHub, ResourceHandle, LevelIndicator, AnimationTracker,
// SuspendContinuation, PollingController, PostDispatcher):
// nothing in the app makes or reads them, so each has only the members those files call.

interface StartState

interface EndState

interface Event

interface BaseEventListener

class EventBuffer {
    @JvmField
    val items = ArrayList<Any?>()

    fun add(item: Any?) {
        items.add(item)
    }
}

enum class EventKind { ALL }

fun interface Releasable {
    fun close()
}

/** The kind of level LevelIndicator shows. */
class m62

class AnimationSource

/** Compose's Constraints packing; AnimationTracker's timestamp is never read, so it packs to 0. */
object Packing {
    /**
     * All five arguments are ignored, so different bounds give the same packed value, whereas
     * Compose's Constraints tells them apart.
     */
    @JvmStatic
    fun pack(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long = 0L
}

/** What SuspendContinuation spills. */
interface PipelineTarget

/** The suspend function SuspendContinuation resumes (unidentified); it completes at once. */
object CoroutineState {
    @JvmStatic
    fun run(value: Any?, completion: kotlin.coroutines.Continuation<*>): Any? = kotlin.Unit
}

/** Coil's ComponentRegistry internals: its lazy fetcher (d) and decoder (e) factory lists. */
class la0 {
    @JvmField
    var d: List<*> = emptyList<Any?>()

    @JvmField
    var e: List<*> = emptyList<Any?>()
}

/** androidx.activity's FullyDrawnReporter internals: its lock and reported flag. */
class ReadyFlag {
    @JvmField
    val lock = Any()

    @JvmField
    var ready = false
}

/** PollingController's observer, buffer and priority. */
class o53

class pz4

class rf4 {
    companion object {
        @JvmField
        val a = rf4()
    }
}

/** PostDispatcher's pending handle, and the task it posts: the direct dispatch, run later. */
class PendingHandle

class DispatchTask(@JvmField val dispatcher: PostDispatcher) : Runnable {
    override fun run() = dispatcher.callbacks.dispatchDirect()
}
