/*
 * Picks the database flow behind a movie, series or live-channel list and forwards its values into
 * a FlowCollector. ItemListLoader is a suspend function object: each call casts the phase to
 * GridSortOrder and hands off to loadMovies or loadSeries. Those match the key and then the phase
 * ordinal, build one flow from db.source, a list of table names and a callable, and pass it to
 * emitAll. emitAll collects that flow within the caller's coroutine until the flow ends or the
 * coroutine is cancelled.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.coroutines.Continuation

/**
 * The same type as FlowCollector<Any?>; the alias only shortens the load functions' signatures.
 */
typealias Collector = FlowCollector<Any?>

/**
 * The movie (kind 1) and series (kind 2) lists of CatalogRepository::movies / ::series: for each
 * GridSortOrder the sort choice gives, the list for [key] in that order (a transformLatest body).
 */
class ItemListLoader(completion: Continuation<*>?, val key: ContentKey, val repository: CatalogRepository, val kind: Byte) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    // A kind of 1 selects movies and any other value selects series, so 2 and 0 behave alike. A
    // phase that is not a GridSortOrder fails the cast before the database is touched.
    override suspend fun invoke(collector: FlowCollector<Any?>, phase: Any?) =
        if (kind.toInt() == 1) loadMovies(repository, phase as GridSortOrder, key, collector) else loadSeries(repository, phase as GridSortOrder, key, collector)
}

/**
 * Only a CategoryKey is accepted here; any other key fails the cast with a ClassCastException
 * before any query is built.
 */
suspend fun loadLiveChannels(
    repository: CatalogRepository,
    request: SortOrder,
    key: ContentKey,
    collector: Collector
) {
    // The database is read once. Its source and the database itself both go into the flow, and the
    // category id and the SortOrder pass through unchanged to LiveChannelsCallable.
    val db = repository.database
    // The table list should name every table the callable reads, so changes to hidden channels or
    // watch counts stay tied to this flow.
    collector.emitAll(
        FlowSupport.createFlow(
            db.source, arrayOf(
                "live_channels",
                "category_items",
                "hidden_channels",
                "hidden_categories",
                "live_watch_counts"
            ), LiveChannelsCallable((key as CategoryKey).categoryId, db, request, 0)
        )
    )
}

/**
 * Nine key and phase pairs map to nine distinct flows, and every one of them watches movies,
 * category_items and hidden_categories.
 */
suspend fun loadMovies(
    repository: CatalogRepository,
    phase: GridSortOrder,
    key: ContentKey,
    collector: Collector
) {
    val db = repository.database
    // Dispatch is by identity for PlainType and FavoritesType, then by type for CategoryKey; an
    // unmatched key reports an unexpected case and returns without emitting anything to the
    // collector.
    val query = when {
        // Branches follow GridSortOrder ordinals 0, 1 and 2, so reordering or inserting GridSortOrder constants
        // changes which query runs without any compile error.
        key == PlainType -> when (phase.ordinal) {
            // For the plain list, ordinal 0 uses an ObjectMapper while ordinals 1 and 2 use
            // TableQuery, each with a different constant.
            0 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "movies",
                    "category_items",
                    "hidden_categories"
                ), ObjectMapper(
                    18
                )
            )

            1 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "movies",
                    "category_items",
                    "hidden_categories"
                ), TableQuery(
                    10
                )
            )

            2 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "movies",
                    "category_items",
                    "hidden_categories"
                ), TableQuery(
                    0
                )
            )

            else -> {
                // Reached for an ordinal above 2, and the caller's collector sees no value for
                // this phase.
                Errors.unexpectedCase()
                return
            }
        }

        // Favorites queries also list the favorites table, which the plain and category queries
        // omit.
        key == FavoritesType -> when (phase.ordinal) {
            // All three favourites flows use ObjectMapper, each with its own constant.
            0 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "movies",
                    "favorites",
                    "category_items",
                    "hidden_categories"
                ), ObjectMapper(
                    28
                )
            )

            1 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "movies",
                    "favorites",
                    "category_items",
                    "hidden_categories"
                ), ObjectMapper(
                    15
                )
            )

            2 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "movies",
                    "favorites",
                    "category_items",
                    "hidden_categories"
                ), ObjectMapper(
                    27
                )
            )

            else -> {
                Errors.unexpectedCase()
                return
            }
        }

        // The is-check smart-casts key, which lets each branch pass key.categoryId.
        key is CategoryKey -> when (phase.ordinal) {
            // Ordinal 0 runs KeyedQuery kind 9 for this category, which orders movies by
            // addedAtMillis, newest first, then by sortOrder.
            0 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "movies",
                    "category_items",
                    "hidden_categories"
                ), KeyedQuery(
                    key.categoryId,
                    9
                )
            )

            // Ordinal 1 runs kind 5, which orders the category's movies by nameSortKey, then by
            // sortOrder.
            1 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "movies",
                    "category_items",
                    "hidden_categories"
                ), KeyedQuery(
                    key.categoryId,
                    5
                )
            )

            // Ordinal 2 runs kind 8: highest rating first, with ties broken by sortOrder.
            2 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "movies",
                    "category_items",
                    "hidden_categories"
                ), KeyedQuery(
                    key.categoryId,
                    8
                )
            )

            else -> {
                Errors.unexpectedCase()
                return
            }
        }

        else -> {
            // Any other key lands here, such as a ContentKey that is neither of the two singletons
            // nor a CategoryKey.
            Errors.unexpectedCase()
            return
        }
    }
    // Reached only when a branch produced a flow; every fallback returns first, so the collector
    // gets nothing in that case.
    collector.emitAll(query)
}

