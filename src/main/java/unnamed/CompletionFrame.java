/*
 * Base for the continuation frames of suspend functions: Kotlin's coroutine machinery resumes a
 * frame by calling invokeSuspend, which is final here and passes the result to u.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** kotlin's ContinuationImpl whose invokeSuspend runs u. */
public abstract class CompletionFrame extends ContinuationImpl implements sf0 {
    public CompletionFrame(sf0 completion) {
        super(completion);
    }

    public abstract Object u(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return u(result);
    }
}
