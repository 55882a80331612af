package unnamed;

/*
 * Stand-in for the listener call androidx.core's unhandled-key manager makes on the last listener;
 * the compiled code keeps the call and drops its arguments and result, so it does nothing.
 */
public final class KeyIndirection {
    private KeyIndirection() {
    }

    public static void dispatch() {
    }
}
