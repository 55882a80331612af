/*
 * Resumption state for SuspendOwner.update: u saves the delivered value, sets label's sign bit,
 * then re-invokes update with itself as continuation.
 */
package unnamed;

public final class UpdateContinuation extends CompletionFrame {
    public Object result;
    public int label;

    public final SuspendOwner this$0;

    public UpdateContinuation(SuspendOwner suspendOwner, sf0 continuation) {
        super(continuation);
        this.this$0 = suspendOwner;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.update(null, this);
    }
}
