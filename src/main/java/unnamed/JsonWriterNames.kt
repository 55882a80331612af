/*
 * Small helpers for a JSON tree encoder: a holder for the Json instance, the JsonObject and
 * JsonArray descriptors, and the exception raised for a missing required value.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// kotlinx-serialization-json pieces TagMapWriter (JsonTreeMapEncoder) uses.

/** The Json instance an encoder works for. */
class Config(@JvmField val json: Json)

/** A serializer whose kind cannot be a map key. */
interface KeyKind {
    val descriptor: SerialDescriptor
}

object ObjectError : KeyKind {
    override val descriptor = JsonObject.serializer().descriptor
}

object ArrayError : KeyKind {
    override val descriptor = JsonArray.serializer().descriptor
}

/** requireNotNull's failure for a missing value. */
object Preconditions {
    @JvmStatic
    fun fail(name: String): Nothing = throw IllegalArgumentException("Required value '$name' was null.")
}
