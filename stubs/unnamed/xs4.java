package unnamed;

/* Stand-in for compose statics merged under this name: c is the argument ScreenIconContent id 19 passes. */
public final class xs4 {
    public static final Object c = new Object();

    private xs4() {
    }
}
