/*
 * Immutable value holding a token, a retry count and a deadline, each set once.
 */
package unnamed;

public final class Checkpoint {

    public final oo4 token;

    public final int retryCount;

    public final long deadline;

    public Checkpoint(oo4 token, int retryCount, long deadline) {
        this.token = token;
        this.retryCount = retryCount;
        this.deadline = deadline;
    }
}
