/*
 * Resumes a suspended pipeline call against a PipelineTarget.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public PipelineTarget target;
    public Object result;
    public int flags;

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value, sets the top bit of flags and re-enters CoroutineState.run
        // with this continuation.
        this.result = result;
        flags |= Integer.MIN_VALUE;
        return CoroutineState.run(null, this);
    }

    public SuspendContinuation(ResumeTarget continuation) {
        super(continuation);
    }
}
