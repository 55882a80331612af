/*
 * Holds one Context and a kind byte, both final, so a service reads the same context for its whole
 * life.
 */
package unnamed;

import android.content.Context;

/** The application context handed to a service that needs one; kind tells which service holds it. */
public final class ContextStorage {
    public final Context context;
    public final byte kind;

    public ContextStorage(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }
}
