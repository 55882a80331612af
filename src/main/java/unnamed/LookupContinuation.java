/*
 * Resumption state for FlowCollectorSwitch.intercept: u keeps the delivered value in result and
 * calls intercept again, passing itself as the continuation.
 */
package unnamed;

public final class LookupContinuation extends CompletionFrame {
    public Object result;
    public int label;

    public final FlowCollectorSwitch this$0;

    public LookupContinuation(FlowCollectorSwitch flowCollectorSwitch, sf0 continuation) {
        super(continuation);
        this.this$0 = flowCollectorSwitch;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the lower bits of label stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.intercept(null, this);
    }
}
