package unnamed

class ContentRepository(val db: ho3) {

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

    suspend fun refreshAll() {

        // Each table is cleared in its own call, followed by slot 1 of the provider cache.
        // Categories and sync state are left as they are.
        io3.l0({db.episodeQueries.deleteAll()}, db, false, true)

        io3.l0({db.watchRecordQueries.deleteAll()}, db, false, true)

        io3.l0({db.liveStreamQueries.deleteAll()}, db, false, true)

        io3.l0({db.vodStreamQueries.deleteAll()}, db, false, true)

        io3.l0({db.seriesQueries.deleteAll()}, db, false, true)

        io3.l0({db_providerCache.delete(1)}, db, false, true)
    }

    suspend fun deleteItem(p : ContentItem) {

        io3.l0({
            when (p) {
                is ContentItem.LiveItem -> db.liveStreamQueries.deleteByStreamId(p.stream.streamId)
                is ContentItem.MovieItem -> db.vodStreamQueries.deleteByStreamId(p.stream.streamId)
                is ContentItem.SeriesItem -> db.seriesQueries.deleteBySeriesId(p.series.seriesId)
                is ContentItem.EpisodeItem -> db.episodeQueries.deleteByEpisodeId(p.episode.episodeId)
            }}, db, false, true)

        val key = p.key

        // The watch record is looked up by the item's key, so it is removed separately from the
        // content row.
        io3.l0({db.watchRecordQueries.deleteByItemKey(key)}, db, false, true)
    }

    suspend fun insertAll(items: List<ContentItem>) {

        // All inserts share one transaction. An empty list opens a transaction that runs nothing.
        io3.l0({db.transaction {
            for (item in items) {
                when (item) {
                    is ContentItem.LiveItem -> db.liveStreamQueries.insert(item.stream)
                    is ContentItem.MovieItem -> db.vodStreamQueries.insert(item.stream)
                    is ContentItem.SeriesItem -> db.seriesQueries.insert(item.series)
                    is ContentItem.EpisodeItem -> db.episodeQueries.insert(item.episode)
                }
            }
        }}, db, false, true)
    }

    suspend fun deleteAll(items: List<ContentItem>) {

        io3.l0({db.transaction {
            for (item in items) {
                when (item) {
                    is ContentItem.LiveItem -> db.liveStreamQueries.deleteByStreamId(item.stream.streamId)
                    is ContentItem.MovieItem -> db.vodStreamQueries.deleteByStreamId(item.stream.streamId)
                    is ContentItem.SeriesItem -> db.seriesQueries.deleteBySeriesId(item.series.seriesId)
                    is ContentItem.EpisodeItem -> db.episodeQueries.deleteByEpisodeId(item.episode.episodeId)
                }
            }
        }}, db, false, true)
    }

    /* Insert synced live content */
    suspend fun syncLiveContent(
        liveStreams: List<ContentItem>,
        streamCategories: ArrayList<StreamCategoryEntry>,
        removeLiveStreams: List<ContentItem>,
        timestamp: Long
    ) {

        // Category rows and stream-category links for this type are cleared first, so only the
        // categories assigned below remain afterwards.
        refreshContent(ContentType.LIVE)

        io3.l0({db.liveStreamQueries.deleteAll(); }, db, false, true)

        insertAll(liveStreams)

        io3.l0({
            // Pairs arrive as (stream, category), but assignCategory takes the category id first.
            // This runs after insertAll so that the stream rows exist.
            streamCategories.forEach { (streamId, categoryId) ->
                db.liveStreamQueries.assignCategory(categoryId, streamId)
            }}, db, false, true)

        // Removals run after the inserts, so an item that is in both lists ends up deleted.
        deleteAll(removeLiveStreams)

        // The sync state is written last, after the content steps, so the timestamp is saved only
        // once those calls have returned.
        updateSyncState(SyncState(ContentType.LIVE, timestamp))
    }

    /* Insert synced movie content */
    suspend fun syncMovieContent(
        movies: List<ContentItem>,
        movieCategories: ArrayList<StreamCategoryEntry>,
        removeVodStreams: List<ContentItem>,
        timestamp: Long
    ) {

        refreshContent(ContentType.MOVIE)

        io3.l0({db.vodStreamQueries.deleteAll(); }, db, false, true)

        insertAll(movies)

        io3.l0({
            movieCategories.forEach { (movieId, categoryId) ->
                db.vodStreamQueries.assignCategory(categoryId, movieId)
            }}, db, false, true)

        deleteAll(removeVodStreams)

        updateSyncState(SyncState(ContentType.MOVIE, timestamp))
    }

    suspend fun syncSeriesContent(
        series: List<ContentItem>,
        seriesCategories: ArrayList<StreamCategoryEntry>,
        removeSeries: List<ContentItem>,
        timestamp: Long
    ) {

        refreshContent(ContentType.SERIES)

        io3.l0({db.seriesQueries.deleteAll(); }, db, false, true)

        insertAll(series)

        io3.l0({
            seriesCategories.forEach { (seriesId, categoryId) ->
                db.seriesQueries.assignCategory(categoryId, seriesId)
            }}, db, false, true)

        deleteAll(removeSeries)

        updateSyncState(SyncState(ContentType.SERIES, timestamp))
    }

    suspend fun saveOrderedNames(names : ArrayList<String>) {

        io3.l0({indexedCache.delete(1)}, db, false, true)

        // Duplicates are dropped; each name keeps the position of its first occurrence
        val indexedNames = names.distinct().mapIndexed { index, name ->
            IndexedName(name, index)
        }

        // For example, ["b", "a", "b"] is stored as b→0 and a→1. Slot 1 was cleared above, so no
        // entries from an earlier list remain.
        io3.l0({indexedCache.set(1, indexedNames)}, db, false, true)
    }

    suspend fun refreshContent(type: ContentType) {

        io3.l0({db.categoryQueries.deleteByType(type)}, db, false, true)

        io3.l0({db.streamCategoryQueries.deleteByType(type)}, db, false, true)
    }

    suspend fun saveCategoryEntries(type: ContentType, entries: LinkedHashMap<Long, String>) {

        // Entries are written in the map's insertion order, with one call per entry. An empty map
        // writes nothing, even for EPISODE.
        for ((id, alias) in entries) {
            when (type) {
                ContentType.LIVE -> io3.l0({db.liveStreamCategoryQueries.alias(alias, id);}, db, false, true)
                ContentType.MOVIE -> io3.l0({db.vodStreamCategoryQueries.alias(alias, id);}, db, false, true)
                ContentType.SERIES -> io3.l0({db.seriesCategoryQueries.alias(alias, id);}, db, false, true)
                // This throws on the first EPISODE entry, and entries for other types are not
                // affected.
                ContentType.EPISODE -> error("Bölümler katalogda tutulmaz")
            }
        }
    }

    suspend fun updateSyncState(state: SyncState) {
        io3.l0({db.syncStateQueries.insertOrUpdate(state)}, db, false, true)
    }
}
