package androidx.compose.animation.core

// Stand-in for compose animation-core's Animatable, AnimationSpec and AnimationVector1D (not
// served): as the other animation stand-ins, a value takes its target at once, without frames.

class AnimationVector1D(var value: Float)

interface AnimationSpec<T>

class Animatable<T, V>(initialValue: T) {
    var value: T = initialValue
        private set

    /**
     * Jumps straight to the target and ignores the spec, whereas Compose animates over frames.
     */
    suspend fun animateTo(targetValue: T, animationSpec: AnimationSpec<T>? = null) {
        value = targetValue
    }
}
