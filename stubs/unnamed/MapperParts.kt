package unnamed

import android.content.Context

/*
 * Stand-ins for the receivers of ObjectMapper kinds 0-5 that no served package provides: only the
 * members those kinds use.
 */

interface Ignored

/** Kind 1's receiver: a metadata builder that reads the item's duration and sets values by key. */
class MetadataEditor(@JvmField val durationMillis: Long) {
    @JvmField val values = LinkedHashMap<Any, Any?>()

    fun metadata() = this

    fun durationMillis() = durationMillis

    fun set(key: Any, value: Any?) {
        values[key] = value
    }
}

/** Kind 2's storage on API 37 and later. */
class ModernStorage(@JvmField val context: Context)

/** Kind 2's storage before API 37. */
class LegacyStorage(@JvmField val context: Context)

/*
 * ValueMapper's unidentified pieces: the receivers of its no-op kinds 7 and 9, kind 2's pair (a
 * saver's restore, guess), the lazy-key source of kinds 27/28 and the category chip of its default
 * kind (Bridge.resolve reads the chip's three parts, Utils.getSelected its flag).
 */
interface Payload

interface Entry

class IntPair(@JvmField val first: Int, @JvmField val second: Int)

class ContentSource(@JvmField val key: ContentKey)

class CategoryFilter(@JvmField val parts: Triple<Any?, Any?, Any?>, @JvmField val selected: Boolean)

class CategoryItem(@JvmField val id: Any?, @JvmField val title: Any?, @JvmField val count: Any?, @JvmField val selected: Boolean)
