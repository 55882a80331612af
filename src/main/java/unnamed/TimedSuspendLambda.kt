/*
 * Drives press-style interaction sequences as resumable coroutine bodies over a Scope, with each
 * variant reading its own mix of fields and emitting its own events. invoke clones the template
 * through create and runs the clone from label 0. Each suspending call receives this as its
 * continuation, so a COROUTINE_SUSPENDED return is passed straight up, and a later resume
 * re-enters invokeSuspend at the saved label. state keeps whatever value must survive that
 * suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Several suspend lambdas share this class; [variant] selects the body and [label] the resume point.
internal class TimedSuspendLambda : SuspendLambda, Function2<Scope, Continuation<Any?>, Any?> {
    var label: Byte = 0
    val variant: Byte
    /**
     * The PendingTask for variant 0, the GestureChannel for variant 1, the ValueHolder for variant
     * 2, and the PressableNode otherwise.
     */
    val target: Any?
    val position: Long
    /**
     * The GestureEvent for variant 1; otherwise the InteractionEmitter, which only variant 2
     * treats as optional.
     */
    val source: Any?
    var state: Any? = null

    /**
     * Fixes variant at 1 and keeps the owner in state so create can read it back when cloning.
     */
    constructor(
        owner: GestureTarget,
        position: Long,
        channel: GestureChannel,
        event: GestureEvent,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        variant = 1
        state = owner
        this.position = position
        target = channel
        source = event
    }

    /**
     * create only passes 0, 2 or 3 here, and state starts null.
     */
    constructor(
        target: Any?,
        position: Long,
        interactions: InteractionEmitter?,
        completion: Continuation<Any?>?,
        variant: Byte,
    ) : super(2, completion) {
        this.variant = variant
        this.target = target
        this.position = position
        source = interactions
    }

    override fun invoke(
        scope: Scope,
        continuation: Continuation<Any?>,
    ): Any? {
        return (create(scope, continuation) as TimedSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * The scope value is ignored: the copy carries only the captured fields, and any variant other
     * than 0, 1 or 2 becomes 3.
     */
    override fun create(
        value: Any?,
        continuation: Continuation<*>,
    ): Continuation<Unit> {
        val completion = continuation as Continuation<Any?>
        return when (variant) {
            0.toByte() -> TimedSuspendLambda(target, position, source as InteractionEmitter?, completion, 0)
            1.toByte() -> TimedSuspendLambda(
                state as GestureTarget,
                position,
                target as GestureChannel,
                source as GestureEvent,
                completion,
            )
            2.toByte() -> TimedSuspendLambda(target, position, source as InteractionEmitter?, completion, 2)
            else -> TimedSuspendLambda(target, position, source as InteractionEmitter?, completion, 3)
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (variant) {
            0.toByte() -> {
                val interactions = source as InteractionEmitter
                val release: ReleaseEvent
                // A resume after the press emit must skip the join and restore the release built
                // before suspending, so label 2 is checked ahead of the when.
                if (label == 2.toByte()) {
                    release = state as ReleaseEvent
                    result.getOrThrow()
                } else {
                    when (label) {
                        0.toByte() -> {
                            result.getOrThrow()
                            val task = target as PendingTask
                            label = 1
                            // The press is emitted only after the task completes, either directly
                            // or on a resume at label 1.
                            if (task.join(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }

                        1.toByte() -> result.getOrThrow()

                        3.toByte() -> {
                            result.getOrThrow()
                            return Unit
                        }

                        else -> {
                            error("call to 'resume' before 'invoke' with coroutine")
                        }
                    }
                    val press = PressEvent(position)
                    // The release wraps the same press, and it is parked in state because the
                    // press emit may suspend.
                    release = ReleaseEvent(press)
                    state = release
                    label = 2
                    if (interactions.emit(press, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // Clearing state before the last emit leaves nothing to restore, so a resume at
                // label 3 just returns Unit.
                state = null
                label = 3
                if (interactions.emit(release, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                Unit
            }

            1.toByte() -> {
                when (label) {
                    0.toByte() -> {
                        result.getOrThrow()
                        val listener = (state as GestureTarget).pressListener
                        // With no listener, the body goes straight to the send and never uses
                        // label 1.
                        if (listener != null) {
                            val point = PointerPosition(position)
                            label = 1
                            if (listener.invoke(point, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }

                    1.toByte() -> result.getOrThrow()

                    2.toByte() -> {
                        result.getOrThrow()
                        return Unit
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                val channel = target as GestureChannel
                val event = source as GestureEvent
                label = 2
                // Example: a suspending listener resumes at label 1 and falls through to this send
                // with label 2; a suspended send then resumes at label 2 and returns Unit.
                if (channel.send(event, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                Unit
            }

            2.toByte() -> {
                val interactions = source as InteractionEmitter?
                val holder = target as ValueHolder<Any?>
                when (label) {
                    0.toByte() -> {
                        result.getOrThrow()
                        val current = holder.value as PressEvent?
                        if (current != null) {
                            val cancel = CancelEvent(current)
                            if (interactions != null) {
                                state = holder
                                label = 1
                                if (interactions.emit(cancel, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            }
                            holder.value = null
                        }
                    }

                    1.toByte() -> {
                        val pending = state as ValueHolder<Any?>
                        result.getOrThrow()
                        pending.value = null
                    }

                    2.toByte() -> {
                        val press = state as PressEvent
                        result.getOrThrow()
                        holder.value = press
                        return Unit
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // holder.value gets the new press only after its emit returns, either here or on a
                // resume at label 2.
                val press = PressEvent(position)
                if (interactions != null) {
                    state = press
                    label = 2
                    if (interactions.emit(press, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                holder.value = press
                Unit
            }

            else -> {
                // Same sequence as variant 2 but on PressableNode.currentPress, and here the
                // emitter is required, so each cancel and press is emitted.
                val interactions = source as InteractionEmitter
                val node = target as PressableNode
                when (label) {
                    0.toByte() -> {
                        result.getOrThrow()
                        val current = node.currentPress
                        if (current != null) {
                            val cancel = CancelEvent(current)
                            state = node
                            label = 1
                            if (interactions.emit(cancel, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            // Reached only when the cancel emit finished without suspending;
                            // otherwise the label 1 resume clears currentPress.
                            node.currentPress = null
                        }
                    }

                    1.toByte() -> {
                        val pending = state as PressableNode
                        result.getOrThrow()
                        pending.currentPress = null
                    }

                    2.toByte() -> {
                        val press = state as PressEvent
                        result.getOrThrow()
                        node.currentPress = press
                        return Unit
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                val press = PressEvent(position)
                // Saved before emitting so the label 2 resume can still assign it to the node.
                state = press
                label = 2
                if (interactions.emit(press, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                node.currentPress = press
                Unit
            }
        }
    }
}
