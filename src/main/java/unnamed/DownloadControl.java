/*
 * Builds the player's download button and holds an empty draw function and a static icon slot.
 * button brackets its output between calls on the composer and picks the label resource from the
 * status. It then emits an icon button whose only content is that label, and adds a
 * ScreenIconContent of kind 22 only for a queued or running download.
 */
package unnamed;

import dev.melralix.iptv.R;

/** The player's download control, with the cached Filled.Settings icon and a draw call that draws nothing. */
public final class DownloadControl {
    public static nq1 settingsIcon;

    /** SwitchedFunction's default kind: a draw call that draws nothing. */
    public static void Z(uy0 scope, CursorUtils owner, Object value) {
    }

    /**
     * The player's download control: a button naming what a tap does by
     * the status (download, pause, delete), disabled while the player reads that download
     * (active); a queued or running download adds that downloads wait during playback.
     */
    public static void button(DownloadStatus status, boolean active, Fn0 onClick, ComposerAdapter composer, int changed) {
        composer.Y(-1319283436);
        // Queued and running share the pause label and the extra element, DownloadDone maps to
        // delete, and every other status, null included, gets the plain download label.
        boolean waiting = status instanceof DownloadQueued || status instanceof DownloadRunning;
        String label = k64.o(waiting ? R.string.download_action_pause
                : status == DownloadDone.INSTANCE ? R.string.download_action_delete : R.string.player_download, composer);
        Buttons.iconButton(onClick, null, !active, null, null, (c, f) -> {
            Texts.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) c, 0, 0, 262142);
            return kotlin.Unit.INSTANCE;
        }, composer, 0, 58);
        // The value passed differs by branch: 1 when the waiting element follows, 2 when it does
        // not.
        composer.Y(waiting ? 1 : 2);
        if (waiting) new ScreenIconContent((byte) 22).h(composer, 0);
        composer.p(false);
        composer.p(false);
    }

    private DownloadControl() {
    }
}
