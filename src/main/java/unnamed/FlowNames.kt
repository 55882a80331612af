/*
 * FlowSource turns its intercept into Flow.collect, so operators written against ca1 still accept
 * any FlowCollector; the other interfaces only give library types local names.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Coroutine and flow types that the flow operators (FlowCollectorSwitch and its continuations,
// BlockContinuation, SuspendContinuation) use.

/** kotlinx.coroutines' FlowCollector. */
fun interface ca1 : FlowCollector<Any?>

/** A flow as BlockContinuation re-enters it: a is collect. */
fun interface ka1 {
    suspend fun a(collector: ca1?): Any?
}

/** Flow.collect as FlowCollectorSwitch calls it on its upstream. */
suspend fun hb1.a(collector: FlowCollector<Any?>) = collect(collector)

/** A flow operator: intercept is its collect. */
interface FlowSource : Flow<Any?> {
    suspend fun intercept(collector: ca1)

    // A collector that is already a ca1 is passed on as is; any other is wrapped in a ca1 that
    // forwards each emit, so intercept never sees a plain FlowCollector.
    override suspend fun collect(collector: FlowCollector<Any?>) =
        intercept(collector as? ca1 ?: ca1 { collector.emit(it) })
}

/** kotlin.coroutines.Continuation as ContinuationWrapper and SuspendContinuation take it. */
interface Resumable : Continuation<Any?>

interface ResumeTarget : Continuation<Any?>

/** kotlinx.coroutines' CoroutineScope as Interceptor names it. */
interface CoroutineScope : kotlinx.coroutines.CoroutineScope
