/*
 * Tests the API client against a local provider server, and tests the parser and decoder on
 * hand-written bodies. The field initialisers start the server before the account captures its
 * address, and stop() shuts the server after every test. The fetch helper blocks on the suspending
 * call, so plain JUnit can assert on the decoded list or on the thrown ResponseException.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ApiClientTest {
    private val provider = ProviderServer("ayse", "gizli", false)
    private val account = Account(provider.start(), "ayse", "gizli")
    private val api = ApiClient(NetworkClient(), ResponseParser())

    @After
    fun stop() = provider.stop()

    private fun fetch(account: Account, action: String, decoder: ResponseDecoder) =
        runBlocking { api.fetch(account, action, emptyMap(), decoder) }

    @Test
    fun vodStreamsParseEndToEndWithLenientRatings() {
        // Three movies come back, and the third has a null rating, yet the whole list still
        // decodes.
        val movies = fetch(account, "get_vod_streams", ResponseDecoder(api, VodStreamDto.serializer(), 14)) as List<VodStreamDto>
        assertEquals(listOf(201L, 202L, 203L), movies.map { it.streamId })
        assertEquals(listOf(7.4, 6.8, null), movies.map { it.rating })
    }

    @Test
    fun lenientFlagsReadWordsAndCountsOutsideIntAreNull() {
        // 2147483648 is one past Int.MAX_VALUE, so the archive duration cannot fit an Int and
        // decodes to null instead of throwing, while the word Yes still reads as true.
        val dto = JsonSupport.json.decodeFromString(LiveStreamDto.serializer(), """{"tv_archive":"Yes","tv_archive_duration":"2147483648","added":7}""")
        assertEquals(true, dto.hasArchive)
        assertNull(dto.archiveDays)
        assertEquals(7L, dto.added)
    }

    @Test
    fun wrongPasswordEndsInTheAccountError() {
        val error = assertThrows(ResponseException::class.java) {
            fetch(account.copy(password = "yanlis"), "get_live_streams", ResponseDecoder(api, LiveStreamDto.serializer(), 14))
        }
        assertEquals("Kullanıcı adı veya şifre hatalı", error.error.message)
    }

    @Test
    fun expiredAccountEndsInTheExpiryError() {
        val body = """{"user_info":{"auth":1,"status":"Active","exp_date":"1600000000"}}"""
        // The parser receives the current time as an argument, and an exp_date before that time
        // turns an otherwise valid auth into the expiry error.
        val error = assertThrows(ResponseException::class.java) { ResponseParser().parseResponse(System.currentTimeMillis(), body) }
        assertEquals("Hesabın süresi dolmuş", error.error.message)
    }

    @Test
    fun blankAndUndecodableAnswersFail() {
        // A byte-order mark followed by whitespace counts as blank.
        val blank = assertThrows(ResponseException::class.java) { ResponseParser().decode("\ufeff \n") }
        assertEquals("Boş yanıt", blank.error.message)
        // Neither element of the two-item array decodes as a category, so the decoder fails with a
        // count of what arrived instead of returning an empty list.
        val none = assertThrows(ResponseException::class.java) { ResponseDecoder(api, CategoryDto.serializer(), 14).decode("[1, \"a\"]") }
        assertEquals("2 öğe geldi, hiçbiri çözümlenemedi", none.error.message)
    }
}
