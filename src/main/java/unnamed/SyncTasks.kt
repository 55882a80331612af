/*
 * Holds the suspend bodies that CatalogRepository hands to coroutine builders, each a class whose
 * fields are its captured arguments. A sync runs from refreshAll and syncDueTypes through
 * TypeRefreshTask and CategoryLoadTask, which fetch. CatalogParseTask then turns the server lists
 * into rows, and CatalogWrite swaps one type's tables. CountTask back-fills sort keys, ClearTask
 * and TransactionTask change stored rows, and the two transforms turn a sort choice into an
 * observed list. normalizedName and sortKeyOf give every stored name its search form and its order
 * form.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import java.text.Normalizer
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

// CatalogRepository's suspend lambdas. The continuation argument is unused: a Kotlin lambda does
// not need a completion.

/** The sync IptvApp starts: only the types that are due. */
class StartupSyncTask(val repository: CatalogRepository, completion: Continuation<*>?, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.refreshAll(false)
    }
}

/** The sync startSync launches (a refresh asked for): every catalog type. */
class RepositoryJob(val repository: CatalogRepository, completion: Continuation<*>?, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.refreshAll(true)
    }
}

/** runRefresh's job: records a failed outcome; a success leaves the optimistic one. */
class RefreshTask(val outcome: Ref.ObjectRef<Outcome>, val repository: CatalogRepository, val force: Boolean, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = repository.syncDueTypes(force)
        if (result is Failure) outcome.element = result
    }
}

class TypeRefreshTask(val repository: CatalogRepository, val type: ContentType, val account: Account, val accountKey: String, completion: Continuation<*>?) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.refreshType(type, account, accountKey)
}

/** The account's live categories as the server lists them. */
class CategoryLoadTask(val repository: CatalogRepository, val account: Account, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        repository.api.fetch(account, "get_live_categories", b21.l, ResponseDecoder(repository.api, CategoryDto.serializer(), 14))
}

/** Gives sort keys to names stored without one (TableQuery 1-3, 1000 a table at a time); returns how many. */
class CountTask(val repository: CatalogRepository, completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val db = repository.database.db
        var count = 0
        // Each pair names a TableQuery kind and the rest of an UPDATE; kind 1 with the series text
        // builds UPDATE series SET nameSortKey = ? WHERE seriesId = ?.
        for ((kind, table) in listOf(1 to "series SET nameSortKey = ? WHERE seriesId", 2 to "movies SET nameSortKey = ? WHERE streamId", 3 to "live_channels SET nameSortKey = ? WHERE streamId")) {
            // Each table gives at most one batch per call, so one call updates at most 3000 rows
            // over the three tables.
            val items = RoomCalls.perform(TableQuery(kind.toByte()), db, true, false) as List<IdNameItem>
            // All updates for a table share one prepared statement: the key binds to parameter 1
            // and the id to parameter 2, and reset lets the same statement step again with new
            // bindings.
            RoomCalls.perform({ connection ->
                val s = (connection as SqliteDatabase).prepare("UPDATE $table = ?")
                try {
                    for (item in items) {
                        s.bind(sortKeyOf(item.name), 1)
                        s.bindLong(2, item.id)
                        s.step()
                        s.reset()
                    }
                } finally {
                    s.close()
                }
            }, db, false, true)
            // Adds the number of rows read, not the number of rows the updates changed.
            count += items.size
        }
        return count
    }
}

