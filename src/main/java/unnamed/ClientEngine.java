package unnamed;

/** The HTTP engine the update check fetches the feed and the package with: the app's shared client. */
public final class ClientEngine {
    public final NetworkClient client;

    public ClientEngine(NetworkClient client) {
        this.client = client;
    }
}
