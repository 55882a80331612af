package unnamed;

/* Stand-in for material3's CircularProgressIndicator: a ProgressBar node. */
public final class df3 {
    private df3() {
    }

    public static void a(Modifier modifier, long color, float strokeWidth, int cap, float gap, ComposerAdapter composer, int changed,
                         int defaults) {
        composer.Y(-1877193284);
        UiNode.emit(composer, UiNode.PROGRESS, null, modifier == null ? bl2.l : modifier, null);
        composer.p(false);
    }
}
