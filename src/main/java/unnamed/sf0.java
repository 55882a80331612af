/*
 * Adapts any Continuation to sf0. of returns null or an existing sf0 unchanged and wraps anything
 * else in Forward. Forward's context and resumption are those of the continuation it wraps, so the
 * lambda's result reaches the original caller unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * The continuation type the suspend lambdas take. The suspend lambdas (SuspendLambdaBase) cast the
 * completion they are handed to this type, so SuspendLambdaBase wraps a continuation of the coroutine machinery
 * (a launched job, withContext's scope) in Forward before handing it on.
 */
public interface sf0 extends Continuation<Object> {

    static sf0 of(Continuation<?> continuation) {
        // Because an sf0, including a Forward, is returned as it is, a continuation is never
        // wrapped twice as it is handed along.
        return continuation == null || continuation instanceof sf0 ? (sf0) continuation : new Forward(continuation);
    }

    /** Passes the lambda's result on unchanged, in the continuation's own context. */
    final class Forward implements sf0 {
        public final Continuation<Object> delegate;

        @SuppressWarnings("unchecked")
        public Forward(Continuation<?> delegate) {
            // The cast changes only the static type; resumeWith takes Object either way, so any
            // result passes through.
            this.delegate = (Continuation<Object>) delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            delegate.resumeWith(result);
        }
    }
}
