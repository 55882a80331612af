/*
 * Declares the row and projection types that the DAOs fill and the queries return, with public
 * fields so Java code reads them without getters. Several types hold derived values declared in
 * the class body. Kotlin leaves such properties out of the generated equals, hashCode, toString
 * and copy, so rows are compared on their columns only.
 */
package unnamed

// The rows of AppDatabase's tables, one class per table, with the columns of its CREATE statement
// (AppDatabaseOpenDelegate). Java code reads their fields directly.

data class Category(@JvmField val type: ContentType, @JvmField val categoryId: String, @JvmField val name: String, @JvmField val sortOrder: Int) :
    RawEntry(categoryId, name) {
    // The catalog sync keeps the first category of each id.
    @JvmField val key: String = categoryId
}

/**
 * hasGuide is false for a null, empty or blank epgChannelId.
 */
data class LiveChannel(
    @JvmField val streamId: Long, @JvmField val name: String, @JvmField val nameNormalized: String,
    @JvmField val iconUrl: String?, @JvmField val categoryId: String?, @JvmField val epgChannelId: String?,
    @JvmField val sortOrder: Int, @JvmField val nameSortKey: String, @JvmField val hasArchive: Boolean,
    @JvmField val archiveDays: Int
) {
    // A channel has a programme guide when the provider names its EPG channel.
    @JvmField val hasGuide: Boolean = !epgChannelId.isNullOrBlank()

    // The player's names for the stream id and the icon.
    @JvmField val id: Long = streamId
    /**
     * logo is a getter with no backing field, so it always reads iconUrl.
     */
    val logo get() = iconUrl
}

data class MovieEntity(
    @JvmField val streamId: Long, @JvmField val name: String, @JvmField val nameNormalized: String,
    @JvmField val posterUrl: String?, @JvmField val categoryId: String?, @JvmField val rating: Double?,
    @JvmField val plot: String?, @JvmField val containerExtension: String?, @JvmField val addedAtMillis: Long,
    @JvmField val sortOrder: Int, @JvmField val nameSortKey: String
)

data class SeriesEntity(
    @JvmField val seriesId: Long, @JvmField val name: String, @JvmField val nameNormalized: String,
    @JvmField val coverUrl: String?, @JvmField val categoryId: String?, @JvmField val rating: Double?,
    @JvmField val plot: String?, @JvmField val cast: String?, @JvmField val releaseDate: String?,
    @JvmField val lastModifiedMillis: Long, @JvmField val sortOrder: Int, @JvmField val nameSortKey: String
)

data class CategoryLink(@JvmField val type: ContentType, @JvmField val categoryId: String, @JvmField val itemId: Long)

/**
 * MappedFlow kind 6 turns these rows into refresh times by type; for a repeated type, the last row
 * wins.
 */
data class RefreshRecord(@JvmField val type: ContentType, @JvmField val refreshedAt: Long)

/**
 * DaoRowMapper builds these rows in name order, and MappedFlow kind 9 keeps only the categoryId
 * values of the LIVE rows.
 */
data class HiddenCategory(@JvmField val type: ContentType, @JvmField val categoryId: String, @JvmField val name: String, @JvmField val hiddenAtMillis: Long)

data class HiddenChannel(@JvmField val streamId: Long, @JvmField val name: String, @JvmField val iconUrl: String?, @JvmField val hiddenAtMillis: Long)

data class PinnedLiveGroup(@JvmField val categoryId: String, @JvmField val position: Int)

/**
 * MappedFlow kind 11 strips a "live:" prefix from listKey and reads "favorites" as the favourites
 * list.
 */
data class SortChoice(@JvmField val listKey: String, @JvmField val sort: String)

/** A favourite. */
data class ItemMark(@JvmField val type: ContentType, @JvmField val itemId: Long, @JvmField val addedAtMillis: Long) : WatchKey

/**
 * DaoQuery kind 5 reads these rows by the episode type and a parentId equal to the series id.
 */
data class WatchedItem(@JvmField val type: ContentType, @JvmField val itemId: Long, @JvmField val parentId: Long?, @JvmField val watchedAtMillis: Long)

/**
 * DaoQuery kind 5 turns positionMs and durationMs into a percent and skips rows whose durationMs
 * is not positive.
 */
data class HistoryEntry(
    @JvmField val type: ContentType, @JvmField val itemId: Long, @JvmField val parentId: Long?,
    @JvmField val positionMs: Long, @JvmField val durationMs: Long, @JvmField val watchedAtMillis: Long
) : l25

// Projections the list queries read.

data class MovieItem(@JvmField val id: Long, @JvmField val title: String, @JvmField val posterUrl: String?, @JvmField val categoryId: String?)

data class SeriesItem(@JvmField val id: Long, @JvmField val name: String, @JvmField val coverUrl: String?, @JvmField val categoryId: String?)

data class IdNameItem(@JvmField val id: Long, @JvmField val name: String)

/** A live group as the group list shows it; pinnedPosition is null when it is not pinned. */
data class CategoryRow(@JvmField val categoryId: String, @JvmField val name: String, @JvmField val pinnedPosition: Int?)

/** The number of visible live channels of a group. */
data class CategoryCount(@JvmField val categoryId: String, @JvmField val count: Int)
