package unnamed;

/* Stand-in for material3's CircularProgressIndicator: a ProgressBar node. */
public final class ProgressIndicators {
    private ProgressIndicators() {
    }

    public static void circular(Modifier modifier, long color, float strokeWidth, int cap, float gap, ComposerAdapter composer, int changed,
                         int defaults) {
        composer.Y(-1877193284);
        UiNode.emit(composer, UiNode.PROGRESS, null, modifier == null ? bl2.l : modifier, null);
        composer.p(false);
    }
}
