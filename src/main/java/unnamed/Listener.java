/*
 * Callback interface in which every method has an empty default body, so an implementer overrides
 * only the events it handles and ignores the rest at no cost.
 */
package unnamed;

public interface Listener {
    default void onOpen(k6 self, String name) {
    }

    default void onRequest(PlayerEngine self, nt1 info) {
    }

    default void onProgress(int error) {
    }

    default void onResponse(c05 events) {
    }

    default void onMessage(o51 size) {
    }

    default void onClose(k6 self, String name) {
    }

    default void onFinish(k6 self, String name) {
    }

    default void onHeader(vh2 headers) {
    }

    default void onResult(pl0 entries) {
    }

    default void onChunk(k6 self, int bytesRead, long totalRead) {
    }

    default void onSend(k6 self, vh2 headers) {
    }

    default void onError(k6 self, String name) {
    }
}