// Lower case without accents, for search (nameNormalized).
fun normalizedName(name: String): String =
    Normalizer.normalize(name.lowercase(Locale.ROOT), Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").replace('ı', 'i').trim()

// The name order: the normalized name from its first letter or digit.
private fun sortKeyOf(name: String): String = normalizedName(name).trimStart { !it.isLetterOrDigit() }

/**
 * Turns one type's server lists into rows (kind = type ordinal): the categories with the first of
 * each id, and the items with an id, the first of each, with their links to their categories.
 */
class CatalogParseTask(val categories: List<*>, val items: List<*>, completion: Continuation<*>?, val kind: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // kind picks this type by ordinal, and the type is stamped on every category and link
        // built below.
        val type = RefreshPolicy.catalogTypes[kind.toInt()]
        // Positions are assigned before duplicates are removed, so a dropped duplicate leaves a
        // gap: if the second of three categories repeats the first, the kept ones are at positions
        // 0 and 2.
        val parsedCategories = categories.map { it as CategoryDto }.filter { it.id != null }
            .mapIndexed { i, dto -> Category(type, dto.id!!, dto.title.orEmpty(), i) }.distinctBy { it.key }
        val rows = ArrayList<Any>()
        // The LinkedHashSet drops a repeated link and keeps first-seen order.
        val links = LinkedHashSet<CategoryLink>()
        // seen spans the whole list, so a second item with the same id is skipped even when its
        // name differs.
        val seen = HashSet<Long>()
        for (dto in items) {
            // An item with no categoryIds list falls back to its single categoryId, or to no link
            // when that is null too; any type other than the three DTOs fails the SeriesDto cast.
            val (id, name, categoryIds) = when (dto) {
                is LiveStreamDto -> Triple(dto.streamId, dto.name, dto.categoryIds ?: listOfNotNull(dto.categoryId))
                is VodStreamDto -> Triple(dto.streamId, dto.name, dto.categoryIds ?: listOfNotNull(dto.categoryId))
                else -> (dto as SeriesDto).let { Triple(it.seriesId, it.name, it.categoryIds ?: listOfNotNull(it.categoryId)) }
            }
            // Null ids and repeats are skipped before order is taken, so order counts only kept
            // rows: ids 5, 5, 7 give orders 0 and 1.
            if (id == null || !seen.add(id)) continue
            // The title is trimmed, then normalized by lower-casing, NFD with marks removed and
            // dotless ı mapped to i: "  Éclair " becomes "eclair". sortKeyOf also drops leading
            // non-letters, so "#1 Hits" sorts as "1 hits".
            val title = name.orEmpty().trim()
            val order = rows.size
            // Missing values get defaults: the archive flag becomes false, archive days 0, and
            // added or lastModified is the server's number times 1000, with null taken as 0.
            rows.add(
                when (dto) {
                    is LiveStreamDto -> LiveChannel(id, title, normalizedName(title), dto.icon, dto.categoryId, dto.epgChannelId, order, sortKeyOf(title), dto.hasArchive ?: false, dto.archiveDays ?: 0)
                    is VodStreamDto -> MovieEntity(id, title, normalizedName(title), dto.icon, dto.categoryId, dto.rating, null, dto.extension, (dto.added ?: 0L) * 1000, order, sortKeyOf(title))
                    else -> (dto as SeriesDto).let {
                        SeriesEntity(id, title, normalizedName(title), it.cover, it.categoryId, it.rating, it.plot, it.cast, it.releaseDate, (it.lastModified ?: 0L) * 1000, order, sortKeyOf(title))
                    }
                }
            )
            // Each link holds the type, category id and item id; a skipped duplicate adds no
            // links.
            categoryIds.forEach { links.add(CategoryLink(type, it, id)) }
        }
        return Pair(parsedCategories, ParsedCatalog(rows, links.toList()))
    }
}