suspend fun loadSeries(
    repository: CatalogRepository,
    phase: GridSortOrder,
    key: ContentKey,
    collector: Collector
) {
    val db = repository.database
    // Mirrors loadMovies over the series table, with its own constant for each key and phase; the
    // movie and series constants are separate sets.
    val query = when {
        // Unlike the movie plain list, all three series orders here use ObjectMapper.
        key == PlainType -> when (phase.ordinal) {
            0 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "series",
                    "category_items",
                    "hidden_categories"
                ), ObjectMapper(
                    16
                )
            )

            1 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "series",
                    "category_items",
                    "hidden_categories"
                ), ObjectMapper(
                    23
                )
            )

            2 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "series",
                    "category_items",
                    "hidden_categories"
                ), ObjectMapper(
                    19
                )
            )

            else -> {
                Errors.unexpectedCase()
                return
            }
        }

        key == FavoritesType -> when (phase.ordinal) {
            0 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "series",
                    "favorites",
                    "category_items",
                    "hidden_categories"
                ), ObjectMapper(
                    21
                )
            )

            1 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "series",
                    "favorites",
                    "category_items",
                    "hidden_categories"
                ), ObjectMapper(
                    26
                )
            )

            2 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "series",
                    "favorites",
                    "category_items",
                    "hidden_categories"
                ), ObjectMapper(
                    17
                )
            )

            else -> {
                Errors.unexpectedCase()
                return
            }
        }

        key is CategoryKey -> when (phase.ordinal) {
            // Ordinal 0 runs KeyedQuery kind 7, which sorts by lastModifiedMillis, while the movie
            // list's ordinal 0 sorts by addedAtMillis.
            0 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "series",
                    "category_items",
                    "hidden_categories"
                ), KeyedQuery(
                    key.categoryId,
                    7
                )
            )

            // Ordinal 1 runs kind 4: series ordered by nameSortKey, then by sortOrder.
            1 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "series",
                    "category_items",
                    "hidden_categories"
                ), KeyedQuery(
                    key.categoryId,
                    4
                )
            )

            // Ordinal 2 runs kind 6: highest rating first, then sortOrder.
            2 -> FlowSupport.createFlow(
                db.source, arrayOf(
                    "series",
                    "category_items",
                    "hidden_categories"
                ), KeyedQuery(
                    key.categoryId,
                    6
                )
            )

            else -> {
                Errors.unexpectedCase()
                return
            }
        }

        else -> {
            // A key matching none of the three cases is reported and emits nothing, as in
            // loadMovies.
            Errors.unexpectedCase()
            return
        }
    }
    // emitAll collects query inside the caller's coroutine, so cancelling that coroutine also
    // stops this collection.
    collector.emitAll(query)
}
