package unnamed;

/* Stand-in for a material-icons getter (the unpin icon). */
public final class ir0 {
    /** A download's id from its type and stream id, as DownloadItem.a() makes it ("movie_12"). */
    public static String V(Object type, Object id) {
        return ((Enum<?>) type).name().toLowerCase(java.util.Locale.ROOT) + "_" + id;
    }

    private ir0() {
    }

    public static nq1 J() {
        return new nq1("Filled.PushPin");
    }
}
