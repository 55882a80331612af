/*
 * Holds the database access for favorites, watched marks and watch history. The instance builds
 * three write adapters and publishes them to its WatchStores fields. The companion's suspend
 * helpers build statements and run each through DatabaseCalls.perform on the DAO's database, one
 * call per statement in a fixed order. ContentType is stored as its upper-case constant name by
 * typeToString and read back by typeFromString.
 */
package unnamed

class FavoriteDao(@JvmField val database: Database) : WatchStores() {

    /**
     * Kind 10 is InsertAdapter's INSERT OR REPLACE into favorites, so a mark colliding with an
     * existing key replaces that row.
     */
    @JvmField
    val favoriteInsert = InsertAdapter(this, 10)

    @JvmField
    val watchedInsert = InsertAdapter(this, 11)

    /**
     * Insert kind 12 falls to InsertAdapter's default branch, the plain INSERT into watch_history,
     * and is paired here with update adapter kind 2.
     */
    @JvmField
    val historyUpsert = UpsertAdapter(InsertAdapter(this, 12), UpdateAdapter(this, 2), 26)

    // The adapters as WatchStores' b/c/d, for SwitchedFunction's write kinds 2-4.
    init {
        // Property initializers and init blocks run in declaration order, so the three adapters
        // above are already built when these fields are set.
        b = favoriteInsert
        c = watchedInsert
        d = historyUpsert
    }

    companion object {
        @JvmStatic
        fun typeToString(type: ContentType): String = when (type) {
            // The strings must stay identical to those typeFromString accepts, or stored rows stop
            // reading back.
            ContentType.LIVE    -> "LIVE"
            ContentType.MOVIE   -> "MOVIE"
            ContentType.SERIES  -> "SERIES"
            ContentType.EPISODE -> "EPISODE"
        }

        /**
         * Matching is exact and case-sensitive, so "live" or "LIVE " throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun typeFromString(value: String): ContentType = when (value) {
            "LIVE"    -> ContentType.LIVE
            "MOVIE"   -> ContentType.MOVIE
            "SERIES"  -> ContentType.SERIES
            "EPISODE" -> ContentType.EPISODE
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }

        /**
         * Runs eight clears one after another; if one throws, the clears after it never run.
         */
        @JvmStatic
        suspend fun clearAll(dao: FavoriteDao) {
            DatabaseCalls.perform(dao.database, false, true, TableClear(18))
            DatabaseCalls.perform(dao.database, false, true, TableClear(20))
            DatabaseCalls.perform(dao.database, false, true, TableClear(16))
            DatabaseCalls.perform(dao.database, false, true, TableClear(21))
            DatabaseCalls.perform(dao.database, false, true, TableClear(19))
            DatabaseCalls.perform(dao.database, false, true, TableClear(22))
            DatabaseCalls.perform(dao.database, false, true, TableClear(23))
            DatabaseCalls.perform(dao.database, false, true, TableClear(17))
        }

        /**
         * Both deletes match on parentId only, history first, so rows whose own itemId equals id
         * are left in place.
         */
        @JvmStatic
        suspend fun clearFor(dao: FavoriteDao, id: Long) {
            DatabaseCalls.perform(dao.database, false, true, IdStatement(id, 8))
            DatabaseCalls.perform(dao.database, false, true, IdStatement(id, 7))
        }

        // Handles the ids in chunks of 500; history rows are always removed, watched rows are
        // written when watched is true and removed otherwise.
        @JvmStatic
        suspend fun setWatched(
            dao: FavoriteDao,
            type: ContentType,
            parentId: Long?,
            itemIds: List<Long>,
            watched: Boolean,
            timestamp: Long
        ) {
            // Each chunk gets its own statement so the count of "?" placeholders matches the ids
            // bound; 1,200 ids run as chunks of 500, 500 and 200. An empty list runs no chunk, so
            // nothing is deleted or written.
            for (chunk in itemIds.chunked(500)) {
                val historyBuilder = StringBuilder("DELETE FROM watch_history WHERE type = ? AND itemId IN (")
                val historySize = chunk.size
                // A comma goes only between placeholders, so 3 ids give "(?,?,?)".
                for (i in 0 until historySize) {
                    historyBuilder.append("?")
                    if (i < historySize - 1) {
                        historyBuilder.append(",")
                    }
                }
                // The placeholder count follows the chunk: a full chunk of 500 ids plus the type
                // makes 501 placeholders.
                val historySql = historyBuilder.append(")").toString()
                // Within each chunk the history rows are deleted before the watched rows are
                // written or deleted.
                DatabaseCalls.perform(dao.database, false, true, DeleteByIds(historySql, dao, type, chunk, 0))

                // Marking watched therefore also discards each item's stored playback position
                // from watch_history.
                if (watched) {
                    // Every item in the chunk shares the same parentId and timestamp.
                    val items = chunk.map { itemId -> WatchedItem(type, itemId, parentId, timestamp) }
                    DatabaseCalls.perform(dao.database, false, true, SwitchedFunction(dao, items, 4))
                } else {
                    // Unmarking builds a second statement of the same shape for watched_items and
                    // hands it to DeleteByIds with kind 1.
                    val watchedBuilder = StringBuilder("DELETE FROM watched_items WHERE type = ? AND itemId IN (")
                    val watchedSize = chunk.size
                    for (i in 0 until watchedSize) {
                        watchedBuilder.append("?")
                        if (i < watchedSize - 1) {
                            watchedBuilder.append(",")
                        }
                    }
                    val watchedSql = watchedBuilder.append(")").toString()
                    DatabaseCalls.perform(dao.database, false, true, DeleteByIds(watchedSql, dao, type, chunk, 1))
                }
            }
        }

        // Returns true when the item was not marked before and has been marked now.
        @JvmStatic
        suspend fun toggle(dao: FavoriteDao, type: ContentType, id: Long, timestamp: Long): Boolean {
            // Reads with the flags true, false where every write here passes false, true; the
            // result is cast to Boolean, so null or another type throws before any write.
            val exists = DatabaseCalls.perform(dao.database, true, false, ItemStatement(dao, type, id, 0)) as Boolean
            // The result comes from the read before the write: true means a mark was inserted,
            // false means the existing mark was deleted.
            val added = !exists
            if (!exists) {
                val mark = ItemMark(type, id, timestamp)
                DatabaseCalls.perform(dao.database, false, true, SwitchedFunction(dao, mark, 2))
            } else {
                DatabaseCalls.perform(dao.database, false, true, ItemStatement(dao, type, id, 1))
            }
            return added
        }
    }
}
