package unnamed;

// Node that links a waiting thread to the next one.
public final class j0 {

    public volatile j0 next;

    public volatile Thread owner;
    public static final j0 SENTINEL = new j0(0);

    /**
     * Records the creating thread as owner. SENTINEL uses the other constructor and has no owner.
     */
    public j0() {
        PendingFuture.HELPER.setOwner(this, Thread.currentThread());
    }

    public j0(int i) {}
}
