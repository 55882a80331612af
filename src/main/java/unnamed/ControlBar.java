/*
 * Draws the player's controls in a fixed order: back, optional seek back, play or pause, optional
 * seek forward, then up to three optional icon buttons. Each control is a Buttons.iconButton whose
 * click runs one of render's callbacks. After drawing, render registers a ControlBarRestart, so
 * that restarting this scope calls render again with the captured arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import dev.melralix.iptv.R;

import kotlin.jvm.functions.Function0;

/**
 * The player's control bar: back, play/pause and, for items that are not live, seeking back and
 * forward by 10 s. ControlBarRestart re-runs it with the same arguments when its scope restarts.
 */
public final class ControlBar {
    // One seek button's step; the callback gets the signed offset in milliseconds.
    public static final long SEEK_STEP_MS = 10_000L;

    private ControlBar() {
    }

    /**
     * isPlaying picks the play/pause label; isLive hides the seek buttons (a live stream has no
     * position to move). onSeek takes the offset; a null one of the three others shows no button.
     */
    public static void render(boolean isPlaying, boolean isLive, Function0 onPlayPause, Invokable onSeek, Invokable second,
                              Invokable third, Invokable fourth, Function0 onBack, Composer delegate, int changed) {
        ComposerAdapter composer = ComposerAdapter.of(delegate).Z(-1742180384);
        // The back button is always drawn, and its click calls onBack directly.
        Buttons.iconButton(() -> onBack.invoke(), null, false, null, null, new ScreenIconContent((byte) 23), composer, 0, 62);
        composer.Y(isLive ? 1 : 2);
        // Seeking back passes -10,000 and seeking forward +10,000, so one callback serves both
        // directions through the sign.
        if (!isLive) button(R.string.player_seek_back, () -> onSeek.invoke(-SEEK_STEP_MS), composer);
        composer.p(false);
        // Play and pause share one button whose label follows isPlaying; the same onPlayPause runs
        // in either state.
        button(isPlaying ? R.string.player_pause : R.string.player_play, () -> onPlayPause.invoke(), composer);
        composer.Y(isLive ? 3 : 4);
        if (!isLive) button(R.string.player_seek_forward, () -> onSeek.invoke(SEEK_STEP_MS), composer);
        composer.p(false);
        // The three other callbacks open the tracks, stream info and aspect panels (icons 24, 25, default).
        iconButton(second, (byte) 24, composer);
        iconButton(third, (byte) 25, composer);
        iconButton(fourth, (byte) 29, composer);
        RestartScopeHolder scope = composer.s();
        if (scope != null) {
            ControlBarRestart block = new ControlBarRestart(isPlaying, isLive, onPlayPause, onSeek, second, third, fourth, onBack, changed, (byte) 0);
            // The scope hands over the composer adapter; the block takes the runtime's composer.
            scope.d = (c, flags) -> block.invoke(((ComposerAdapter) c).delegate, flags);
        }
    }

    /** An IconButton with a ScreenIconContent icon, shown when its callback is given; a tap invokes it with Unit. */
    private static void iconButton(Invokable onClick, byte icon, ComposerAdapter composer) {
        // The value passed first is the icon number when no callback is set and its negative when
        // one is. For icon 24 that gives 24 for hidden and -24 for shown.
        composer.Y(onClick == null ? icon : -icon);
        if (onClick != null) Buttons.iconButton(() -> onClick.invoke(kotlin.Unit.INSTANCE), null, false, null, null, new ScreenIconContent(icon), composer, 0, 62);
        composer.p(false);
    }

    /** An IconButton whose content is its label (also the player screen's other labelled buttons). */
    static void button(int label, Fn0 onClick, ComposerAdapter composer) {
        // The label is looked up once per render and captured by the content lambda below.
        String text = k64.o(label, composer);
        Buttons.iconButton(onClick, null, false, null, null, (c, f) -> {
            Texts.text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) c, 0, 0, 262142);
            return kotlin.Unit.INSTANCE;
        }, composer, 0, 62);
    }
}
