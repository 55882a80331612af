/*
 * Describes the provider's JSON answers as kotlinx.serialization classes, along with the lenient
 * reading they need. Numeric and flag fields go through LenientSerializer objects, which read the
 * raw JsonElement with ValueMapper, so an unreadable value becomes null instead of failing its
 * entry. AccountCheck turns the user_info part of an answer into a ResponseError for the user, and
 * ResponseException carries that error up to the caller.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull

/** The provider's JSON, read leniently (ValueMapper 14's settings): providers differ in keys, quoting and nulls. */
object JsonSupport {
    /**
     * Built once, on first use of JsonSupport; ValueMapper 14 applies its settings to the Json
     * builder.
     */
    @JvmField
    val json: Json = Json { ValueMapper(14).apply(this) }

    // An entry that does not decode is left out, so one bad row does not lose the list;
    // ResponseParser.checkResult fails the answer only when none decodes.
    @JvmStatic
    fun <T> decodeList(json: Json, element: JsonElement, serializer: KSerializer<T>): List<T> =
        (element as JsonArray).mapNotNull { runCatching { json.decodeFromJsonElement(serializer, it) }.getOrNull() }
}

/**
 * Providers send numbers and flags as numbers or as text ("12", "7,5", "yes", "" or "N/A"): these
 * fields read the raw value and keep null for what they cannot read, instead of failing the whole
 * entry (the readings of ValueMapper 10-13).
 */
abstract class LenientSerializer<T : Any>(private val kind: Byte) : KSerializer<T?> {
    /**
     * Each object's descriptor is named after its own class, so the four serializers get distinct
     * serial names. STRING is only nominal, because deserialize reads whatever element is present.
     */
    override val descriptor = PrimitiveSerialDescriptor(javaClass.name, PrimitiveKind.STRING)

    /**
     * Works only under the Json format; any other decoder fails the cast to JsonDecoder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): T? = ValueMapper(kind).apply((decoder as JsonDecoder).decodeJsonElement()) as T?

    override fun serialize(encoder: Encoder, value: T?) = encoder.encodeString(value.toString())
}

/**
 * The byte picks the ValueMapper reading, and the result is cast to T unchecked, so each object
 * must pair its type with the matching reading.
 */
object LenientBoolean : LenientSerializer<Boolean>(10)
object LenientLong : LenientSerializer<Long>(13)
object LenientInt : LenientSerializer<Int>(12)
object LenientDouble : LenientSerializer<Double>(11)

/** A JSON value's text or whole number, null for an object, an array, JsonNull or another text. */
object JsonElements {
    /**
     * contentOrNull also returns a number's text, so 12 reads as "12"; JsonNull reads as null.
     */
    @JvmStatic
    fun asString(element: JsonElement): String? = (element as? JsonPrimitive)?.contentOrNull

