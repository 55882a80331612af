/*
 * Moves a float state held by owner to targetValue inside a coroutine, either by setting it at
 * once or by running h11.a with a start spec and target. h starts a run by having s build a fresh
 * copy and calling its u with Unit. u is a state machine: label 0 does the work, while labels 1
 * and 2 only process the resumed result. In the second mode, the MutableStateImpl carries the last
 * mv1 target between runs.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * One coroutine body serves two callers. resumeType 0 keeps a cx in animationSpec, and 1 keeps a
 * MutableStateImpl.
 */
class AnimateSliderValue : SuspendLambdaBase, Fn2 {
    /**
     * Marks the suspension point: 0 means not started, 1 means after the snap call, and 2 means
     * after h11.a. Resuming with any other label gives a null result.
     */
    var label: Byte = 0
    val owner: oe
    val targetValue: Float
    val animate: Boolean
    val animationSpec: Any
    val target: mv1
    val resumeType: Byte

    constructor(owner: oe, targetValue: Float, animate: Boolean, source: cx, target: mv1, continuation: sf0) : super(2, continuation) {
        resumeType = 0
        this.owner = owner
        this.targetValue = targetValue
        this.animate = animate
        animationSpec = source
        this.target = target
    }

    constructor(owner: oe, targetValue: Float, animate: Boolean, target: mv1, lastTarget: MutableStateImpl, continuation: sf0) : super(2, continuation) {
        resumeType = 1
        this.owner = owner
        this.targetValue = targetValue
        this.animate = animate
        this.target = target
        animationSpec = lastTarget
    }

    override fun h(scope: Any?, continuation: Any?): Any? {
        val coroutineScope = scope as ah0
        val completion = continuation as sf0
        return (s(completion, coroutineScope) as AnimateSliderValue).u(Unit)
    }

    /**
     * Copies every field into a new instance whose label is 0, ignoring value. The cast fails if
     * animationSpec does not hold the type that resumeType implies.
     */
    override fun s(continuation: sf0, value: Any?): sf0 {
        return if (resumeType == 0.toByte()) {
            AnimateSliderValue(owner, targetValue, animate, animationSpec as cx, target, continuation)
        } else {
            AnimateSliderValue(owner, targetValue, animate, target, animationSpec as MutableStateImpl, continuation)
        }
    }

    override fun u(result: Any?): Any? {
        return if (resumeType == 0.toByte()) {
            if (label != 0.toByte()) {
                if (label != 1.toByte() && label != 2.toByte()) {
                    mz0.o("call to 'resume' before 'invoke' with coroutine")
                    return null
                }

                ks0.I(result)
                Unit
            } else {
                ks0.I(result)
                // When the current value already equals targetValue, nothing runs and Unit is
                // returned with label still 0.
                if (mw0.b((owner.f.value as mw0).l, targetValue)) {
                    Unit
                } else {
                    if (!animate) {
                        val snapValue = mw0(targetValue)
                        label = 1
                        // Label is set before the call, so a later resume lands in the label 1
                        // branch. An immediate result ends the run with Unit.
                        if (owner.f(this, snapValue) != COROUTINE_SUSPENDED) {
                            return Unit
                        }
                    } else {
                        val value = (owner.f.value as mw0).l
                        var from: mv1? = null
                        // The start spec follows the current value: exactly 0 gives jd3(0L),
                        // exactly 1 gives jn1(), and any other value passes null.
                        if (mw0.b(value, 0.0f)) {
                            from = jd3(0L)
                        } else if (mw0.b(value, 1.0f)) {
                            from = jn1()
                        } else if (mw0.b(value, 0.0f)) {
                            from = ac1()
                        }

                        label = 2
                        if (h11.a(owner, targetValue, from, target, this) != COROUTINE_SUSPENDED) {
                            return Unit
                        }
                    }
                    COROUTINE_SUSPENDED
                }
            }
        } else {
            val lastTarget = animationSpec as MutableStateImpl

            if (label == 0.toByte()) {
                ks0.I(result)
                if (mw0.b((owner.f.value as mw0).l, targetValue)) {
                    // Returning early here skips the store below, so lastTarget keeps its old
                    // value.
                    return Unit
                } else {
                    if (!animate) {
                        val snapValue = mw0(targetValue)
                        label = 1
                        if (owner.f(this, snapValue) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        // The target stored by the previous finished run becomes the start spec,
                        // which is null if none was stored.
                        val previous = lastTarget.value as mv1?
                        label = 2
                        if (h11.a(owner, targetValue, previous, target, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
            } else if (label != 1.toByte() && label != 2.toByte()) {
                mz0.o("call to 'resume' before 'invoke' with coroutine")
                return null
            } else {
                ks0.I(result)
            }

            // Remember the target once the value has reached it.
            lastTarget.value = target
            Unit
        }
    }
}
