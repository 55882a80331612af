/*
 * Declares the single no-argument hook that produces one untyped service instance.
 */
package unnamed;

/** Builds one of the container's services; the container calls it once, on first use. */
public interface ServiceFactory {
    Object create();
}
