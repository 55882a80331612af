/*
 * Exposes the Kotlin runtime's unbound-receiver marker as a plain Java constant; the holder cannot
 * be instantiated.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;

/** kotlin.jvm.internal.CallableReference's marker for an unbound reference. */
public final class CallableReceivers {
    public static final Object NO_RECEIVER = CallableReference.NO_RECEIVER;

    private CallableReceivers() {
    }
}
