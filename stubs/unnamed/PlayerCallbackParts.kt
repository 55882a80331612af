package unnamed

import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.channels.SendChannel

// Stand-ins for the Compose text-input, interaction and animation pieces and the kotlinx flow
// internals FlowCollectorLambda' library kinds reach (compose-ui's InputMethodManager wrapper, cursor
// anchor monitor, input mode manager, foundation's interaction counting, the flow operators'
// NULL marker and abort exception): only the members it calls.

interface InputMethodController {
    val view: Any?
    fun handwritingManager(): InputMethodManager
    fun imeManager(): InputMethodManager
    fun notifyChanged()
}

interface CursorAnchorMonitor {
    val inputController: InputMethodController
}

class Mode(val value: Int)

interface ModeSink {
    fun setMode(mode: Mode)
}

interface PositionSample {
    val amount: Float
}

interface AnimatedFloat {
    fun updateValue(value: Float)
}

fun interface ValueMapping {
    fun transform(value: Float): Float

    companion object {
        val DEFAULT = ValueMapping { it }
    }
}

interface ValueState {
    fun setValue(value: Any?)
}

interface SendingScope {
    val channel: SendChannel<Any?>
}

object FlowMarkers {
    @JvmField val NULL_VALUE = Any()
}

class ResultHolder {
    @JvmField var element: Any? = null

    // PlayerSettingsContinuation's name for the element.
    var value: Any?
        get() = element
        set(value) {
            element = value
        }
}

class AbortCollectionException(val owner: Any?) : kotlinx.coroutines.CancellationException("Flow was aborted, no more elements needed")

interface PayloadHandler {
    fun accept(payload: Payload)
}

interface ProgressValue {
    fun update(value: Float)
}

interface FloatStateOwner {
    val progress: ProgressValue
}

sealed interface InteractionEvent

object PressStarted : InteractionEvent

object PressReleased : InteractionEvent

object PressCanceled : InteractionEvent

object FocusGained : InteractionEvent

object FocusLost : InteractionEvent

interface ActiveCounter {
    fun readCount(): Int
    fun writeCount(count: Int)
}

interface ScreenModel {
    val loadingState: ValueState
}

object FinishedState

interface RefreshState {
    fun snapshot(): Any?
}

interface RefreshController {
    val state: RefreshState
    suspend fun refresh(force: Boolean)
}
