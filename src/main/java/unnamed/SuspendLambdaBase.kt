/*
 * Routes the standard SuspendLambda entry points to members with other names: invokeSuspend goes
 * to u, create goes to s, and the two invoke arities go to Fn1.b or Fn2.h. Each completion passes
 * through sf0.of before it reaches them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Kotlin's SuspendLambda with s as create, u is invokeSuspend (it gets the
 * raw result, which ks0.I checks), and a lambda implements Fn1.b (arity 1) or Fn2.h (arity 2).
 * invoke reaches those, so launch, withContext and startCoroutine run these lambdas as they run
 * any other.
 */
abstract class SuspendLambdaBase(arity: Int, completion: sf0?) : SuspendLambda(arity, completion), sf0,
    Function1<Any?, Any?>, Function2<Any?, Any?, Any?> {

    abstract fun u(result: Any?): Any?

    // As Kotlin's create: only the lambdas that are started through create override it.
    open fun s(completion: sf0, value: Any?): sf0 =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    final override fun invokeSuspend(result: Result<Any?>): Any? = u(result.value)

    /**
     * Returns whatever s returns, cast unchecked to Continuation<Unit>.
     */
    final override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        s(sf0.of(completion), value) as Continuation<Unit>

    /**
     * A lambda that does not implement Fn1 fails this cast with ClassCastException; the
     * two-argument invoke below does the same for Fn2.
     */
    final override fun invoke(p1: Any?): Any? = (this as Fn1).b(sf0.of(p1 as Continuation<*>))

    final override fun invoke(p1: Any?, p2: Any?): Any? = (this as Fn2).h(p1, sf0.of(p2 as Continuation<*>))
}
