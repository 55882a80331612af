package unnamed

import android.content.Context

/*
 * Stand-ins for the receivers of ObjectMapper kinds 0-5 that no served package shows under a
 * recognisable shape (the casts and calls there are all the first commit says of them).
 */

interface Ignored

interface Cursor2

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
