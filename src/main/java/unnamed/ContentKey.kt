package unnamed

/** Which list of a content type a screen shows: all of it, the favourites, or one category. */
sealed class ContentKey

object PlainType : ContentKey()

object FavoritesType : ContentKey()

data class CategoryKey(@JvmField val id: String) : ContentKey() {
    // ItemListLoader's name for the id.
    val categoryId: String get() = id
}

/** ScreenFlowBuilder's names: a list filter, and the whole list. */
typealias ContentFilter = ContentKey

typealias AllContent = PlainType
