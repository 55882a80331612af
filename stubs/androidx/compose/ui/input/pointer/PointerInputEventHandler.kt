package androidx.compose.ui.input.pointer

import android.view.MotionEvent
import android.view.View

/*
 * Stand-in for compose-ui's pointer input handler and its scope: the handler is given each touch
 * event of the node's view (unnamed.PointerInput sets the listener), not a suspending gesture scope.
 */
fun interface PointerInputEventHandler {
    fun invoke(scope: PointerInputScope)
}

/** The view touched and the event; size is the view's packed IntSize (width in the high 32 bits). */
class PointerInputScope(@JvmField val view: View, @JvmField val event: MotionEvent) :
    unnamed.MeasuredNode((view.width.toLong() shl 32) or view.height.toLong()) {
    val size: Long get() = measuredSize
}
