package unnamed;

// Stands in for the app's update feed, for the tests: /update.json is the manifest UpdateInstaller
// reads (versionCode, versionName, the package's address relative to the manifest, its SHA-256,
// notes) and /app.apk the package. It listens on 127.0.0.1, any free port; the app reaches it
// through the update feed address setting. A wrong checksum can be served to try the verify step.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class UpdateServer {
    /** The package's bytes: not a real APK, which PackageInstaller under Robolectric does not read. */
    public static final byte[] PACKAGE = "IPTV update package".getBytes(StandardCharsets.UTF_8);

    public final long versionCode;
    public final String versionName;
    public volatile boolean wrongChecksum;
    private HttpServer server;

    public UpdateServer(long versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    /** Starts it and returns the manifest's address. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/update.json", exchange -> send(exchange, "application/json", manifest().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/app.apk", exchange -> send(exchange, "application/vnd.android.package-archive", PACKAGE));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/update.json";
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private String manifest() {
        String sha256 = wrongChecksum ? "00" : sha256(PACKAGE);
        return "{\"versionCode\":" + versionCode + ",\"versionName\":\"" + versionName + "\",\"url\":\"app.apk\",\"sha256\":\""
                + sha256 + "\",\"notes\":\"Hata düzeltmeleri\"}";
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
