/*
 * Sets up ALPN on TLS sockets through Android's SSLSockets API, with two behaviors chosen by the
 * variant byte. d checks the SDK level the variant needs, and b asks SSLSockets whether a socket
 * is supported. c writes the protocol list into the socket's SSL parameters and, outside variant
 * 0, may also attach an ECH config. a reads the negotiated protocol back.
 */
package unnamed;

import android.net.ssl.EchConfigList;
import android.net.ssl.InvalidEchDataException;
import android.os.Build;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AlpnPlatform implements SocketAdapter {

    // 0: API 29 socket adapter; otherwise the API 37 adapter that also applies an ECH config.
    public final byte variant;

    public AlpnPlatform(byte id) {
        this.variant = id;
    }

    @Override
    public final String a(SSLSocket sslSocket) {
        // Stays null unless the socket reports a non-empty protocol, so both null and "" come back
        // as null; e.g. no negotiated protocol yields null, while "h2" yields "h2".
        String selected = null;
        switch (this.variant) {
            case 0:
                // Only variant 0 turns an UnsupportedOperationException from the socket into a
                // null answer; the default branch lets it propagate.
                try {
                    String applicationProtocol = sslSocket.getApplicationProtocol();
                    if (applicationProtocol != null && !applicationProtocol.equals("")) {
                        selected = applicationProtocol;
                    }
                } catch (UnsupportedOperationException e) {
                }
                return selected;
            default: {
                String applicationProtocol = sslSocket.getApplicationProtocol();
                return applicationProtocol != null && !applicationProtocol.equals("") ? applicationProtocol : selected;
            }
        }
    }

    @Override
    public final boolean b(SSLSocket sslSocket) {
        switch (this.variant) {
            case 0:
                return SSLSockets.isSupportedSocket(sslSocket);
            default:
                return SSLSockets.isSupportedSocket(sslSocket);
        }
    }

    @Override
    public final void c(SSLSocket sslSocket, String str, List list, ux uxVar) {
        try {
            // Every throwable from either branch, including the checked IOException built below,
            // is passed to rethrow unchanged, so callers see its original type.
            switch (this.variant) {
                case 0:
                    try {
                        u2.f(sslSocket);
                        SSLParameters currentSslParameters = sslSocket.getSSLParameters();
                        t33 versionInfo = t33.a;
                        // The list goes through d02.p before becoming an array, and the edited
                        // parameters are written back with setSSLParameters, since
                        // getSSLParameters hands out a copy that the socket does not watch.
                        currentSslParameters.setApplicationProtocols((String[]) d02.p(list).toArray(new String[0]));
                        sslSocket.setSSLParameters(currentSslParameters);
                        return;
                    } catch (IllegalArgumentException e) {
                        // Variant 0 wraps an IllegalArgumentException from any step of the block;
                        // the default branch wraps only one thrown by getSSLParameters.
                        throw new IOException("Android internal error", e);
                    }
                default: {
                    u2.f(sslSocket);
                    SSLParameters currentSslParameters;
                    try {
                        currentSslParameters = sslSocket.getSSLParameters();
                    } catch (IllegalArgumentException e) {
                        throw new IOException("Android internal error", e);
                    }
                    t33 versionInfo = t33.a;
                    currentSslParameters.setApplicationProtocols((String[]) d02.p(list).toArray(new String[0]));
                    sslSocket.setSSLParameters(currentSslParameters);
                    // ECH is tried only when both str and uxVar are non-null. The bytes in uxVar.l
                    // are copied before parsing, and data rejected by EchConfigList.fromBytes is
                    // ignored, leaving the socket without ECH instead of failing.
                    if (str != null && uxVar != null) {
                        EchConfigList echConfigList = null;
                        try {
                            byte[] barray = uxVar.l;
                            echConfigList = EchConfigList.fromBytes(Arrays.copyOf(barray, barray.length));
                        } catch (InvalidEchDataException e) {
                        }
                        if (echConfigList != null) {
                            SSLSockets.setEchConfigList(sslSocket, echConfigList);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean d() {
        switch (this.variant) {
            case 0: {
                t33 versionInfo = t33.a;
                return Build.VERSION.SDK_INT >= 29;
            }
            default: {
                t33 versionInfo = t33.a;
                return Build.VERSION.SDK_INT >= 37;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
