/*
 * Pairs a Coil fetcher factory with the KClass it handles; ImageComponents casts each fetcher
 * entry to this type and passes both fields to ComponentRegistry.Builder.add.
 */
package unnamed;

import coil3.fetch.Fetcher;
import kotlin.reflect.KClass;

/** A fetcher factory with the data type it fetches, as Coil's component registry keys it. */
public final class FetcherRegistration {
    public final Fetcher.Factory factory;
    public final KClass type;
    public final byte kind;

    public FetcherRegistration(Fetcher.Factory factory, KClass type, byte kind) {
        this.factory = factory;
        this.type = type;
        this.kind = kind;
    }
}
