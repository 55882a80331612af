/*
 * Adds nothing to ContinuationImpl except a shared supertype; its constructor only passes the
 * completion continuation up to the coroutine machinery.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The base of FlowContinuation: a load whose caller's frame is of this type continues as a
 * FlowContinuation. Interceptor takes it as the continuation of its suspend call.
 */
public abstract class ContinuationBase extends ContinuationImpl {
    public ContinuationBase(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
