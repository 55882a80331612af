package unnamed;

import androidx.media3.datasource.okhttp.OkHttpDataSource;

/** Downloads fetch over the app's own HTTP client; index is the data source factory built on it. */
public final class DownloadIndexProvider {
    public final NetworkClient client;
    public final OkHttpDataSource.Factory index;

    public DownloadIndexProvider(NetworkClient client) {
        this.client = client;
        this.index = new OkHttpDataSource.Factory(client);
    }
}
