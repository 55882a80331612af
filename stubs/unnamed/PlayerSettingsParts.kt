package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.State

// Stand-ins for what PlayerSettingsContinuation, AspectSyncContinuation, DelayedRequest and
// DelayedCallContinuation reach and nothing in the tree names otherwise (the catalog calls them
// unknown or UI): only their called members.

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
