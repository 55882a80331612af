/*
 * Receives Event objects one at a time through a single callback.
 */
package unnamed;

public interface EventConsumer {
   void consume(Event event);
}
