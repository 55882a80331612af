/*
 * Receives each Event through onEvent, on top of the BaseEventListener contract.
 */
package unnamed;

public interface EventCallback extends BaseEventListener {
    void onEvent(Event event);
}
