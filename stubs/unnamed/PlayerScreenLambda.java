package unnamed;

/*
 * Stand-in for the player screen's Compose body (PlayerActivity's content, kind 0), which the
 * first commit does not hold: the shown channel's or item's name, the reconnecting note, the
 * speed button with its panel (SpeedSliderKt) and the control bar (ControlBar: back, play/pause,
 * seek), over the player's UI state.
 */

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import dev.melralix.iptv.R;
import dev.melralix.iptv.ui.player.PlayerActivity;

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
        channelList(ui, composer);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * A live channel's channel list: its button opens the list on the playing channel's group; a
     * group (SelectPanelGroupRef 20) shows its channels, a channel plays (felt when channel haptics
     * is on), Kapat closes it.
     */
    private void channelList(PlayerUiState ui, mg1 composer) {
        PlayerViewModel model = activity.getPlayerViewModel();
        boolean live = ui.content instanceof PreparedState;
        composer.Y(live ? 5 : 6);
        if (live) al0.b(() -> {
            model.openChannels();
            return kotlin.Unit.INSTANCE;
        }, null, false, null, null, new ScreenIconContent((byte) 27), composer, 0, 62);
        composer.p(false);
        State panel = SnapshotStateKt.collectAsState(model.channelPanel, null, EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
        composer.refresh();
        SelectionState selection = (SelectionState) panel.getValue();
        composer.Y(selection != null ? 7 : 8);
        // The setting is read only while the list is open.
        State haptics = selection == null ? null : SnapshotStateKt.collectAsState(model.channelHaptics, Boolean.TRUE, EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
        composer.refresh();
        if (selection != null) UiNode.emit(composer, UiNode.LAYOUT, null, bl2.l, (c, f) -> {
            SelectPanelGroupRef selectGroup = new SelectPanelGroupRef(model);
            java.util.List<Object> groups = new java.util.ArrayList<>();
            groups.add(FavoritesType.INSTANCE);
            if (selection.live != null) groups.addAll(selection.live.groups);
            for (Object group : groups) {
                ContentKey key = group instanceof Category ? new CategoryKey(((Category) group).categoryId) : (ContentKey) group;
                String name = group instanceof Category ? ((Category) group).name : activity.getString(R.string.favorites_title);
                composer.Y(key.hashCode());
                UiNode.emit(composer, UiNode.TEXT, name, node -> node.view.setOnClickListener(v -> selectGroup.invoke(key)), null);
                composer.p(false);
            }
            if (selection.channels != null) for (Object item : selection.channels) {
                LiveChannel channel = (LiveChannel) item;
                composer.Y(Long.hashCode(channel.streamId));
                UiNode.emit(composer, UiNode.TEXT, channel.name, node -> node.view.setOnClickListener(v -> {
                    if ((Boolean) haptics.getValue()) v.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY);
                    model.playChannel(channel);
                }), null);
                composer.p(false);
            }
            UiNode.emit(composer, UiNode.TEXT, activity.getString(R.string.player_close), node -> node.view.setOnClickListener(v -> model.closeChannels()), null);
            return kotlin.Unit.INSTANCE;
        });
        composer.p(false);
    }
}
