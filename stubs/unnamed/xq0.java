package unnamed;

/* Stand-in for material-icons' cached icons (Outlined.PushPin, Filled.DownloadForOffline). */
public final class xq0 {
    public static nq1 f;
    public static nq1 b;

    private xq0() {
    }
}
