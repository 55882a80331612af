/*
 * Turns a raw response body into a list of items. decode strips a leading BOM and surrounding
 * whitespace, then parses JSON, and parseResponse branches on the shape of the result.
 * checkUserInfo turns an object carrying user_info into a ResponseException. checkResult is a
 * separate guard for callers that count received items against decoded ones.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import okio.ByteString;

public final class ResponseParser {

    // UTF-8 byte order mark.
    public static final ByteString UTF8_BOM;

    public final Json json;

    static {
        ByteString empty = ByteString.EMPTY;
        UTF8_BOM = ByteString.decodeHex("efbbbf");
    }

    public ResponseParser() {
        Json parser = JsonSupport.json;
        // Fails fast with NullPointerException if the shared parser is not yet set.
        parser.getClass();
        this.json = parser;
    }

    // Fails when items were received but none of them could be decoded.
    public static void checkResult(int count, int decodedCount) throws ResponseException {
        // E.g. (3, 0) throws, while (0, 0) and (3, 1) pass; an empty batch is not an error.
        if (count > 0 && decodedCount == 0) {
            throw new ResponseException(new MessageError(null, count + " öğe geldi, hiçbiri çözümlenemedi"));
        }
    }

    /**
     * A JSON object is checked for account data before its items are read. An array is decoded as
     * a list directly, and any other JSON value yields an empty list.
     */
    public final List parseResponse(long episodePosition, String body) throws ResponseException {
        JsonElement parsed = decode(body);
        if (parsed instanceof JsonObject) {
            JsonObject dataObj = (JsonObject) parsed;
            // checkUserInfo never returns normally when user_info holds an object, so reaching the
            // next line means no account data was found.
            checkUserInfo(dataObj, episodePosition);
            ItemsResponse seasonsRoot = (ItemsResponse) this.json.decodeFromJsonElement((KSerializer) ItemsResponse.Companion.serializer(), parsed);
            return seasonsRoot.items;
        } else if (parsed instanceof JsonArray) {
            return JsonSupport.decodeList(this.json, parsed, ResponseItem.Companion.serializer());
        } else {
            return CollectionsKt.emptyList();
        }
    }

    public final JsonElement decode(String body) throws ResponseException {
        String cleaned = StringsKt.removePrefix(body, "\ufeff");
        String trimmed = StringsKt.trim((CharSequence) cleaned).toString();
        // Empty or whitespace-only bodies throw here, before the parser sees them.
        if (trimmed.length() == 0) {
            throw new ResponseException(new MessageError(null, "Boş yanıt"));
        }
        Json parser = this.json;
        KSerializer serializer = JsonElement.Companion.serializer();
        // Malformed JSON throws the serialization library's own exception, which propagates as is,
        // not as ResponseException.
        JsonElement dataNode = (JsonElement) parser.decodeFromString(serializer, trimmed);
        return dataNode;
    }

    // A response carrying "user_info" means account data came back instead of the requested data.
    public final void checkUserInfo(JsonObject obj, long episodePosition) throws ResponseException {
        Object userInfoRaw = obj.get("user_info");
        JsonObject rawUserInfo = null;
        // A user_info that is absent or is not an object, such as null or a string, is ignored.
        if (userInfoRaw instanceof JsonObject) {
            rawUserInfo = (JsonObject) userInfoRaw;
        }
        if (rawUserInfo != null) {
            KSerializer userInfoSerializer = UserInfo.Companion.serializer();
            UserInfo userInfoTop = (UserInfo) this.json.decodeFromJsonElement(userInfoSerializer, rawUserInfo);
            UserInfo userInfo = userInfoTop;
            long periodStart = episodePosition;
            long expStart = periodStart;
            ResponseError expError = AccountCheck.errorFor(userInfo, expStart);
            // AccountCheck may supply a specific error from the account data and position;
            // otherwise a generic message error is used, and either way the method throws.
            if (expError == null) {
                expError = new MessageError(null, "İstenen veri yerine hesap bilgisi döndü");
            }
            ResponseError accountError = expError;
            throw new ResponseException(accountError);
        }
    }
}
