package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** kotlin's ContinuationImpl under the name SuspendContinuation extends. */
public abstract class ContinuationFrame extends ContinuationImpl {
    public ContinuationFrame(ResumeTarget completion) {
        super(completion);
    }
}
