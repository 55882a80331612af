/*
 * Wraps the image loader's network client in a Kotlin lazy. The OkHttp call factory is only asked
 * for, and converted, on the first invoke, and every later invoke returns that same client.
 */
package unnamed;

import coil3.network.NetworkClient;
import coil3.network.okhttp.OkHttpNetworkFetcher;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import okhttp3.Call;

/** The image loader's network client, made from the app's OkHttp client the first time an image is fetched. */
public final class LazyProvider implements Function0<NetworkClient> {
    public final Lazy<NetworkClient> client;
    public final byte kind;

    public LazyProvider(Function0 callFactory, byte kind) {
        this.kind = kind;
        client = LazyKt.lazy(() -> OkHttpNetworkFetcher.asNetworkClient((Call.Factory) callFactory.invoke()));
    }

    @Override
    public NetworkClient invoke() {
        return client.getValue();
    }
}
