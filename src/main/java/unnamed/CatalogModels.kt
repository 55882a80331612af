/*
 * These models describe what a catalog sync and the live lists need, without any database or
 * network work of their own. SortKeys turns a live selection or a content type into the key of a
 * sort_choices row, and parse turns the stored value back into a SortOrder. RefreshPolicy takes
 * the last refresh time per type and the current time, and returns the catalog types a sync should
 * fetch. ParsedCatalog carries one type's parsed output to the write step.
 */
package unnamed

/** The account source of CatalogRepository: the container passes CredentialStore::current. */
typealias AccountStore = suspend () -> Account?

suspend fun AccountStore.activeAccount(): Account? = this()

/** A request for one item's details that runs with the active account (the details and EPG lambdas). */
typealias ContentRequest = suspend (Account) -> Any?

typealias ClearCallback = suspend () -> Unit

/** The live list a user opens: every channel, the favourites, or one group. */
sealed class CategorySelection

object AllCategories : CategorySelection()

object SpecialCategory : CategorySelection()

data class SingleCategory(val categoryId: String) : CategorySelection()

/** The movie and series list orders, in the ordinal order ItemListLoader relies on. */
enum class GridSortOrder {
    ADDED, NAME, RATING;
}

/** The keys of the sort_choices rows; live keys start with "live:" (TableQuery 14 reads them so). */
object SortKeys {
    /**
     * For example, SingleCategory("7") gives "live:7".
     */
    fun forSelection(selection: CategorySelection): String = when (selection) {
        AllCategories -> "live:all"
        SpecialCategory -> "live:favorites"
        is SingleCategory -> "live:" + selection.categoryId
    }

    /**
     * Movie and series keys use the "list:" prefix, so they never share a row with the live keys
     * above.
     */
    fun forType(type: ContentType): String = "list:" + ChannelDao.contentTypeToKey(type)

    // A missing or unknown choice is the provider's order.
    fun parse(value: String?): SortOrder = SortOrder.entries.firstOrNull { ChannelDao.sortOrderToKey(it) == value } ?: SortOrder.PROVIDER
}

/** Which catalog types a sync fetches. */
object RefreshPolicy {
    /**
     * 12 × 60 × 60 × 1000 = 43,200,000 ms, which is 12 hours.
     */
    private const val INTERVAL_MILLIS = 12 * 60 * 60 * 1000L

    /**
     * The result of dueTypes keeps this live, movie, series order, and hideCategory accepts only
     * these types.
     */
    val catalogTypes = listOf(ContentType.LIVE, ContentType.MOVIE, ContentType.SERIES)

    // A type is due when forced, never refreshed, or refreshed longer than the interval ago.
    fun dueTypes(refreshedAt: Map<ContentType, Long>, now: Long, force: Boolean): ArrayList<ContentType> =
        catalogTypes.filterTo(ArrayList()) { type -> force || refreshedAt[type]?.let { now - it >= INTERVAL_MILLIS } ?: true }
}

/** One type's parsed items and their category links, as CatalogWrite stores them. */
class ParsedCatalog(val items: List<Any>, val categoryLinks: List<CategoryLink>)
