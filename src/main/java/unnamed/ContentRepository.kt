/*
 * Holds a database handle together with a set of insert and upsert adapters built once per
 * instance, and converts sort orders and content types to and from stored string keys. load runs a
 * fixed list of database writes in order through RoomCalls.perform, saving its position in a
 * continuation frame so that a suspended call picks up at the next write rather than starting
 * again. contentTypeFromKey is the exact inverse of contentTypeToKey.
 */
package unnamed

class ChannelDao(val db: Database) {

    // Other names of db, as the list loaders read it.
    val source: Database get() = db
    val database: Database get() = db

    /**
     * Each adapter gets its own integer argument, and only some of them also receive this dao.
     */
    val categoryInsert: InsertAdapter = InsertAdapter(this, 1)

    val liveChannelInsert: InsertAdapter = InsertAdapter(2)

    val movieInsert: InsertAdapter = InsertAdapter(3)

    val categoryLinkInsert: InsertAdapter = InsertAdapter(this, 4)

    @JvmField val pinnedGroupInsert: InsertAdapter = InsertAdapter(5)

    val seriesInsert: InsertAdapter = InsertAdapter(6)

    @JvmField val hiddenChannelInsert: InsertAdapter = InsertAdapter(7)

    val refreshRecordInsert: InsertAdapter = InsertAdapter(this, 8)

    /**
     * Both upserts pair an insert adapter with an update adapter and pass the same 26.
     */
    @JvmField val sortChoiceUpsert: UpsertAdapter = UpsertAdapter(InsertAdapter(9), UpdateAdapter(), 26)

    val hiddenCategoryUpsert: UpsertAdapter = UpsertAdapter(InsertAdapter(this, 0), UpdateAdapter(this, 1), 26)

    companion object {
        /**
         * The live catalogue's sync on the Room tables: the type's categories and links are
         * cleared, the channels replaced by items, the links written, the removals deleted and the
         * refresh record stamped last, each step its own write. A hand-written suspend state
         * machine: the frame's label is the next step, and a frame whose label has the sign bit set
         * is resumed with its saved arguments. A new call takes FlowContinuation when its caller's
         * frame is a ContinuationBase, else LoadContinuation. Unused: the sync writes whole
         * catalogues through CatalogWrite.
         */
        @JvmStatic
        fun load(
            repository: ChannelDao, items: List<Any?>?, links: ArrayList<Any?>?, removals: List<Any?>?, timestamp: Long,
            completion: kotlin.coroutines.Continuation<*>
        ): Any? {
            // The arguments are copied into locals so a resumed frame can overwrite them with the
            // values it saved.
            var repo = repository
            var rows = items
            var pairs = links
            var removed = removals
            var time = timestamp
            var step = 0
            var result: Any? = null
            val frame: kotlin.coroutines.Continuation<Any?>
            // A set sign bit marks a resume, and subtracting Int.MIN_VALUE clears it. For example,
            // a label of Int.MIN_VALUE + 3 becomes 3, so the loop restarts at the fourth write.
            if (completion is FlowContinuation && completion.label and Int.MIN_VALUE != 0) {
                completion.label -= Int.MIN_VALUE
                frame = completion
                step = completion.label
                result = completion.result
                repo = completion.savedRepository
                rows = completion.savedList
                pairs = completion.collected
                removed = completion.savedItems
                time = completion.savedValue
            } else if (completion is LoadContinuation && completion.label and Int.MIN_VALUE != 0) {
                completion.label -= Int.MIN_VALUE
                frame = completion
                step = completion.label
                result = completion.result
                repo = completion.`L$0`
                rows = completion.`L$1`
                pairs = completion.`L$2`
                removed = completion.`L$3`
                time = completion.`J$0`
            } else if (completion is ContinuationBase) {
                // A fresh frame leaves step at 0, so every write runs from the first.
                frame = FlowContinuation(repository, completion)
                frame.savedRepository = repo
                frame.savedList = rows
                frame.collected = pairs
                frame.savedItems = removed
                frame.savedValue = time
            } else {
                frame = LoadContinuation(repository, sf0.of(completion))
                frame.`L$0` = repo
                frame.`L$1` = rows
                frame.`L$2` = pairs
                frame.`L$3` = removed
                frame.`J$0` = time
            }
            // On a resume, a failed result from the previous write is rethrown here, so no later
            // write runs.
            if (step != 0) ResultUtil.throwOnFailure(result)
            val dao = repo
            // The key is "LIVE", and it is bound as the only parameter of both category deletes.
            val type = contentTypeToKey(ContentType.LIVE)
            // Each list index is a step number, so reordering these entries changes which write a
            // saved label resumes at.
            val writes = listOf<(Any?) -> Any?>(
                { db -> for (table in arrayOf("categories", "category_items")) (db as SqliteDatabase).prepare("DELETE FROM $table WHERE type = ?").use { it.bind(type, 1); it.step() } },
                { db -> TableQuery(11).invoke(db) },
                { db -> dao.liveChannelInsert.insert(db as SqliteDatabase, rows) },
                { db -> dao.categoryLinkInsert.insert(db as SqliteDatabase, pairs) },
                // Removals run after the inserts, so an item in both lists ends up deleted.
                { db ->
                    (db as SqliteDatabase).prepare("DELETE FROM live_channels WHERE streamId = ?").use {
                        // A null removals list deletes nothing. Any entry that is not a
                        // LiveChannel throws ClassCastException partway through the loop.
                        for (row in removed.orEmpty()) {
                            it.bindLong(1, (row as LiveChannel).streamId)
                            it.step()
                            // Resetting lets the single prepared statement be bound and stepped
                            // again for the next row.
                            it.reset()
                        }
                    }
                },
                { db -> dao.refreshRecordInsert.insert(db as SqliteDatabase, RefreshRecord(ContentType.LIVE, time)) },
            )
            // step is advanced before it is stored in the label. If the third write suspends, the
            // label is 3 and the resume starts with the fourth write, so the third is not
            // repeated.
            while (step < writes.size) {
                val write = writes[step++]
                if (frame is FlowContinuation) frame.label = step else (frame as LoadContinuation).label = step
                // The flags false and true are passed unchanged to every write. A suspension is
                // returned as-is to the caller.
                if (RoomCalls.perform(frame, write, dao.db, false, true) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
            }
            // Unit is reached only after all six writes have run.
            return Unit
        }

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
