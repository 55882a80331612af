/*
 * Builds each screen's data stream: kind picks which observed Room queries to open and how to join
 * them, and invoke then pushes every value of the joined flow into the collector passed as first.
 * Screen models start it from a flow builder, so each collection runs invoke once and opens its
 * own queries. Branches that join several sources end in a HandledFlow whose ErrorFallback emits
 * the screen's empty state or null. owner must be the model type that the chosen branch casts it
 * to.
 */
package unnamed

// Holds several flow-building lambdas in one class; kind selects which one runs.
class ScreenFlowBuilder(
    val kind: Byte,
    val owner: Any?,
) {
    /**
     * Only the secondary constructor sets this, so kind 0 built any other way fails when casting
     * null.
     */
    var source: Any? = null

    /**
     * This constructor always selects kind 0.
     */
    constructor(runner: ActionRunner, target: ActionTarget) : this(0, target) {
        // The runner goes into source because owner already holds the target, and branch 0 reads
        // both of them.
        source = runner
    }

    /**
     * kind is read as an Int, so any byte outside 0 to 6, negative ones included, falls into the
     * last branch. Only branches 1, 5 and 6 read second.
     */
    suspend operator fun invoke(first: Any?, second: Any?) {
        // Each branch casts owner, first and second to its own types, so a mismatched kind throws
        // ClassCastException.
        when (kind.toInt()) {
            // Kind 0 emits nothing itself and ignores second; it hands the runner a
            // DispatchFunction built from the target and the input.
            0 -> {
                val input = first as ActionInput
                val runner = source as ActionRunner
                val target = owner as ActionTarget
                runner.run(DispatchFunction(target, input, 1))
            }
            1 -> {
                val collector = first as ValueCollector
                val query = second as SortOrder
                // The channel query itself is DispatchFunction 13 over this dao and the sort
                // order, so a different SortOrder needs a new invoke.
                val dao = (owner as CatalogRepository).dao
                // The list of tables decides when the query re-runs: a change to any listed table
                // emits again.
                val channels = TableFlows.observe(
                    dao.database,
                    arrayOf("live_channels", "favorites", "hidden_channels", "category_items", "hidden_categories", "live_watch_counts"),
                    DispatchFunction(dao, query, 13),
                )
                // Every list the observed query produces goes to the collector; this branch has no
                // error fallback.
                Flows.emitAll(collector, channels)
            }
            2 -> {
                val repository = (owner as CategoriesModel).repository
                val collector = first as ValueCollector
                // The categories query also lists hidden_categories, so hiding a group reruns both
                // flows. CategoriesMerge then drops the hidden ids and splits the pinned groups
                // from the rest.
                val categories = TableFlows.observe(
                    repository.dao.database,
                    arrayOf("categories", "pinned_live_groups", "hidden_categories"),
                    TableQuery(6),
                )
                val dao = repository.dao
                val hiddenCategories = TableFlows.observe(dao.database, arrayOf("hidden_categories"), DaoRowMapper(dao, 1))
                // Hidden categories are observed a second time apart from the categories query,
                // then merged with it.
                val merged = CompositeFlow(categories, MappedFlow(hiddenCategories, 9), CategoriesMerge(3, null), 0)
                // On failure, ErrorFallback 1 emits PinnedGroups with two empty lists instead of
                // ending with the error.
                Flows.emitAll(collector, HandledFlow(merged, ErrorFallback(3, null, 1), 1))
            }
            3 -> {
                val repository = (owner as HiddenContentViewModel).repository
                val collector = first as ValueCollector
                val dao = repository.dao
                val hiddenCategories = TableFlows.observe(dao.database, arrayOf("hidden_categories"), DaoRowMapper(dao, 1))
                // Hidden categories and hidden channels come from separate queries combined into
                // one result.
                val hiddenChannels = TableFlows.observe(repository.dao.database, arrayOf("hidden_channels"), TableQuery(20))
                // HiddenMerge groups the hidden categories by type into the live, movie and series
                // lists, beside the hidden channels.
                val merged = CompositeFlow(hiddenCategories, hiddenChannels, HiddenMerge(3, null, 0), 0)
                // On failure, ErrorFallback 2 emits a HiddenContentState of four empty lists.
                Flows.emitAll(collector, HandledFlow(merged, ErrorFallback(3, null, 2), 1))
            }
            // Builds five row flows from two repositories. The first is non-live history minus
            // hidden movies and series, the second is live history minus hidden channels, and the
            // last three are all channels and the movie and series lists.
            4 -> {
                val model = owner as HomeModel
                val history = model.historyRepository
                val repository = model.repository
                val collector = first as ValueCollector
                val historyDao = history.dao
                // HistoryRowMapper 0 selects every history row whose type is not live, newest
                // first: movies, series and episodes.
                val watched = TableFlows.observe(historyDao.database, arrayOf("watch_history"), HistoryRowMapper(historyDao, 0))
                val items = TableFlows.observe(
                    repository.dao.database,
                    arrayOf("category_items", "hidden_categories"),
                    ObjectMapper(22),
                )
                val mappedItems = MappedFlow(items, 3)
                val categoryItems = TableFlows.observe(
                    repository.dao.database,
                    arrayOf("category_items", "hidden_categories"),
                    TableQuery(21),
                )
                // TripleMerge 1 casts the second and third values to sets. For example, a MOVIE
                // entry with itemId 7 is dropped when the mapped items set holds 7, and an EPISODE
                // entry with parentId 3 is dropped when the category items set holds 3.
                val recent = FlowCombine.combine(watched, mappedItems, MappedFlow(categoryItems, 4), TripleMerge(4, null, 1))
                val entriesDao = history.dao
                // HistoryRowMapper 1 is the opposite filter: it selects only live history.
                // HistoryMerge checks each entry's itemId against the set from mappedChannels.
                val historyEntries = TableFlows.observe(entriesDao.database, arrayOf("watch_history"), HistoryRowMapper(entriesDao, 1))
                val channels = TableFlows.observe(
                    repository.dao.database,
                    arrayOf("hidden_channels", "live_channels", "category_items", "hidden_categories"),
                    ObjectMapper(24),
                )
                val mappedChannels = MappedFlow(channels, 5)
                val continueWatching = CompositeFlow(historyEntries, mappedChannels, HistoryMerge(model, null), 0)
                // PlainType maps to AllCategories in observeFiltered, so this is every channel.
                val all = repository.observeFiltered(PlainType)
                // Each sort choice that the movie type emits is fed to ItemListLoader 1, so the
                // movie row follows the current sort.
                val movies = FlowOps.switchMap(
                    repository.observeSortChoice(ContentType.MOVIE),
                    ItemListLoader(null, PlainType, repository, 1),
                )
                val series = FlowOps.switchMap(
                    repository.observeSortChoice(ContentType.SERIES),
                    ItemListLoader(null, PlainType, repository, 2),
                )
                // All five flows feed one merge, and a single error fallback covers the whole home
                // screen.
                val home = MultiFlow(arrayOf<ValueFlow>(recent, continueWatching, all, movies, series), HomeMerge(null), 7)
                // The array order sets HomeMerge's indexes: continueWatching becomes
                // HomeState.recentChannels and all becomes channels, so reordering the array moves
                // rows. On failure, ErrorFallback 3 emits a HomeState of five empty lists.
                Flows.emitAll(collector, HandledFlow(home, ErrorFallback(3, null, 3), 1))
            }
            5 -> {
                val model = owner as SelectionModel
                val container = model.container
                val collector = first as ValueCollector
                // Only this branch accepts a null second argument.
                val filter = second as ContentKey?
                val flow: ValueFlow = if (filter == null) {
                    // A null filter skips the repository, so none of the casts below run.
                    ConstantFlow(null, 2)
                } else {
                    // The container's repository is typed Any and cast here, so the cast runs only
                    // for a non-null filter.
                    val repository = container.repository as CatalogRepository
                    val live = FlowCombine.combine(
                        repository.observeCategories(ContentType.LIVE),
                        repository.observeFavorites(),
                        repository.observeHidden(),
                        LiveMerge(4, null, 1),
                    )
                    // On failure, ErrorFallback 12 emits null, which SelectionMerge passes on as a
                    // null live part.
                    val liveHandled = HandledFlow(live, ErrorFallback(3, null, 12), 1)
                    val filtered = WrappedFlow((container.repository as CatalogRepository).observeFiltered(filter), 1)
                    // The start action wraps only the filtered flow; the live flow gets its own
                    // error handler.
                    val started = StartingFlow(StartAction(2, null, 1), filtered)
                    // ErrorFallback 13 also emits null, and StartAction 1 emits null before the
                    // first load, so SelectionState.channels is null in both cases.
                    val filteredHandled = HandledFlow(started, ErrorFallback(3, null, 13), 1)
                    // The selection passes through a distinct filter, so repeated equal selections
                    // do not recombine.
                    FlowCombine.combine(
                        liveHandled,
                        filteredHandled,
                        FlowFilters.distinct(WrappedFlow(model.selection, 2)),
                        SelectionMerge(filter, null, 1),
                    )
                }
                Flows.emitAll(collector, flow)
            }
            6 -> {
                val collector = first as ValueCollector
                val query = second as SearchQuery
                // Only an empty string short-circuits; whitespace-only text still goes to the
                // search source.
                val flow: ValueFlow = if (query.text.isEmpty()) {
                    // EmptyResults has four empty lists and syncing false; it is the same value
                    // that ErrorFallback 5 emits on failure.
                    ConstantFlow(EmptyResults, 2)
                } else {
                    val model = owner as SearchModel
                    // The search flow is built once for this text; SearchModel.results starts a
                    // new invoke for every text.
                    val results = model.searchSource.search(query.text) as ValueFlow
                    val repository = model.repository
                    // TripleMerge 3 copies the results with the favourites list, and sets syncing
                    // true only when the sync state equals SyncRunning.
                    val combined = FlowCombine.combine(results, repository.observeExtras(), repository.syncState, TripleMerge(4, null, 3))
                    HandledFlow(combined, ErrorFallback(3, null, 5), 1)
                }
                Flows.emitAll(collector, flow)
            }
            else -> {
                val collector = first as ValueCollector
                // updates reads stateScope.value once, when this branch runs, so the constant flow
                // carries the state at build time and no later changes.
                val updates = (owner as StatusModel).source.updates
                val constant = ConstantFlow(updates, 6)
                // StartAction 6 emits null first and ErrorFallback 6 emits null on failure, so a
                // collector's first value is null.
                val started = StartingFlow(StartAction(2, null, 6), constant)
                Flows.emitAll(collector, HandledFlow(started, ErrorFallback(3, null, 6), 1))
            }
        }
    }
}
