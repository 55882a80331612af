package unnamed;

import java.util.List;

public final class ResponseParser {

    // UTF-8 byte order mark.
    public static final ux UTF8_BOM;

    public final tx1 json;

    static {
        ux empty = ux.o;
        UTF8_BOM = cx4.i("efbbbf");
    }

    public ResponseParser() {
        my1 parser = JsonSupport.json;
        // Throws NullPointerException here if JsonSupport.json is null.
        parser.getClass();
        this.json = parser;
    }

    // Fails when items were received but none of them could be decoded.
    public static void checkResult(int count, int decodedCount) throws ResponseException {
        // A count of 0 never fails; 3 received with 0 decoded throws.
        if (count > 0 && decodedCount == 0) {
            throw new ResponseException(new MessageError(null, count + " öğe geldi, hiçbiri çözümlenemedi"));
        }
    }

    /**
     * A JSON object is checked for account data before its items are read. An array is decoded as
     * a list directly, and any other JSON value yields a21.l.
     */
    public final List parseResponse(long episodePosition, String body) throws ResponseException {
        ey1 parsed = decode(body);
        if (parsed instanceof uy1) {
            uy1 dataObj = (uy1) parsed;
            checkUserInfo(dataObj, episodePosition);
            ItemsResponse seasonsRoot = (ItemsResponse) this.json.a((uz1) ItemsResponse.Companion.serializer(), parsed);
            return seasonsRoot.items;
        } else if (parsed instanceof vx1) {
            return JsonSupport.decodeList(this.json, parsed, ResponseItem.Companion.serializer());
        } else {
            return a21.l;
        }
    }

    public final ey1 decode(String body) throws ResponseException {
        // The BOM character is removed before trimming, so a body holding only a BOM and
        // whitespace counts as empty and throws.
        String cleaned = pc4.U(body, "\ufeff");
        String trimmed = pc4.d0(cleaned).toString();
        if (trimmed.length() == 0) {
            throw new ResponseException(new MessageError(null, "Boş yanıt"));
        }
        tx1 parser = this.json;
        iy1 serializer = iy1.a;
        ey1 dataNode = (ey1) parser.b(serializer, trimmed);
        return dataNode;
    }

    // A response carrying "user_info" means account data came back instead of the requested data.
    public final void checkUserInfo(uy1 obj, long episodePosition) throws ResponseException {
        Object userInfoRaw = obj.get("user_info");
        uy1 rawUserInfo = null;
        // A user_info value that is not an object is ignored.
        if (userInfoRaw instanceof uy1) {
            rawUserInfo = (uy1) userInfoRaw;
        }
        if (rawUserInfo != null) {
            uz1 userInfoSerializer = (uz1) UserInfo.Companion.serializer();
            UserInfo userInfoTop = (UserInfo) this.json.a(userInfoSerializer, rawUserInfo);
            UserInfo userInfo = userInfoTop;
            long periodStart = episodePosition;
            long expStart = periodStart;
            ResponseError expError = AccountCheck.errorFor(userInfo, expStart);
            // Without a specific error from AccountCheck a generic one is used, so any user_info
            // object ends in an exception.
            if (expError == null) {
                expError = new MessageError(null, "İstenen veri yerine hesap bilgisi döndü");
            }
            ResponseError accountError = expError;
            throw new ResponseException(accountError);
        }
    }
}
