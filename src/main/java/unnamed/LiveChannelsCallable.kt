/*
 * Runs one prepared query on a database connection and returns the group's channels from the
 * statement. The statement is closed even when binding or reading throws.
 */
package unnamed

/**
 * The live channels of one group in the group's sort order, without hidden channels: kind 0 is
 * the observed list (ItemListLoader), kind 1 the one-time read (CatalogRepository.categoryItems).
 * The group itself is visible when it is opened, so only hidden_channels filters here.
 */
class LiveChannelsCallable(
    @JvmField val categoryId: String,
    @JvmField val dao: ChannelDao,
    @JvmField val order: SortOrder,
    @JvmField val kind: Byte
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        // Each CASE yields NULL unless its order is the bound key. NAME sorts by nameSortKey, then
        // nameNormalized. MOST_WATCHED sorts by descending watch count, with unwatched channels
        // counted as 0. sortOrder breaks ties, or sorts alone for any other key.
        val s = (connection as SqliteDatabase).prepare(
            """SELECT live_channels.* FROM live_channels
        INNER JOIN category_items ON category_items.type = 'LIVE' AND category_items.itemId = live_channels.streamId
        WHERE category_items.categoryId = ? AND live_channels.streamId NOT IN (SELECT streamId FROM hidden_channels)
        ORDER BY CASE WHEN ? = 'NAME' THEN live_channels.nameSortKey END,
        CASE WHEN ? = 'NAME' THEN live_channels.nameNormalized END,
        CASE WHEN ? = 'MOST_WATCHED'
          THEN -IFNULL((SELECT watchCount FROM live_watch_counts WHERE live_watch_counts.streamId = live_channels.streamId), 0) END,
        live_channels.sortOrder"""
        )
        try {
            s.bind(categoryId, 1)
            // Parameters 2 to 4 are the three ? in the ORDER BY, all bound to the same key.
            for (i in 2..4) s.bind(ChannelDao.sortOrderToKey(order), i)
            return s.liveChannels()
        } finally {
            s.close()
        }
    }
}
