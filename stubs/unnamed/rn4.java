package unnamed;

/* Stand-in for an unidentified library composable (ScreenIconContent id 19); it shows nothing here. */
public final class rn4 {
    private rn4() {
    }

    public static void a(Object argument, ComposerAdapter composer, int changed) {
    }
}
