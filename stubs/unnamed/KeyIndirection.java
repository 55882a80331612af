package unnamed;

/*
 * Stand-in for the listener call androidx.core's unhandled-key manager makes on the last listener;
 * the call passes no arguments and keeps no result, so it does nothing.
 */
public final class KeyIndirection {
    private KeyIndirection() {
    }

    public static void dispatch() {
    }
}
