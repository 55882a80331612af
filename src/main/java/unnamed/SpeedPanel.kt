/*
 * Formats and snaps speeds, replays the four SpeedControls composables from saved arguments, and
 * builds the panel content, the slider's ticks and its pointer handlers. Content shows the slider
 * and one label per supported speed, and reports every choice through onSpeedChange. Drag hands
 * each move to SpeedSliderAction's second constructor. Touch handles down and up itself through
 * SpeedControls.applyHapticSnap. Both handlers copy the speed state into the float holder before
 * snapping and use padding(view) as the track inset, the same 16 dp the drawing code uses.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// SpeedControls' own pieces: the speed text and snap, the restart blocks of its four
// composables, the panel's content, the slider's semantics and its drag and tap handlers.

/** The speed as shown: "1x", "1,5x" (Turkish decimal comma). */
object sr0 {
    /**
     * Kotlin's Float.toString gives "1.0" for whole values, so removing ".0" turns 1.0 into "1x"
     * and 10.0 into "10x", while 0.75 becomes "0,75x".
     */
    @JvmStatic
    fun s(speed: Float): String = speed.toString().removeSuffix(".0").replace('.', ',') + "x"
}

/** Snaps a slider speed to the panel's half steps (Speeds.SUPPORTED). */
object f53 {
    /**
     * Doubling, rounding to an integer and halving picks the nearest half: 1.3 gives 2.6, then 3,
     * then 1.5, and 1.2 gives 1.0. The tie 1.25 gives 2.5, which rounds up to 1.5.
     */
    @JvmStatic
    fun a(speed: Float): Float = Math.round(speed * 2f) / 2f
}

/** SpeedButton's restart block. */
class SpeedButtonBlock(val speed: Float, val onClick: Fn0, val modifier: Modifier, val flags: Int) : Fn2 {
    /**
     * The changed argument is ignored. The stored flags are passed on with their lowest bit set,
     * and the composer must be a ComposerAdapter or the cast throws.
     */
    override fun h(composer: Any?, changed: Any?): Any? {
        SpeedControls.SpeedButton(speed, onClick, modifier, composer as ComposerAdapter, flags or 1)
        return kotlin.Unit
    }
}

/** SpeedLabel's restart block. */
class SpeedLabelBlock(val speed: Float, val selected: Boolean, val modifier: Modifier, val onClick: Fn0, val flags: Int) : Fn2 {
    /**
     * Same replay pattern as SpeedButtonBlock, with the label's stored arguments.
     */
    override fun h(composer: Any?, changed: Any?): Any? {
        SpeedControls.SpeedLabel(speed, selected, modifier, onClick, composer as ComposerAdapter, flags or 1)
        return kotlin.Unit
    }
}

/** The restart block of CloseButton (kind 5: a/b are onDismiss/onClick) and SpeedSlider (kind 4: onSpeedChange/modifier). */
class CloseButtonBlock(val speed: Float, val a: Any?, val b: Any?, val flags: Int, val kind: Byte) : Fn2 {
    override fun h(composer: Any?, changed: Any?): Any? {
        // Only kind 4 picks SpeedSlider, so every other kind, not just 5, reaches CloseButton. In
        // both cases a is cast to Fn1.
        if (kind.toInt() == 4) SpeedControls.SpeedSlider(speed, a as Fn1, b as Modifier, composer as ComposerAdapter, flags or 1)
        else SpeedControls.CloseButton(speed, a as Fn1, b as Fn0, composer as ComposerAdapter, flags or 1)
        return kotlin.Unit
    }
}

/** The speed panel's content (kind 1): the slider and a label for each supported speed; a choice goes to onSpeedChange. */
class Content(val speed: Float, val onSpeedChange: Fn1, val kind: Byte) : Fn3 {
    /**
     * The scope and changed arguments are not read, and the stored kind plays no part in what is
     * drawn.
     */
    override fun e(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerAdapter
        SpeedControls.SpeedSlider(speed, onSpeedChange, bl2.l, c, 0)
        for (choice in Speeds.SUPPORTED) {
            // A label is selected only when its speed equals the given speed exactly, so a speed
            // missing from Speeds.SUPPORTED selects none. Each lambda captures its own choice, so
            // a tap reports that label's speed.
            SpeedControls.SpeedLabel(choice, choice == speed, bl2.l, Fn0 { onSpeedChange.b(choice) }, c, 0)
        }
        return kotlin.Unit
    }
}

/** The slider's semantics (label, state text, progress and its setter); the view layer keeps no semantics. */
class Labels(val label: String, val speedText: String, val speed: Float, val onSpeedChange: MutableStateImpl) : Fn1 {
    override fun b(argument: Any?): Any? = kotlin.Unit
}

/** The track inset the slider's pointer maps across (SpeedSliderAction's 16dp). */
private fun padding(view: View) = 16f * view.resources.displayMetrics.density

/** Drag on the slider: each move snaps the speed from the pointer's x (SpeedSliderAction kind 1). */
class Drag(val speedState: MutableStateImpl, val holder: MutableFloatState, val view: View, val onSpeedChange: MutableStateImpl) : PointerInputEventHandler {
    override fun invoke(scope: PointerInputScope) {
        // Only moves are handled here. Every other action returns at once.
        if (scope.event.actionMasked != MotionEvent.ACTION_MOVE) return
        // The float bits of x fill the high 32 bits. The bits of y are masked first, so a negative
        // pattern such as the one for -1f cannot sign-extend over x. SpeedSliderAction reads x
        // back from position >> 32.
        val position = (scope.event.x.toRawBits().toLong() shl 32) or (scope.event.y.toRawBits().toLong() and 0xFFFFFFFFL)
        // The inset becomes SpeedSliderAction's float argument, which it passes as
        // applyHapticSnap's last parameter, the same value Touch passes.
        SpeedSliderAction(scope, padding(view), speedState, holder, view, onSpeedChange).invoke(PointerChange(position))
    }
}

/** The slider's ticks: one per supported speed. */
object Ticks {
    /**
     * The list keeps the order of Speeds.SUPPORTED. The drawing code spaces ticks evenly by index,
     * so the first entry sits at the track start and the last at its end.
     */
    @JvmField
    val values = ArrayList(Speeds.SUPPORTED)
}

/** Tap on the slider: pressed while down (the halo), the speed snapped from where it went down. */
class Touch(val pressed: MutableStateImpl, val speedState: MutableStateImpl, val holder: MutableFloatState, val view: View, val onSpeedChange: MutableStateImpl) : PointerInputEventHandler {
    override fun invoke(scope: PointerInputScope) {
        when (scope.event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                SpeedControls.setFlag(pressed, true)
                // The holder is set to the current speed before the snap, the same order
                // SpeedSliderAction keeps on its pointer path.
                holder.h((speedState.value as Number).toFloat())
                // The width is the high half of size, an integer converted straight to float
                // rather than read as float bits, so a 400-pixel slider passes 400f.
                SpeedControls.applyHapticSnap(view, holder, onSpeedChange, scope.event.x, (scope.size shr 32).toFloat(), padding(view))
            }
            // Cancel clears the flag just as up does, so the pressed state never outlasts the
            // gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> SpeedControls.setFlag(pressed, false)
        }
    }
}
