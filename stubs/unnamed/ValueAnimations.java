package unnamed;

/* Stand-in for animation-core's animateValueAsState: without frames to animate, the value is the target. */
public final class ValueAnimations {
    private ValueAnimations() {
    }

    public static AnimatedValue animate(Object target, ValueConverter converter, AnimationCurve spec, Object threshold,
                                        String label, UiComposer composer, int changed, int defaults) {
        // The spec, converter, threshold and label are ignored here.
        return new AnimatedValue(SnapshotStates.rememberUpdatedState(target, composer));
    }
}
