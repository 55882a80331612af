/*
 * Runs one submitted task during the next draw of the activity's decor view, then detaches this
 * draw listener once the activity's ready flag is set, or once a draw happens with no task more
 * than 10 seconds after construction. registerDrawListener attaches the listener, at most once
 * while drawScheduled stays true. execute stores the task and requests a redraw: invalidate on the
 * main thread, postInvalidate elsewhere, or, when no listener is registered, a DrawTask posted for
 * the next animation frame. Only the latest task is kept, so a second execute before a draw
 * replaces the first.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class DrawSyncExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public final ActivityHolder activity;
    /**
     * Uptime in milliseconds, 10000 ms after construction; onDraw detaches without a task only
     * after this.
     */
    public final long deadlineMillis;
    public boolean drawScheduled;
    public Runnable pendingTask;

    public DrawSyncExecutor(ActivityHolder activityHolder) {
        this.activity = activityHolder;
        this.deadlineMillis = SystemClock.uptimeMillis() + 10000;
    }

    public final void registerDrawListener(View view) {
        if (this.drawScheduled) {
            return;
        }
        this.drawScheduled = true;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public final void execute(Runnable runnable) {
        // getClass() acts as a null check, so a null runnable throws before it is stored.
        runnable.getClass();
        this.pendingTask = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        decorView.getClass();
        if (this.drawScheduled) {
            if (ObjectsUtil.equal(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        decorView.postOnAnimation(new DrawTask(this, (byte) 12));
    }

    @Override
    public final void onDraw() {
        Runnable runnable = this.pendingTask;
        if (runnable != null) {
            runnable.run();
            // The task is cleared only after it returns, so a task that throws stays pending for
            // the next draw.
            this.pendingTask = null;
            ActivityHolder activityHolder = this.activity;
            ReadyFlag readyFlag = (ReadyFlag) activityHolder.stateHolder.getValue();
            boolean ready;
            synchronized (readyFlag.lock) {
                ready = readyFlag.ready;
            }
            if (ready) {
                // Clearing drawScheduled lets registerDrawListener attach again later. Removal is
                // posted to run() rather than done here because ViewTreeObserver rejects removing
                // an OnDrawListener from inside onDraw.
                this.drawScheduled = false;
                activityHolder.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        if (SystemClock.uptimeMillis() > this.deadlineMillis) {
            this.drawScheduled = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
