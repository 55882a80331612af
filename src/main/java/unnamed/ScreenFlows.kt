/*
 * Defines the screen models whose flows ScreenFlowBuilder fills, the repository extensions and
 * queries its branches observe, and the merge, fallback and start bodies that shape each branch's
 * values. Queries return rows as plain lists. The merge bodies cast those lists to row types and
 * filter or group them into one state object, and each fallback emits that state's empty form when
 * a branch fails. The HomeModel and SearchModel flows start a new ScreenFlowBuilder run for each
 * collection, so every collector opens its own observed queries.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.Continuation

// The screen models ScreenFlowBuilder's kinds read, and the bodies it hands its flows: the combine
// merges, the catch fallbacks and the onStart action.

/** The live groups screen (kind 2). */
class CategoriesModel(@JvmField val repository: CatalogRepository)

/** The home screen (kind 4): the watch history through [historyRepository]'s DAO, the catalog through [repository]. */
class HomeModel(@JvmField val historyRepository: ChannelSource, @JvmField val repository: CatalogRepository) {
    /**
     * Each collection runs kind 4 with the flow's own collector as first and null as second. The
     * unchecked cast leaves the element type to what kind 4 emits.
     */
    @JvmField val state: Flow<HomeState> = flow<Any?> { ScreenFlowBuilder(4, this@HomeModel)(this, null) } as Flow<HomeState>
}

/** A channel selection (kind 5): [selection] is the selected item, observed. */
class SelectionModel(@JvmField val container: Repository, @JvmField val selection: Flow<Any?>)

/** The search screen (kind 6). */
class SearchModel(@JvmField val searchSource: SearchSource, @JvmField val repository: CatalogRepository) {
    /** The SearchResults for [text], as kind 6 gives them. */
    fun results(text: String): Flow<Any?> = flow { ScreenFlowBuilder(6, this@SearchModel)(this, SearchQuery(text)) }
}

/** The sync status (kinds 7+). */
class StatusModel(@JvmField val source: CatalogRepository)

/** ChannelSource's favourites DAO is the watch history's too (FavoriteDao_Impl). */
val ChannelSource.dao: FavoriteDao get() = favorites

/** The container's content repository. */
val Repository.repository: Any? get() = contentRepository()

/** The sync state when the status is read. */
val CatalogRepository.updates: Any? get() = stateScope.value

/** The repository's flows for the loaders. */
fun CatalogRepository.observeFiltered(filter: ContentKey): ValueFlow = ValueFlow(
    itemsFlow(
        when (filter) {
            // The when is an expression without an else, so it compiles only while these three
            // branches cover every ContentKey.
            PlainType -> AllCategories
            FavoritesType -> SpecialCategory
            is CategoryKey -> SingleCategory(filter.id)
        }
    )
)

fun CatalogRepository.observeSortChoice(type: ContentType): Flow<Any?> = sortChoiceFlow(type)

fun CatalogRepository.observeCategories(type: ContentType): Flow<Any?> = categoriesFlow(type)

fun CatalogRepository.observeFavorites(): Flow<Any?> = itemsFlow(SpecialCategory)

/**
 * Uses the same TableQuery 20 as the hidden content branch, and runs again on every
 * hidden_channels change.
 */
fun CatalogRepository.observeHidden(): Flow<Any?> = lq0.u(dao.db, arrayOf("hidden_channels"), TableQuery(20))

/** Every favourite (ItemMark), newest first: which search results are favourites. */
fun CatalogRepository.observeExtras(): Flow<Any?> = lq0.u(dao.db, arrayOf("favorites")) { connection ->
    val s = (connection as SqliteDatabase).prepare("SELECT type, itemId, addedAtMillis FROM favorites ORDER BY addedAtMillis DESC")
    // Columns are read by position, in the SELECT order of type, itemId and addedAtMillis. The
    // finally block closes the statement even when a step or a conversion throws.
    try {
        val list = ArrayList<ItemMark>()
        while (s.step()) list.add(ItemMark(FavoriteDao.typeFromString(s.getText(0)), s.getLong(1), s.getLong(2)))
        list
    } finally {
        s.close()
    }
}

/** The sync state: the search shows whether the catalog is still filling. */
val CatalogRepository.syncState: Flow<Any?> get() = stateScope

/**
 * The search's three observed lists for a normalized term: live channels, movies and series whose
 * names hold it (KeyedQuery 12, 10, 11). The home's search field shows the same.
 */
fun searchFlows(db: Database, term: String): Array<Flow<Any?>> = arrayOf(
    lq0.u(db, arrayOf("live_channels", "hidden_channels", "category_items", "hidden_categories"), KeyedQuery(term, 12)),
    lq0.u(db, arrayOf("movies", "category_items", "hidden_categories"), KeyedQuery(term, 10)),
    lq0.u(db, arrayOf("series", "category_items", "hidden_categories"), KeyedQuery(term, 11)),
)

