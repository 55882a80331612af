/*
 * Continuation for SuspendOwner.await. On resumption it stores the incoming result, sets the
 * label's sign bit and calls await again with a null first argument and itself, so that await can
 * continue from label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendRetryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object spare;
    public final SuspendOwner owner;

    public SuspendRetryContinuation(SuspendOwner suspendOwner, Continuation continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit flags the call as a resumption
        this.label |= 0x80000000;
        return this.owner.await(null, this);
    }
}
