package unnamed

class ContentRepository(val db: Database) {

    // ContentLoader's and ContentLoader2's names for the database.
    val source: Database get() = db
    val database: Database get() = db

    val indexedCache: Store = Store(this, 1)

    val allLiveContent: Store = Store(2)

    val allMovies: Store = Store(3)

    val allEpisodes: Store = Store(this, 4)

    val db_providerCache: Store = Store(5)

    val allSeries: Store = Store(6)

    val allProviders: Store = Store(7)

    val providerNames: Store = Store(this, 8)

    val mostWatchedNames: CombinedStore = CombinedStore(Store(9), StoreUpdater(), 26)

    val indexFlow: CombinedStore = CombinedStore(Store(this, 0), StoreUpdater(this, 1), 26)

    // DispatchFunction's names for the adapters of a hidden channel, a list's sort choice and a
    // pinned group (its kinds 10, 11 and 14).
    @JvmField val itemInsertAdapter: Store = allProviders
    @JvmField val itemChangeAdapter: CombinedStore = mostWatchedNames
    @JvmField val entryInsertAdapter: Store = db_providerCache

    companion object {
        @JvmStatic
        fun sortOrderToKey(order: SortOrder): String {
            return when (order) {
                SortOrder.PROVIDER -> "PROVIDER"
                SortOrder.NAME -> "NAME"
                SortOrder.MOST_WATCHED -> "MOST_WATCHED"
            }
        }

        @JvmStatic
        fun contentTypeToKey(type: ContentType): String {
            return when (type) {
                ContentType.LIVE -> "LIVE"
                ContentType.MOVIE -> "MOVIE"
                ContentType.SERIES -> "SERIES"
                ContentType.EPISODE -> "EPISODE"
            }
        }

        @JvmStatic
        fun contentTypeFromKey(key: String): ContentType {
            // This is the inverse of contentTypeToKey, and the two must keep the same strings. Any
            // other key throws.
            return when (key) {
                "LIVE" -> ContentType.LIVE
                "MOVIE" -> ContentType.MOVIE
                "SERIES" -> ContentType.SERIES
                "EPISODE" -> ContentType.EPISODE
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $key")
            }
        }
    }
}
