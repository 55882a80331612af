/*
 * Wraps another DataSource.Factory and forwards every createDataSource call to it, so the
 * downloaders get exactly the sources the wrapped factory makes.
 */
package unnamed;

import androidx.media3.datasource.DataSource;

/** The upstream data source factory the download manager's downloaders read through. */
public final class DownloadUpstreamFactory implements DataSource.Factory {
    public final DataSource.Factory upstream;

    public DownloadUpstreamFactory(DataSource.Factory upstream) {
        this.upstream = upstream;
    }

    @Override
    public DataSource createDataSource() {
        return upstream.createDataSource();
    }
}