/** The search's three lists for a text, as the home's search field finds them. */
class SearchSource(@JvmField val repository: CatalogRepository) {
    // normalizedName is applied to the text before the three queries. combine waits until each
    // query has emitted once before building the first SearchResults, and destructures the values
    // in searchFlows' order: live, movies, series. favourites and syncing stay empty and false
    // until TripleMerge 3 fills them.
    fun search(text: String): ValueFlow = ValueFlow(
        combine(*searchFlows(repository.dao.db, normalizedName(text))) { (live, movies, series) ->
            SearchResults(live as List<*>, movies as List<*>, series as List<*>, emptyList(), false)
        }
    )
}

/**
 * As a data class it provides the copy that TripleMerge 3 uses and equality over all five fields.
 */
data class SearchResults(
    @JvmField val live: List<*>, @JvmField val movies: List<*>, @JvmField val series: List<*>,
    @JvmField val favourites: List<ItemMark>, @JvmField val syncing: Boolean,
)

/**
 * One shared empty value, used both for empty search text and by ErrorFallback 5.
 */
@JvmField
val EmptyResults = SearchResults(emptyList<Any?>(), emptyList<Any?>(), emptyList<Any?>(), emptyList(), false)

/** The home's rows: watched movies and episodes, watched channels, the channels, movies and series. */
class HomeState(
    @JvmField val recent: List<*>, @JvmField val recentChannels: List<*>, @JvmField val channels: List<*>,
    @JvmField val movies: List<*>, @JvmField val series: List<*>,
)

/** The live lists a selection shows: the groups, the favourite channels and the hidden ones. */
class LiveLists(@JvmField val groups: List<*>, @JvmField val favourites: List<*>, @JvmField val hidden: List<*>)

/** A selection's state: its filter, the live lists and the filter's channels (null until loaded), the selected item. */
class SelectionState(@JvmField val filter: ContentKey, @JvmField val live: LiveLists?, @JvmField val channels: List<*>?, @JvmField val selected: Any?)

/** Watch history rows of watch_history, newest first: 0 those of movies and episodes, 1 those of channels. */
class HistoryRowMapper(@JvmField val dao: FavoriteDao, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        // Kind 0 builds "type != ?" and any other kind builds "type = ?". Both bind the live
        // type's string at index 1, so every kind except 0 means live rows only.
        val op = if (kind.toInt() == 0) "!=" else "="
        val s = (connection as SqliteDatabase).prepare("SELECT * FROM watch_history WHERE type $op ? ORDER BY watchedAtMillis DESC")
        try {
            s.bind(FavoriteDao.typeToString(ContentType.LIVE), 1)
            // Indexes are looked up by name because the query selects *, so the table's column
            // order does not matter.
            val type = CursorUtils.getColumnIndex(s, "type")
            val itemId = CursorUtils.getColumnIndex(s, "itemId")
            val parentId = CursorUtils.getColumnIndex(s, "parentId")
            val position = CursorUtils.getColumnIndex(s, "positionMs")
            val duration = CursorUtils.getColumnIndex(s, "durationMs")
            val watchedAt = CursorUtils.getColumnIndex(s, "watchedAtMillis")
            val list = ArrayList<HistoryEntry>()
            while (s.step()) {
                list.add(
                    HistoryEntry(
                        FavoriteDao.typeFromString(s.getText(type)), s.getLong(itemId), if (s.isNull(parentId)) null else s.getLong(parentId),
                        s.getLong(position), s.getLong(duration), s.getLong(watchedAt)
                    )
                )
            }
            return list
        } finally {
            s.close()
        }
    }
}

/** The live groups, pinned first as the query orders them, without the hidden ones (PinnedGroups). */
class CategoriesMerge(arity: Int, completion: Continuation<*>?) : (Any?, Any?) -> Any? {
    override fun invoke(rows: Any?, hiddenIds: Any?): Any? {
        val visible = (rows as List<CategoryRow>).filter { it.categoryId !in (hiddenIds as Set<*>) }
        // filter keeps the input order in both parts. For example, rows A (pinned 0), B (unpinned)
        // and C (pinned 1) with B hidden give pinned [A, C] and rest [].
        return PinnedGroups(visible.filter { it.pinnedPosition != null }, visible.filter { it.pinnedPosition == null })
    }
}

