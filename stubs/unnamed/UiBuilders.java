package unnamed;

/* Stand-in for statics merged under this name: animation-core's spring(). */
public final class UiBuilders {
    private UiBuilders() {
    }

    /** spring(dampingRatio, stiffness, visibilityThreshold); the view stand-in does not animate. */
    public static AnimationCurve spring(float dampingRatio, float stiffness, Object visibilityThreshold, int defaults) {
        return new AnimationCurve();
    }
}
