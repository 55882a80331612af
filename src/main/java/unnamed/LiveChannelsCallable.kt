package unnamed

/**
 * The live channels of one group in the group's sort order, without hidden channels: kind 0 is
 * the observed list (ContentLoader), kind 1 the one-time read (ContentRepository2.categoryItems).
 * The group itself is visible when it is opened, so only hidden_channels filters here.
 */
class LiveChannelsCallable(
    @JvmField val categoryId: String,
    @JvmField val dao: ContentRepository,
    @JvmField val order: SortOrder,
    @JvmField val kind: Byte
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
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
            for (i in 2..4) s.bind(ContentRepository.sortOrderToKey(order), i)
            val id = CursorUtils.getColumnIndex(s, "streamId")
            val name = CursorUtils.getColumnIndex(s, "name")
            val normalized = CursorUtils.getColumnIndex(s, "nameNormalized")
            val icon = CursorUtils.getColumnIndex(s, "iconUrl")
            val category = CursorUtils.getColumnIndex(s, "categoryId")
            val epg = CursorUtils.getColumnIndex(s, "epgChannelId")
            val sortOrder = CursorUtils.getColumnIndex(s, "sortOrder")
            val sortKey = CursorUtils.getColumnIndex(s, "nameSortKey")
            val archive = CursorUtils.getColumnIndex(s, "hasArchive")
            val days = CursorUtils.getColumnIndex(s, "archiveDays")
            val list = ArrayList<LiveChannel>()
            while (s.step()) {
                list.add(
                    LiveChannel(
                        s.getLong(id), s.getText(name), s.getText(normalized),
                        if (s.isNull(icon)) null else s.getText(icon),
                        if (s.isNull(category)) null else s.getText(category),
                        if (s.isNull(epg)) null else s.getText(epg),
                        s.getLong(sortOrder).toInt(), s.getText(sortKey), s.getLong(archive) != 0L, s.getLong(days).toInt()
                    )
                )
            }
            return list
        } finally {
            s.close()
        }
    }
}