/** Replaces one type's catalog (kind = type ordinal) and stamps its refresh record, in the caller's transaction. */
class CatalogWrite(
    val dao: ChannelDao, val categories: List<*>, val items: List<*>, val links: List<CategoryLink>,
    val refreshedAt: Long, completion: Continuation<*>?, val kind: Byte
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = RoomCalls.perform({ connection ->
        val db = connection as SqliteDatabase
        val type = RefreshPolicy.catalogTypes[kind.toInt()]
        // Categories and links are deleted only for this type's key, so other types keep theirs;
        // the item table is emptied whole below.
        for (table in arrayOf("categories", "category_items")) {
            val s = db.prepare("DELETE FROM $table WHERE type = ?")
            s.bind(ChannelDao.contentTypeToKey(type), 1)
            s.step()
            s.close()
        }
        // Indexes 0, 1 and 2 pick TableQuery 11, 13 and 5, which empty live_channels, movies and
        // series, in the same order as the inserters on the next line.
        TableQuery(byteArrayOf(11, 13, 5)[kind.toInt()]).invoke(db)
        dao.categoryInsert.insert(db, categories)
        arrayOf(dao.liveChannelInsert, dao.movieInsert, dao.seriesInsert)[kind.toInt()].insert(db, items)
        dao.categoryLinkInsert.insert(db, links)
        // The refresh record for the type is written after its new rows.
        dao.refreshRecordInsert.insert(db, RefreshRecord(type, refreshedAt))
    }, dao.db, false, true)
}

/** Logout: empties the catalog tables and their refresh records (TableQuery's deletes). */
class ClearTask(val kind: Byte, completion: Continuation<*>?, val dao: ChannelDao) : suspend () -> Any? {
    /**
     * Kinds 5, 11, 13, 17, 18 and 19 delete series, live_channels, movies, categories,
     * refresh_records and category_items in that order; a delete that throws stops the ones after
     * it.
     */
    override suspend fun invoke(): Any? = RoomCalls.perform({ connection ->
        for (table in byteArrayOf(5, 11, 13, 17, 18, 19)) TableQuery(table).invoke(connection)
    }, dao.db, false, true)
}

/**
 * 6 hides a live group and drops its pin, 7 stores the pinned live groups in the given order,
 * 8 runs a request with the given account.
 */
class TransactionTask(val first: Any?, val second: Any?, completion: Continuation<*>?, val kind: Byte) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Kind 8 needs no database: first is the request and second is the account it runs with.
        if (kind.toInt() == 8) return (first as ContentRequest).invoke(second as Account)
        val dao = first as ChannelDao
        return RoomCalls.perform({ connection ->
            val db = connection as SqliteDatabase
            // Every kind other than 6 and 8 takes the pin-replacing branch.
            if (kind.toInt() == 6) {
                val hidden = second as HiddenCategory
                dao.hiddenCategoryUpsert.handle(db, hidden)
                // Deleting the hidden group's row takes it out of pinned_live_groups.
                val s = db.prepare("DELETE FROM pinned_live_groups WHERE categoryId = ?")
                s.bind(hidden.categoryId, 1)
                s.step()
                s.close()
            } else {
                // Every old pin is removed first, so a group missing from the new list loses its
                // pin; use closes the statement even when step throws.
                db.prepare("DELETE FROM pinned_live_groups").use { it.step() }
                // Positions follow list order: ["a", "b"] puts a at 0 and b at 1.
                dao.pinnedGroupInsert.insert(db, (second as List<String>).mapIndexed { i, id -> PinnedLiveGroup(id, i) })
            }
        }, dao.db, false, true)
    }
}

/** The favourite live channels in the chosen sort, observed. */
class SortedItemsTransform(val kind: Byte, completion: Continuation<*>?, val repository: CatalogRepository) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, order: Any?) {
        val dao = repository.database
        collector.emitAll(
            lq0.u(dao.db, arrayOf("live_channels", "favorites", "hidden_channels", "category_items", "hidden_categories", "live_watch_counts"), DaoOperation(dao, order, 13))
        )
    }
}

/** One live group's channels in the chosen sort, observed. */
class CategoryItemsTransform(completion: Continuation<*>?, val repository: CatalogRepository, val selection: SingleCategory) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, order: Any?) {
        val dao = repository.database
        collector.emitAll(
            lq0.u(dao.db, arrayOf("live_channels", "category_items", "hidden_channels", "live_watch_counts"), LiveChannelsCallable(selection.categoryId, dao, order as SortOrder, 0))
        )
    }
}
