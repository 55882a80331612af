/*
 * Runs a suspend body as a SuspendLambda. invoke makes a fresh instance through create, then
 * invokeSuspend starts run with that instance as its completion. When run suspends, its later
 * result comes back through invokeSuspend, and the started flag sends that call to the finishing
 * branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/** kotlin's Function2 as EventForwarder names it: invoke(value, completion). */
interface BiInvokable : Function2<Any?, Any?, Any?>

/**
 * Kotlin's SuspendLambda with create taking the completion first. Its
 * body is the suspend function run, started on the first invokeSuspend; its result finishes it.
 * A block with its own invokeSuspend (EventForwarder) has no run.
 */
abstract class SuspendBlock(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion), BiInvokable {
    private var started = false

    abstract fun create(completion: Continuation<*>, value: Any?): Continuation<Unit>

    open suspend fun run(): Any? = Unit

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = create(completion, value)

    /**
     * A second argument that is not a Continuation fails this cast with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p2 as Continuation<*>, p1) as SuspendBlock).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (started) return result.getOrThrow()
        started = true
        val body: suspend () -> Any? = { run() }
        // Returns run's value directly when it does not suspend, or the suspended marker when it
        // does.
        return body.startCoroutineUninterceptedOrReturn(this)
    }
}
