/*
 * Holds polling state: the constructor sets timeoutMillis to 15000 and priority to rf4.a, and
 * leaves the flags false and observer null.
 */
package unnamed;

import android.content.Context;

public final class PollingController {

    public final Context appContext;

    public final ContentHolder locationSource;

    public boolean started;

    public o53 observer;

    public long timeoutMillis;

    public final pz4 buffer;

    public boolean paused;

    public rf4 priority;

    public PollingController(Context context, ContentHolder locationSource) {
        // Keeps the application context, so the controller does not hold on to a shorter-lived
        // context passed in.
        this.appContext = context.getApplicationContext();
        this.locationSource = locationSource;
        this.timeoutMillis = 15000L;
        this.buffer = new pz4();
        this.priority = rf4.a;
    }
}
