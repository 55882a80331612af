/*
 * Builds the ComponentRegistry once, at construction, and keeps it in a final field. Interceptors,
 * fetcher registrations and decoder factories are added in that order, each list in its own order.
 */
package unnamed;

import coil3.ComponentRegistry;
import coil3.decode.Decoder;
import coil3.intercept.Interceptor;

import java.util.List;

/**
 * Coil's ComponentRegistry from its five lists, through its builder. Mappers and keyers come as
 * the registrations of the fetchers do: the component with its data type.
 */
public final class ImageComponents {
    public final ComponentRegistry registry;

    public ImageComponents(List interceptors, List mappers, List keyers, List fetchers, List decoders) {
        ComponentRegistry.Builder builder = new ComponentRegistry.Builder();
        for (Object interceptor : interceptors) {
            builder.add((Interceptor) interceptor);
        }
        for (Object fetcher : fetchers) {
            // Each fetcher entry must be a FetcherRegistration; anything else throws
            // ClassCastException and no registry is built.
            FetcherRegistration registration = (FetcherRegistration) fetcher;
            builder.add(registration.factory, registration.type);
        }
        for (Object decoder : decoders) {
            builder.add((Decoder.Factory) decoder);
        }
        registry = builder.build();
    }
}
