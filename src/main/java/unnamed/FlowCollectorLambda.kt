/*
 * One FlowCollector class serves many collection sites: kind, fixed at construction, picks what
 * emit does with each value, and target is the object the result lands on. Most kinds pass the
 * value to a setter or state on target. Kinds 0, 4 and 11 act on Android's input method or window,
 * and kind 0 and part of kind 11 check the API level first. Any kind outside 0-13 reaches the else
 * branch, which sets target's loading state to false whatever the value.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.CursorAnchorInfo
import dev.melralix.iptv.ui.player.PlayerActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each kind expects target and value of the types its branch casts to; a mismatch throws
 * ClassCastException.
 */
class FlowCollectorLambda(val target: Any?, val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // kind is a val, so a given collector takes the same branch on every emission.
        when (kind.toInt()) {
            // Below API 34 the event is ignored.
            0 -> { val controller = (target as InputMethodController); if (Build.VERSION.SDK_INT >= 34) { controller.handwritingManager().startStylusHandwriting(controller.view as View) } }
            1 -> { (target as InputMethodController).notifyChanged() }
            // True selects mode 2, false mode 1.
            2 -> { val enabled = (value as Boolean); (target as ModeSink).setMode(Mode(if (enabled) 2 else 1)) }
            // The sample's amount is mapped through ValueMapping.DEFAULT first, so target receives
            // the mapped value, not the raw one.
            3 -> { val inputEvent = (value as PositionSample); (target as AnimatedFloat).updateValue(ValueMapping.DEFAULT.transform(inputEvent.amount)) }
            4 -> { val cursor = (value as CursorAnchorInfo); val controller = (target as CursorAnchorMonitor).inputController; controller.imeManager().updateCursorAnchorInfo(controller.view as View, cursor) }
            // Kind 5 ignores the value and delegates to updateUnlessComplete.
            5 -> { updateUnlessComplete() }
            // Kinds 6 and 13 store the value unchanged, null included, on different target types.
            6 -> { (target as MutableValue).setValue(value) }
            // null cannot be sent as is, so a marker value stands in for it
            7 -> { (target as SendingScope).channel.send(value ?: FlowMarkers.NULL_VALUE) }
            // keeps the value and stops the collection
            8 -> { (target as ResultHolder).element = value; throw AbortCollectionException(this) }
            9 -> { (target as PayloadHandler).accept((value as Payload)) }
            // Any Number is accepted and narrowed with toFloat, so a Long or Double keeps only
            // float precision.
            10 -> { (target as FloatStateOwner).progress.update((value as Number).toFloat()) }
            // Picture-in-picture params are rebuilt from each state only on API 31 and up; keep-screen-on
            // is set while playing and cleared otherwise.
            11 -> { val state = (value as PlayerUiState); val activity = (target as PlayerActivity); if (Build.VERSION.SDK_INT >= 31) { activity.setPictureInPictureParams(PlayerActivity.buildPictureInPictureParams(state)) }; if (state.isPlaying) { activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) } else { activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) } }
            // Press starts and focus gains add one; releases, losses and cancels subtract one, so
            // each start needs a matching end.
            12 -> { val ev = (value as InteractionEvent); val tracker = (target as ActiveCounter); when (ev) { is PressStarted, is FocusGained -> tracker.writeCount(tracker.readCount() + 1); is PressReleased, is FocusLost, is PressCanceled -> tracker.writeCount(tracker.readCount() - 1) } }
            13 -> { (target as ValueState).setValue(value) }
            else -> { (target as ScreenModel).loadingState.setValue(false) }
        }
    }

    /**
     * Skips the refresh once the state snapshot is a FinishedState; any other state calls
     * refresh(true).
     */
    suspend fun updateUnlessComplete() {
        val controller = target as RefreshController
        if (controller.state.snapshot() !is FinishedState) {
            controller.refresh(true)
        }
    }
}
