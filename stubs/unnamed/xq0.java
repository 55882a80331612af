package unnamed;

/* Stand-in for material-icons' cached icons (Outlined.PushPin, Filled.DownloadForOffline). */
public final class xq0 {
    public static nq1 f;
    public static nq1 b;

    /** dropUnlessResumed { action }: the action itself here (no lifecycle gate in the stand-in). */
    public static Fn0 q(Fn0 action, ComposerAdapter composer, int changed) {
        // Compose's dropUnlessResumed runs the action only while the lifecycle is at least
        // resumed.
        return action;
    }

    private xq0() {
    }
}
