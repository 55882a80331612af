package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.State

// Stand-ins for what PlayerSettingsContinuation, AspectSyncContinuation, DelayedRequest and
// DelayedCallContinuation reach and no library provides: only their called members.

/** A suspending query by a flag (PlayerSettingsContinuation 0). */
interface FlagQuery {
    suspend fun query(flag: Boolean): Any?
}

/** Four animated values and their targets (AspectSyncContinuation 0-3). */
class AnimatedTargets(
    val primaryAnimatable: State<Animatable<Any?, Any?>>, val secondaryAnimatable: State<Animatable<Any?, Any?>>,
    val colorAnimatable: State<Animatable<Any?, Any?>>, val packedAnimatable: State<Animatable<Any?, Any?>>,
    val primaryTarget: Any?, val secondaryTarget: Any?, val colorTarget: Any?, val packedTarget: Any?,
)

interface Delayer {
    suspend fun delay(durationMillis: Long)
}

class Ticker(val delayer: Delayer)

interface Launcher {
    suspend fun launch(request: DelayRequest, defaults: Any?)
}

object LaunchDefaults {
    @JvmField val standard = Any()
}

interface DelaySource {
    val delayMillis: Long
}

class CapturePlanContext

interface CaptureWorker {
    fun wait(plan: CapturePlanContext, request: DelayRequest, continuation: sf0): Any?
}

typealias ah0 = kotlinx.coroutines.CoroutineScope

// TimedSuspendLambda's pieces of foundation's clickable press handling: the presses are
// PressInteraction's, the emitter an interaction source, the rest only their called members.
typealias PressEvent = androidx.compose.foundation.interaction.PressInteraction.Press

typealias ReleaseEvent = androidx.compose.foundation.interaction.PressInteraction.Release

typealias CancelEvent = androidx.compose.foundation.interaction.PressInteraction.Cancel

interface InteractionEmitter {
    fun emit(interaction: Any?, continuation: kotlin.coroutines.Continuation<Any?>): Any?
}

class PointerPosition(val packed: Long)

interface GestureEvent

interface GestureChannel {
    fun send(event: GestureEvent, continuation: kotlin.coroutines.Continuation<Any?>): Any?
}

interface GestureTarget {
    val pressListener: ((PointerPosition, kotlin.coroutines.Continuation<Any?>) -> Any?)?
}

interface PendingTask {
    fun join(continuation: kotlin.coroutines.Continuation<Any?>): Any?
}

interface PressableNode {
    var currentPress: PressEvent?
}
