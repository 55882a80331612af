package unnamed;

// Stands in for the Compose flow-layout class that SegmentSeekMap's flow-layout part names as a
// result type (it always returns null).
public final class il0 {
    /** A MotionScheme spec token (ComposeContentLambda 9); nothing is animated here. */
    public static u94 N(int token, ComposerAdapter composer) {
        return new u94();
    }
}