/** The four hidden lists: the hidden categories by type and the hidden channels. */
class HiddenMerge(arity: Int, completion: Continuation<*>?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(categories: Any?, channels: Any?): Any? {
        // Categories of a type missing from the rows give an empty list through orEmpty. Types
        // other than LIVE, MOVIE and SERIES are grouped but never read.
        val byType = (categories as List<HiddenCategory>).groupBy { it.type }
        return HiddenContentState(
            byType[ContentType.LIVE].orEmpty(), channels as List<HiddenChannel>,
            byType[ContentType.MOVIE].orEmpty(), byType[ContentType.SERIES].orEmpty()
        )
    }
}

/**
 * 1: the watched movies and episodes without those hidden (the movie's id, the episode's series);
 * 3: the search results with the favourites and the sync state.
 */
class TripleMerge(arity: Int, completion: Continuation<*>?, @JvmField val kind: Byte) : (Any?, Any?, Any?) -> Any? {
    /**
     * Any kind other than 1 takes the search branch.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (kind.toInt()) {
        1 -> (first as List<HistoryEntry>).filter {
            when (it.type) {
                ContentType.MOVIE -> it.itemId !in (second as Set<*>)
                ContentType.SERIES -> it.itemId !in (third as Set<*>)
                // An episode is hidden through its series: parentId is checked against the third
                // set, so an episode with a null parentId is kept unless that set holds null.
                ContentType.EPISODE -> it.parentId !in (third as Set<*>)
                else -> true
            }
        }
        else -> (first as SearchResults).copy(favourites = second as List<ItemMark>, syncing = third == SyncRunning)
    }
}

/** The watched channels without the hidden ones. */
class HistoryMerge(@JvmField val model: HomeModel, completion: Continuation<*>?) : (Any?, Any?) -> Any? {
    /**
     * Keeps an entry only when its itemId is absent from the hidden channel set.
     */
    override fun invoke(entries: Any?, hiddenIds: Any?): Any? = (entries as List<HistoryEntry>).filter { it.itemId !in (hiddenIds as Set<*>) }
}

/** The home's five lists in one state. */
class HomeMerge(completion: Continuation<*>?) : (Array<Any?>) -> Any? {
    /**
     * Reads values by position (0 recent, 1 recent channels, 2 channels, 3 movies, 4 series),
     * matching the array kind 4 builds; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    override fun invoke(values: Array<Any?>): Any? =
        HomeState(values[0] as List<*>, values[1] as List<*>, values[2] as List<*>, values[3] as List<*>, values[4] as List<*>)
}

/** The groups, the favourite channels and the hidden channels of a selection. */
class LiveMerge(arity: Int, completion: Continuation<*>?, @JvmField val kind: Byte) : (Any?, Any?, Any?) -> Any? {
    /**
     * The non-null casts mean a null part throws here; the live part's HandledFlow with
     * ErrorFallback 12 handles that failure.
     */
    override fun invoke(groups: Any?, favourites: Any?, hidden: Any?): Any? = LiveLists(groups as List<*>, favourites as List<*>, hidden as List<*>)
}

/** A selection's state for [filter]; a failed or not yet loaded part is null. */
class SelectionMerge(@JvmField val filter: ContentKey, completion: Continuation<*>?, @JvmField val kind: Byte) : (Any?, Any?, Any?) -> Any? {
    /**
     * The nullable casts accept the nulls that StartAction and ErrorFallback 12 or 13 emit, and
     * keep them in the state.
     */
    override fun invoke(live: Any?, channels: Any?, selected: Any?): Any? = SelectionState(filter, live as LiveLists?, channels as List<*>?, selected)
}

/**
 * The catch bodies: each emits its screen's empty state in place of the failed flow (1 the live
 * groups, 2 the hidden lists, 3 the home, 5 the search); the status and the selection's parts
 * (6, 12, 13) emit null.
 */
class ErrorFallback(arity: Int, completion: Continuation<*>?, @JvmField val kind: Byte) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    /**
     * The error itself is ignored and only the kind picks the value. For example, kind 3 emits a
     * HomeState of five empty lists, while kinds 6, 12 and 13 fall to else and emit null.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) = collector.emit(
        when (kind.toInt()) {
            1 -> PinnedGroups(emptyList(), emptyList())
            2 -> HiddenContentState(emptyList(), emptyList(), emptyList(), emptyList())
            3 -> HomeState(emptyList<Any?>(), emptyList<Any?>(), emptyList<Any?>(), emptyList<Any?>(), emptyList<Any?>())
            5 -> EmptyResults
            else -> null
        }
    )
}

/** The onStart body: null, so a combine shows its other parts before this flow's first value. */
class StartAction(arity: Int, completion: Continuation<*>?, @JvmField val kind: Byte) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Emits a single null and then returns, so the wrapped flow's own values follow.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emit(null)
}