    /**
     * The content is parsed as a whole number: 12 and "12" give 12, while 12.5, "7,5" and "" give
     * null.
     */
    @JvmStatic
    fun asLong(element: JsonElement): Long? = (element as? JsonPrimitive)?.longOrNull
}

/** What went wrong with a provider answer; the message is for the user. */
open class ResponseError(val cause: Throwable?, val message: String)

class MessageError(cause: Throwable?, message: String) : ResponseError(cause, message)

/**
 * The exception takes its message and cause from the error, so a catch site can read either the
 * exception or the error.
 */
class ResponseException(val error: ResponseError) : Exception(error.message, error.cause)

/** The account part of a login answer, which a provider also sends in place of refused data. */
@Serializable
class UserInfo(
    @Serializable(LenientInt::class) val auth: Int?,
    val status: String?,
    @Serializable(LenientLong::class) @SerialName("exp_date") val expDate: Long?,
)

object AccountCheck {
    /** Wrong credentials (auth 0) or an expired subscription (exp_date in seconds, now in ms). */
    @JvmStatic
    fun errorFor(info: UserInfo, now: Long): ResponseError? = when {
        // auth is checked first, so an account with wrong credentials that has also expired
        // reports the credentials error. A missing auth also counts as wrong.
        info.auth != 1 -> MessageError(null, "Kullanıcı adı veya şifre hatalı")
        // Example: exp_date 1700000000 becomes 1700000000000 ms and is compared with now. Without
        // exp_date, the fallback times 1000 stays below Long.MAX_VALUE and is never before now, so
        // the account never expires by date. A status of "Expired" matches in any letter case.
        info.status.equals("Expired", ignoreCase = true) || (info.expDate ?: Long.MAX_VALUE / 1000) * 1000 < now ->
            MessageError(null, "Hesabın süresi dolmuş")
        else -> null
    }
}

/** get_short_epg and get_simple_data_table: {"epg_listings": [...]}. */
@Serializable
class ItemsResponse(@JvmField @SerialName("epg_listings") val items: List<ResponseItem> = emptyList())

/** One guide entry; providers send title and description Base64-encoded. */
@Serializable
class ResponseItem(
    val title: String?,
    val description: String?,
    @Serializable(LenientLong::class) @SerialName("start_timestamp") val start: Long?,
    @Serializable(LenientLong::class) @SerialName("stop_timestamp") val stop: Long?,
)

/**
 * Category ids stay text, matching the TEXT categoryId columns.
 */
@Serializable
class CategoryDto(@JvmField @SerialName("category_id") val id: String?, @JvmField @SerialName("category_name") val title: String?)

/**
 * A provider can send category_ids, a list, beside the single category_id; both are kept as sent.
 */
@Serializable
class LiveStreamDto(
    @Serializable(LenientLong::class) @SerialName("stream_id") val streamId: Long?,
    val name: String?,
    @SerialName("stream_icon") val icon: String?,
    @SerialName("epg_channel_id") val epgChannelId: String?,
    @SerialName("category_id") val categoryId: String?,
    @SerialName("category_ids") val categoryIds: List<String>?,
    @Serializable(LenientBoolean::class) @SerialName("tv_archive") val hasArchive: Boolean?,
    @Serializable(LenientInt::class) @SerialName("tv_archive_duration") val archiveDays: Int?,
    @Serializable(LenientLong::class) val added: Long?,
)

/**
 * rating goes through LenientDouble, so text such as "7,5" is handed to ValueMapper's reading
 * instead of failing the entry.
 */
@Serializable
class VodStreamDto(
    @Serializable(LenientLong::class) @SerialName("stream_id") val streamId: Long?,
    val name: String?,
    @SerialName("stream_icon") val icon: String?,
    @Serializable(LenientDouble::class) val rating: Double?,
    @SerialName("category_id") val categoryId: String?,
    @SerialName("category_ids") val categoryIds: List<String>?,
    @SerialName("container_extension") val extension: String?,
    @Serializable(LenientLong::class) val added: Long?,
)

/**
 * releaseDate has no SerialName, so it is read from the key releaseDate exactly as written. The
 * numbers are lenient like those in the other lists.
 */
@Serializable
class SeriesDto(
    @Serializable(LenientLong::class) @SerialName("series_id") val seriesId: Long?,
    val name: String?,
    val cover: String?,
    val plot: String?,
    val cast: String?,
    val releaseDate: String?,
    @Serializable(LenientDouble::class) val rating: Double?,
    @SerialName("category_id") val categoryId: String?,
    @SerialName("category_ids") val categoryIds: List<String>?,
    @Serializable(LenientLong::class) @SerialName("last_modified") val lastModified: Long?,
)

/** get_vod_info. */
@Serializable
class VodInfoResponse(val info: Info? = null, @SerialName("movie_data") val movieData: MovieData? = null) {
    // Both top-level fields default to null, so the empty object that ResponseDecoder uses for a
    // [] answer decodes to a response with neither.
    @Serializable
    class Info(
        val name: String?,
        val plot: String?,
        val description: String?,
        @SerialName("backdrop_path") val backdrops: List<String>?,
        @SerialName("movie_image") val image: String?,
        @SerialName("cover_big") val cover: String?,
        val cast: String?,
        val genre: String?,
        val director: String?,
        @SerialName("releasedate") val releaseDate: String?,
        @Serializable(LenientInt::class) @SerialName("duration_secs") val durationSeconds: Int?,
        val duration: String?,
        @Serializable(LenientDouble::class) val rating: Double?,
        @SerialName("youtube_trailer") val trailer: String?,
    )

    @Serializable
    class MovieData(val name: String?, @SerialName("container_extension") val format: String?)
}

/** get_series_info: episodes are keyed by season number. */
@Serializable
class SeriesInfoResponse(
    val info: Info? = null,
    val seasons: List<SeasonEntry> = emptyList(),
    val episodes: Map<Int, List<EpisodeEntry>> = emptyMap(),
) {
    /**
     * The episodes map arrives with JSON object keys such as "1", which decode as Int season
     * numbers. A missing key leaves the empty default.
     */
    @Serializable
    class Info(
        val name: String?,
        val plot: String?,
        @SerialName("backdrop_path") val backdrops: List<String>?,
        val cast: String?,
        val releaseDate: String?,
        val director: String?,
        val genre: String?,
        val cover: String?,
        @SerialName("cover_big") val coverBig: String?,
        @Serializable(LenientDouble::class) val rating: Double?,
    )

    /**
     * season_number is lenient, so a season whose number cannot be read keeps null and the rest of
     * the answer still decodes.
     */
    @Serializable
    class SeasonEntry(
        @Serializable(LenientInt::class) @SerialName("season_number") val number: Int?,
        val name: String?,
        val cover: String?,
        @SerialName("cover_big") val coverBig: String?,
        @SerialName("air_date") val airDate: String?,
    )
}

/**
 * Used as the value type of SeriesInfoResponse.episodes. id goes through LenientLong, like the ids
 * in the lists.
 */
@Serializable
class EpisodeEntry(
    @Serializable(LenientLong::class) val id: Long?,
    @Serializable(LenientInt::class) @SerialName("episode_num") val episodeNumber: Int?,
    val title: String?,
    @SerialName("container_extension") val format: String?,
    val info: Info?,
) {
    /**
     * duration_secs is read leniently, while duration stays the provider's text, so both forms are
     * kept side by side.
     */
    @Serializable
    class Info(
        @SerialName("movie_image") val image: String?,
        val plot: String?,
        @Serializable(LenientInt::class) @SerialName("duration_secs") val durationSeconds: Int?,
        val duration: String?,
        @SerialName("releasedate") val releaseDate: String?,
        @Serializable(LenientDouble::class) val rating: Double?,
    )
}
