package unnamed

// The channel DAO's query lambdas under the names ContentRepository2 gives them: TableQuery is
// MoviesCallable, KeyedQuery CategoryItemsCallable. ListQuery and DaoOperation are kinds of
// ObjectMapper and DispatchFunction, which hold them beside UI lambdas that do not build yet; the
// SQL is theirs.

// Live channels that are not hidden and sit in at least one visible live group (or in none).
private const val VISIBLE_LIVE = """live_channels.streamId NOT IN (SELECT streamId FROM hidden_channels)
        AND live_channels.streamId NOT IN (SELECT h.itemId FROM category_items h
        WHERE h.type = 'LIVE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')
        EXCEPT
        SELECT o.itemId FROM category_items o
        WHERE o.type = 'LIVE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')
          AND o.itemId IN (SELECT c.itemId FROM category_items c
            WHERE c.type = 'LIVE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')))"""

// Runs the statement, closes it, and gives what read took from it.
private fun <T> SqliteDatabase.query(sql: String, bind: SqlStatement.() -> Unit = {}, read: SqlStatement.() -> T): T {
    val s = prepare(sql)
    try {
        s.bind()
        return s.read()
    } finally {
        s.close()
    }
}

private fun SqlStatement.rows(row: SqlStatement.() -> Any): ArrayList<Any> {
    val list = ArrayList<Any>()
    while (step()) list.add(row())
    return list
}

private fun SqlStatement.liveChannels(): ArrayList<Any> {
    val c = { name: String -> CursorUtils.getColumnIndex(this, name) }
    val id = c("streamId"); val name = c("name"); val normalized = c("nameNormalized"); val icon = c("iconUrl")
    val category = c("categoryId"); val epg = c("epgChannelId"); val order = c("sortOrder"); val sortKey = c("nameSortKey")
    val archive = c("hasArchive"); val days = c("archiveDays")
    val text = { i: Int -> if (isNull(i)) null else getText(i) }
    return rows {
        LiveChannel(getLong(id), getText(name), getText(normalized), text(icon), text(category), text(epg),
            getLong(order).toInt(), getText(sortKey), getLong(archive) != 0L, getLong(days).toInt())
    }
}

typealias TableQuery = MoviesCallable

fun RecordQuery(dao: ContentRepository, kind: Byte) = TableQuery(dao)

/** The pinned live groups in position order: 20 all of them, 29 those whose group is there and visible. */
class ListQuery(@JvmField val kind: Byte) : Invokable {
    override fun invoke(connection: Any?): Any? = (connection as SqliteDatabase).query(
        if (kind.toInt() == 20) "SELECT categoryId FROM pinned_live_groups ORDER BY position"
        else "SELECT pinned_live_groups.categoryId FROM pinned_live_groups\n        INNER JOIN categories ON categories.type = 'LIVE' AND categories.categoryId = pinned_live_groups.categoryId\n        WHERE pinned_live_groups.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')\n        ORDER BY pinned_live_groups.position"
    ) { rows { getText(0) } }
}

typealias KeyedQuery = CategoryItemsCallable

/** 12 upserts a hidden category, 13 reads the favourite live channels in a sort, 15 the visible categories of a type. */
class DaoOperation(@JvmField val dao: ContentRepository, @JvmField val value: Any?, @JvmField val kind: Byte) : Invokable {
    override fun invoke(connection: Any?): Any? {
        val db = connection as SqliteDatabase
        return when (kind.toInt()) {
            12 -> dao.indexFlow.handle(db, value)
            13 -> db.query(
                "SELECT live_channels.* FROM live_channels\n        INNER JOIN favorites ON favorites.type = 'LIVE' AND favorites.itemId = live_channels.streamId\n        WHERE $VISIBLE_LIVE\n        ORDER BY CASE WHEN ? = 'NAME' THEN live_channels.nameSortKey END,\n        CASE WHEN ? = 'NAME' THEN live_channels.nameNormalized END,\n        CASE WHEN ? = 'MOST_WATCHED'\n          THEN -IFNULL((SELECT watchCount FROM live_watch_counts WHERE live_watch_counts.streamId = live_channels.streamId), 0) END, favorites.addedAtMillis DESC",
                { for (i in 1..3) bind(ContentRepository.sortOrderToKey(value as SortOrder), i) }
            ) { liveChannels() }
            // Pinned live groups first by position, then the rest by sortOrder.
            else -> db.query(
                "SELECT categories.* FROM categories\n        LEFT JOIN pinned_live_groups ON categories.type = 'LIVE' AND pinned_live_groups.categoryId = categories.categoryId\n        WHERE categories.type = ?\n          AND categories.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = ?)\n        ORDER BY pinned_live_groups.position IS NULL, pinned_live_groups.position, categories.sortOrder",
                { for (i in 1..2) bind(ContentRepository.contentTypeToKey(value as ContentType), i) }
            ) {
                val c = { name: String -> CursorUtils.getColumnIndex(this, name) }
                val type = c("type"); val id = c("categoryId"); val name = c("name"); val order = c("sortOrder")
                rows { Category(ContentRepository.contentTypeFromKey(getText(type)), getText(id), getText(name), getLong(order).toInt()) }
            }
        }
    }
}

/** Kind 5: one live channel by its stream id, or null (the player's channel lookup). */
class IdQuery(@JvmField val id: Long, @JvmField val kind: Byte) : Invokable {
    override fun invoke(connection: Any?): Any? =
        (connection as SqliteDatabase).query("SELECT * FROM live_channels WHERE streamId = ?", { bindLong(1, id) }) { liveChannels().firstOrNull() }
}
