/*
 * Lets a Releasable be used in try-with-resources.
 */
package unnamed;

public final class ResourceHandle implements AutoCloseable {
    public final Releasable resource;

    public ResourceHandle(Releasable resource) {
        this.resource = resource;
    }

    @Override
    public final void close() {
        resource.close();
    }
}
