/*
 * Runs callbacks either inline or by handing a DispatchTask to the callbacks' executor. The
 * platform API level, read once in the constructor, decides which path post takes.
 */
package unnamed;

import android.os.Build;

public final class PostDispatcher {

    public volatile PendingHandle pending;
    public volatile ErrorListener listener;

    public final Callbacks callbacks;

    // From API 35 on the callbacks are dispatched directly instead of being posted.
    public final boolean directDispatch;

    public PostDispatcher(Callbacks callbacks) {
        this.callbacks = callbacks;
        this.directDispatch = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

    public final void post() {
        // Returning here keeps a direct dispatch from also posting a task.
        if (directDispatch) {
            callbacks.dispatchDirect();
            return;
        }
        // Any Throwable from execute, including a rejection, goes to callbacks.fail rather than to
        // the caller of post.
        try {
            callbacks.executor.execute(new DispatchTask(this));
        } catch (Throwable th) {
            callbacks.fail(th);
        }
    }
}
