package unnamed;

/* Stand-in for foundation's columnMeasurePolicy. */
public final class n80 {
    private n80() {
    }

    public static p80 a(Object verticalArrangement, er horizontalAlignment, ComposerAdapter composer, int changed) {
        // verticalArrangement is ignored, unlike Compose's column policy, which spaces children by
        // it.
        return new p80(horizontalAlignment.gravity);
    }
}
