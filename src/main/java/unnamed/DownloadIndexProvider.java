/*
 * Holds the app's NetworkClient and an Upstream built from it at construction. Upstream is a
 * media3 DataSource.Factory that delegates every createDataSource call to one
 * OkHttpDataSource.Factory made from that client, and it carries a lock object and a released
 * flag.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

/**
 * Downloads fetch over the app's own HTTP client; upstream is the data source factory built on it,
 * which the download controller replaces once it has been released.
 */
public final class DownloadIndexProvider {
    public final NetworkClient client;
    public Upstream upstream;

    public DownloadIndexProvider(NetworkClient client) {
        this.client = client;
        this.upstream = new Upstream(client);
    }

    public static final class Upstream implements DataSource.Factory {
        public final Object lock = new Object();
        public boolean released;
        public final OkHttpDataSource.Factory factory;

        public Upstream(NetworkClient client) {
            factory = new OkHttpDataSource.Factory(client);
        }

        @Override
        public DataSource createDataSource() {
            // Each call returns a new OkHttp data source from the same factory, so every download
            // shares the one client.
            return factory.createDataSource();
        }
    }
}
