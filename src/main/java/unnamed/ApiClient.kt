/*
 * Sends one provider API call and turns the answer into typed data. fetch builds the
 * player_api.php URL from the account, runs the request on the IO dispatcher and hands the body to
 * a ResponseDecoder. The decoder's kind picks how the body is read. request lets hand-written
 * continuation code start fetch directly. Every decoder reads through its ApiClient's parser, so
 * all decoding shares one ResponseParser.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The app's shared HTTP client: OkHttp with its defaults. */
open class NetworkClient : OkHttpClient()

/** The provider's player_api.php: the account's username and password and the action as query parameters. */
class ApiClient(val client: NetworkClient, val parser: ResponseParser) {

    suspend fun fetch(account: Account, action: String, params: Map<String, String>, decoder: ResponseDecoder): Any? {
        val url = account.server.toHttpUrl().newBuilder().addPathSegment("player_api.php")
            .addQueryParameter("username", account.username)
            .addQueryParameter("password", account.password)
            .addQueryParameter("action", action)
        // addQueryParameter appends, so a params entry named like a fixed parameter adds a second
        // value and does not replace the first.
        params.forEach { (name, value) -> url.addQueryParameter(name, value) }
        val request = Request.Builder().url(url.build()).build()
        // The blocking call and the decoding of large lists both stay off the caller's thread.
        return withContext(Dispatchers.IO) {
            // use closes the response on both return and throw. A non-2xx code becomes a
            // ResponseException whose message names the HTTP code.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw ResponseException(MessageError(null, "Sunucu HTTP ${response.code} döndü"))
                }
                decoder.decode(response.body!!.string())
            }
        }
    }

    /** [fetch] for the hand-written suspend lambdas, which pass their continuation themselves. */
    fun request(account: Account?, action: String, params: Map<String, String>, decoder: ResponseDecoder, continuation: Continuation<Any?>): Any? =
        suspend { fetch(account!!, action, params, decoder) }.startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * Turns an answer body into what the action's caller reads, one kind per action: 0 series info,
 * 1 short EPG, 2 VOD info, 3 the login answer's server_info, 4 the EPG table, 14 a list of
 * [serializer] items.
 */
class ResponseDecoder(val api: ApiClient, val serializer: KSerializer<*>?, val kind: Byte) {
    constructor(api: ApiClient, kind: Byte) : this(api, null, kind)

    fun decode(body: String): Any? {
        val parser = api.parser
        val now = System.currentTimeMillis()
        // Kinds 1 and 4 get the same timestamp that the other kinds use for their account check.
        return when (kind.toInt()) {
            1, 4 -> parser.parseResponse(now, body)
            3 -> {
                // If the body is not an object, or has no server_info, the answer is null.
                val answer = parser.decode(body) as? JsonObject ?: JsonObject(emptyMap())
                answer["server_info"]?.let { parser.json.decodeFromJsonElement(ServerInfoDto.Companion.serializer() as KSerializer<*>, it) }
            }
            0, 2 -> {
                // An id the provider does not know comes back as [], which reads as an empty answer.
                val answer = parser.decode(body) as? JsonObject ?: JsonObject(emptyMap())
                parser.checkUserInfo(answer, now)
                parser.json.decodeFromJsonElement(if (kind.toInt() == 0) SeriesInfoResponse.serializer() else VodInfoResponse.serializer(), answer)
            }
            else -> {
                val answer = parser.decode(body)
                if (answer is JsonObject) parser.checkUserInfo(answer, now)
                // An object answer is first passed to checkUserInfo. If that returns, the caller
                // gets an empty list, as for any other answer that is not an array.
                if (answer !is JsonArray) return emptyList<Any>()
                // Needs a serializer, and the two-argument constructor leaves it null, so that
                // constructor suits only the non-list kinds. Example: three entries with one
                // undecodable give a list of two, and checkResult receives 3 and 2.
                JsonSupport.decodeList(parser.json, answer, serializer!!).also { ResponseParser.checkResult(answer.size, it.size) }
            }
        }
    }
}
