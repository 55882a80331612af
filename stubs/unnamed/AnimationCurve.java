package unnamed;

/* Stand-in for animation-core's AnimationSpec; the view stand-in shows target values at once. */
public final class AnimationCurve {
}
