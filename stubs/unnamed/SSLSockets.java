package unnamed;

import android.net.ssl.EchConfigList;

import javax.net.ssl.SSLSocket;

// Stands in for android.net.ssl.SSLSockets as AlpnPlatform calls it: isSupportedSocket is the
// platform's (API 29); setEchConfigList is API 37, absent from android-all 35, and does nothing.
public final class SSLSockets {
    public static boolean isSupportedSocket(SSLSocket socket) {
        return android.net.ssl.SSLSockets.isSupportedSocket(socket);
    }

    public static void setEchConfigList(SSLSocket socket, EchConfigList configs) {
    }
}
