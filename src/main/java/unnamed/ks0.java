/*
 * Exposes two Kotlin library calls as statics for Java callers: rethrowing a failed Result, and
 * suspending for a flow's first value.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Result and flow functions of the Kotlin libraries. */
public final class ks0 {
    private ks0() {
    }

    /** Result.throwOnFailure: a lambda resumed with a failure rethrows it. */
    public static void I(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Flow.first */
    public static Object l(Flow<Object> flow, Continuation<Object> continuation) {
        // Returns COROUTINE_SUSPENDED when it has to wait. Throws NoSuchElementException if the
        // flow completes without emitting.
        return FlowKt.first(flow, continuation);
    }
}
