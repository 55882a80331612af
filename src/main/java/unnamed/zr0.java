package unnamed;

import dev.melralix.iptv.R;

/*
 * The player's download control (G, the app's own logic, drawn through the Compose UI stand-ins),
 * merged into one class with library pieces that stand in below.
 */
public final class zr0 {
    // Stand-in members (stubs/ has the Compose UI stand-ins), merged into this class:
    // material-icons' cached Filled.Settings icon, a draw call and kotlin's coerceIn.
    public static nq1 l;

    /** The default kind of SwitchedFunction: a draw call (unidentified), nothing drawn here. */
    public static void Z(uy0 scope, CursorUtils owner, Object value) {
    }

    /**
     * The player's download control (ComposeContentLambda 5): a button naming what a tap does by
     * the status (download, pause, delete), disabled while the player reads that download
     * (active); a queued or running download adds that downloads wait during playback.
     */
    public static void G(DownloadStatus status, boolean active, cf1 onClick, mg1 composer, int changed) {
        composer.Y(-1319283436);
        boolean waiting = status instanceof DownloadQueued || status instanceof DownloadRunning;
        String label = k64.o(waiting ? R.string.download_action_pause
                : status == DownloadDone.INSTANCE ? R.string.download_action_delete : R.string.player_download, composer);
        al0.b(onClick, null, !active, null, null, (c, f) -> {
            nm4.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (mg1) c, 0, 0, 262142);
            return kotlin.Unit.INSTANCE;
        }, composer, 0, 58);
        composer.Y(waiting ? 1 : 2);
        if (waiting) new ScreenIconContent((byte) 22).h(composer, 0);
        composer.p(false);
        composer.p(false);
    }

    /** coerceIn(value, min, max), a stand-in member. */
    public static float P(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private zr0() {
    }
}
