/*
 * CategoryKey is a data class, so two keys with the same id are equal and match each other as map
 * keys; PlainType and FavoritesType are single instances.
 */
package unnamed

/** Which list of a content type a screen shows: all of it, the favourites, or one category. */
sealed class ContentKey

object PlainType : ContentKey()

object FavoritesType : ContentKey()

data class CategoryKey(@JvmField val id: String) : ContentKey() {
    // The id, as the loaders read it.
    val categoryId: String get() = id
}
