/*
 * Keeps two event buffers; notifyEvents queues EventKind.ALL on eventQueue and leaves pendingQueue
 * untouched.
 */
package unnamed;

public final class EventHub {
    public final EventBuffer eventQueue = new EventBuffer();
    public final EventBuffer pendingQueue = new EventBuffer();

    public final void notifyEvents() {
        eventQueue.add(EventKind.ALL);
    }
}
