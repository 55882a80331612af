package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction

/*
 * Stand-ins for the material3 button/card elevation pieces AnimateSliderValue (the elevation's
 * LaunchedEffect body) reaches: the interactions under their short names, the elevation owner and
 * animateElevation, which takes the target at once as the other animation stand-ins do.
 */

typealias mv1 = Interaction
typealias jd3 = PressInteraction.Press
typealias jn1 = HoverInteraction.Enter
typealias ac1 = FocusInteraction.Focus

/** ButtonElevation/CardElevation: held by the effect, not read. */
class cx

object h11 {
    /** animateElevation(animatable, target, from, to): snaps to the target (no frames here). */
    @JvmStatic
    fun a(animatable: oe, target: Float, from: mv1?, to: mv1, continuation: sf0): Any? = animatable.f(continuation, mw0(target))
}
