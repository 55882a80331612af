package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** kotlin's ContinuationImpl as the compiled code names it: u is invokeSuspend. */
public abstract class tf0 extends ContinuationImpl implements sf0 {
    public tf0(sf0 completion) {
        super(completion);
    }

    public abstract Object u(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return u(result);
    }
}
