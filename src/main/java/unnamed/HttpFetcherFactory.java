/*
 * Adapts Coil's NetworkFetcher.Factory to Fetcher.Factory<Uri>: the inner factory is built once in
 * the constructor and every create call is forwarded to it unchanged.
 */
package unnamed;

import coil3.ImageLoader;
import coil3.Uri;
import coil3.fetch.Fetcher;
import coil3.network.CacheStrategy;
import coil3.network.ConnectivityCheckerKt;
import coil3.network.NetworkFetcher;
import coil3.request.Options;

/** Coil's network fetcher over the given client, with Coil's default cache strategy and connectivity check. */
public final class HttpFetcherFactory implements Fetcher.Factory<Uri> {
    public final NetworkFetcher.Factory factory;

    public HttpFetcherFactory(LazyProvider client) {
        // The client, cache strategy and connectivity checker are all handed over as providers, so
        // building this factory creates none of them.
        factory = new NetworkFetcher.Factory(client, () -> CacheStrategy.DEFAULT, ConnectivityCheckerKt::ConnectivityChecker);
    }

    @Override
    public Fetcher create(Uri data, Options options, ImageLoader imageLoader) {
        return factory.create(data, options, imageLoader);
    }
}
