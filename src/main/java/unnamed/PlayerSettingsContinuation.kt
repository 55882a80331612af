/*
 * A single suspending coroutine body that does one of three jobs, chosen by the constructor that
 * built it: store a flag query's result in a shared holder, animate a float to shown or hidden and
 * then run a callback, or end a pending press. Each public constructor fixes kind and packs its
 * arguments into the untyped primary and secondary slots. The casts in invoke therefore hold only
 * when kind matches the constructor that filled those slots.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class PlayerSettingsContinuation private constructor(
    private val kind: Int,
    private val animatable: Any?,
    private val flag: Boolean,
    private val primary: Any?,
    private val secondary: Any?,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        animatable: Animatable<Float, AnimationVector1D>,
        visible: Boolean,
        spec: AnimationSpec<Float>,
        onFinished: () -> Unit,
    ) : this(1, animatable, visible, spec, onFinished)

    constructor(
        pressedInteraction: MutableState<PressInteraction.Press?>,
        success: Boolean,
        interactionSource: MutableInteractionSource?,
    ) : this(2, null, success, pressedInteraction, interactionSource)

    constructor(
        resultHolder: ResultHolder,
        source: FlagQuery,
        flag: Boolean,
    ) : this(0, null, flag, resultHolder, source)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Stores the result of the suspending query in the shared holder.
                (primary as ResultHolder).value = (secondary as FlagQuery).query(flag)
            }
            // This animates to 1 when the flag is true and to 0 otherwise, using the given spec.
            // The callback runs only after animateTo returns normally, so a cancelled animation
            // skips it.
            1 -> {
                (animatable as Animatable<Float, AnimationVector1D>)
                    .animateTo(if (flag) 1.0f else 0.0f, primary as AnimationSpec<Float>)
                (secondary as () -> Unit)()
            }
            else -> {
                val pressedInteraction = primary as MutableState<PressInteraction.Press?>
                // If no press is pending, nothing is emitted and the state is left as it is.
                val press = pressedInteraction.value ?: return
                // A successful gesture releases the press and a failed one cancels it. Both carry
                // the original press so listeners can match it up.
                val interaction = if (flag) PressInteraction.Release(press) else PressInteraction.Cancel(press)
                (secondary as MutableInteractionSource?)?.emit(interaction)
                // The state is cleared even when there is no interaction source. This keeps the
                // same press from being ended twice.
                pressedInteraction.value = null
            }
        }
    }
}
