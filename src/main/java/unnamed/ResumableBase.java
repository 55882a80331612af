package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** kotlin's ContinuationImpl under the name ContinuationWrapper extends. */
public abstract class ResumableBase extends ContinuationImpl {
    public ResumableBase(Resumable completion) {
        super(completion);
    }
}
