package unnamed;

import androidx.media3.datasource.DataSource;

/** The upstream data source factory the download manager's downloaders read through. */
public final class CompositeResolver implements DataSource.Factory {
    public final DataSource.Factory upstream;

    public CompositeResolver(Object upstream) {
        this.upstream = (DataSource.Factory) upstream;
    }

    @Override
    public DataSource createDataSource() {
        return upstream.createDataSource();
    }
}
