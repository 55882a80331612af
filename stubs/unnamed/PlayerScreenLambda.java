package unnamed;

/*
 * Stand-in for the player screen's Compose body (PlayerActivity's content, kind 0), which the
 * first commit does not hold: the shown channel's or item's name, the reconnecting note, the
 * speed button with its panel (SpeedSliderKt), the control bar (ControlBar: back, play/pause,
 * seek) and a movie's or episode's download control, over the player's UI state.
 */

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import dev.melralix.iptv.IptvApp;
import dev.melralix.iptv.R;
import dev.melralix.iptv.ui.player.PlayerActivity;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;

public final class PlayerScreenLambda implements sf1 {
    public final PlayerActivity activity;
    public final byte kind;

    public PlayerScreenLambda(PlayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object h(Object composerArg, Object flags) {
        mg1 composer = (mg1) composerArg;
        StreamPlayer player = activity.getPlayerViewModel().player;
        State state = SnapshotStateKt.collectAsState(player.uiState, EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
        composer.refresh();
        PlayerUiState ui = (PlayerUiState) state.getValue();
        String title = ui.content instanceof PreparedState ? ((PreparedState) ui.content).channel.name
            : ui.content instanceof VodContent ? ((VodContent) ui.content).item.getTitle() : "";
        UiNode.emit(composer, UiNode.TEXT, title, bl2.l, null);
        composer.Y(ui.reconnecting ? 1 : 2);
        if (ui.reconnecting) UiNode.emit(composer, UiNode.TEXT, activity.getString(R.string.player_reconnecting), bl2.l, null);
        composer.p(false);
        // The speed button opens the speed panel; its choice goes to the view model's speed setter (kind 19).
        Object remembered = composer.M();
        if (remembered == xb0.a) {
            remembered = k34.m(Boolean.FALSE);
            composer.h0(remembered);
        }
        zo2 panel = (zo2) remembered;
        SpeedSliderKt.SpeedButton(ui.playbackSpeed, () -> {
            panel.setValue(Boolean.TRUE);
            return kotlin.Unit.INSTANCE;
        }, bl2.l, composer, 0);
        boolean open = (Boolean) panel.getValue();
        composer.Y(open ? 3 : 4);
        if (open) {
            SelectPanelGroupRef setSpeed = new SelectPanelGroupRef(1, activity.getPlayerViewModel(), PlayerViewModel.class, "setSpeed", "setSpeed(F)V", 0, (byte) 19);
            SpeedSliderKt.CloseButton(ui.playbackSpeed, speed -> setSpeed.invoke(speed), () -> {
                panel.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            }, composer, 0);
        }
        composer.p(false);
        // The control bar: back leaves the player, play/pause and seeking go to the StreamPlayer.
        ControlBar.render(ui.isPlaying, ui.content instanceof PreparedState, () -> {
            player.togglePlayback();
            return kotlin.Unit.INSTANCE;
        }, new Invokable() {
            @Override
            public Object invoke(Object offset) {
                player.seekBy(((Number) offset).longValue());
                return kotlin.Unit.INSTANCE;
            }
        }, null, null, null, () -> {
            activity.exitPlayer();
            return kotlin.Unit.INSTANCE;
        }, composer.delegate, 0);
        download(ui, player, composer);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The shown movie's or episode's download control (ComposeContentLambda 5): the statuses by
     * download key from the download list, active the download the player reads.
     */
    private void download(PlayerUiState ui, StreamPlayer player, mg1 composer) {
        PlayableItem item = ui.content instanceof VodContent ? ((VodContent) ui.content).item : null;
        boolean shown = item != null && (item.getType() == ContentType.MOVIE || item.getType() == ContentType.EPISODE);
        composer.Y(shown ? 5 : 6);
        if (shown) {
            DownloadManagerController controller = ((IptvApp) activity.getApplication()).getContainer().downloadManagerController();
            State statuses = SnapshotStateKt.collectAsState(controller.getProgressFlow(), Collections.emptyMap(), EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
            State playing = SnapshotStateKt.collectAsState(player.getDownloads().getController().getPlayingId(), EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
            composer.refresh();
            Object active = playing.getValue() == null ? Collections.emptySet() : Collections.singleton(playing.getValue());
            new ComposeContentLambda(() -> kotlin.Unit.INSTANCE, activity, k34.p(statuses.getValue(), composer), k34.p(active, composer))
                    .e(new x15(gf0.valueOf(item.getType().name()), item.getId()), composer, 0);
        }
        composer.p(false);
    }
}
