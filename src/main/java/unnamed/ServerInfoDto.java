/*
 * Holds the four server_info strings from the login answer as immutable public fields, each set
 * once by the constructor for Java and Kotlin callers alike.
 */
package unnamed;

/** The server_info object of the login answer (player_api.php without an action). */
public final class ServerInfoDto {
    // Where Kotlin callers find serializer(), as on the plugin-built DTOs.
    public static final SerializerHolder Companion = new SerializerHolder();

    /**
     * Each value is kept as the JSON string it arrived as; port is not parsed to a number here.
     */
    public final String url;
    public final String port;
    public final String serverProtocol;
    public final String timezone;

    // seen has a bit per field present in the JSON; every field defaults to null, so none is filled in.
    public ServerInfoDto(int seen, String url, String port, String serverProtocol, String timezone) {
        this.url = url;
        this.port = port;
        this.serverProtocol = serverProtocol;
        this.timezone = timezone;
    }
}
