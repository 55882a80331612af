@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Kotlin's SuspendLambda as the compiled code names it (create takes the completion first). Its
 * body is the suspend function run, started on the first invokeSuspend; its result finishes it.
 */
abstract class SuspendBlock(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion),
    Function2<Any?, Continuation<Any?>, Any?> {
    private var started = false

    abstract fun create(completion: Continuation<*>, value: Any?): Continuation<Unit>

    abstract suspend fun run(): Any?

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = create(completion, value)

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? = (create(p2, p1) as SuspendBlock).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (started) return result.getOrThrow()
        started = true
        val body: suspend () -> Any? = { run() }
        return body.startCoroutineUninterceptedOrReturn(this)
    }
}
