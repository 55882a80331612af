package android.net.ssl;

// Stands in for the API 37 platform class, absent from android-all 35; AlpnPlatform's API 37
// socket adapter reads it only on that release.
public final class EchConfigList {
    public static EchConfigList fromBytes(byte[] bytes) throws InvalidEchDataException {
        throw new InvalidEchDataException();
    }
}
