package android.net.ssl;

// Stands in for the API 37 platform exception, absent from android-all 35.
public final class InvalidEchDataException extends Exception {
}
