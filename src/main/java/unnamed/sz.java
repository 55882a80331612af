package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/** kotlinx's CancellableContinuationImpl (suspendCancellableCoroutine's continuation): v initCancellability, t getResult. */
public final class sz extends CancellableContinuationImpl<Object> {

    public sz(int resumeMode, Continuation<Object> delegate) {
        super(delegate, resumeMode);
    }

    public void v() {
        initCancellability();
    }

    public Object t() {
        return getResult();
    }
}
