/*
 * Each composition, h collects the StreamPlayer's uiState into a Compose State and builds the
 * whole screen from that one PlayerUiState value. The video comes first, so it stays when the
 * picture-in-picture check returns early. Every optional part sits between a Y call, whose key is
 * chosen per branch, and a matching p(false), including paths that emit nothing. UI-only choices,
 * such as which panel is open, live in states kept by remembered. Actions go to the
 * PlayerViewModel through BoundMemberRef objects or straight to StreamPlayer, and settings are
 * read and written through the app container's SettingsRepository.
 */
package unnamed;

/*
 * The player screen's Compose body (PlayerActivity's content): the engine's video and subtitle
 * views, the shown channel's or item's name, the reconnecting note or the failed state's
 * error line, the speed button with its panel (SpeedControls), the control bar (ControlBar: back,
 * play/pause, seek, and the tracks, stream info and aspect panels), a live channel's channel list
 * and guide (now/next), a movie's or episode's resume offer and download control, and the next
 * episode at an episode's end, over the player's UI state; in picture-in-picture only the video.
 */

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import dev.melralix.iptv.IptvApp;
import dev.melralix.iptv.R;
import dev.melralix.iptv.ui.player.PlayerActivity;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;

public final class PlayerScreen implements Fn2 {
    public final PlayerActivity activity;
    public final byte kind;

    public PlayerScreen(PlayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object h(Object composerArg, Object flags) {
        ComposerAdapter composer = (ComposerAdapter) composerArg;
        StreamPlayer player = activity.getPlayerViewModel().player;
        // Collection starts from the flow's current value, and each new state is read here again
        // on the next composition.
        State state = SnapshotStateKt.collectAsState(player.uiState, EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
        composer.refresh();
        PlayerUiState ui = (PlayerUiState) state.getValue();
        video(ui, composer);
        // In picture-in-picture the small window shows only the video.
        if (Boolean.TRUE.equals(activity.inPictureInPictureState.getValue())) return kotlin.Unit.INSTANCE;
        // A live channel shows its name and a movie or episode its item title, while any other
        // content, or null, shows an empty line.
        String title = ui.content instanceof PreparedState ? ((PreparedState) ui.content).channel.name
            : ui.content instanceof VodContent ? ((VodContent) ui.content).item.getTitle() : "";
        UiNode.emit(composer, UiNode.TEXT, title, bl2.l, null);
        // The key differs by branch, 1 while reconnecting and 2 otherwise, and the p(false) below
        // closes it on both paths.
        composer.Y(ui.reconnecting ? 1 : 2);
        if (ui.reconnecting) UiNode.emit(composer, UiNode.TEXT, activity.getString(R.string.player_reconnecting), bl2.l, null);
        composer.p(false);
        // After giving up, the failed state names its error.
        composer.Y(ui.status instanceof ErrorState ? 11 : 12);
        if (ui.status instanceof ErrorState) UiNode.emit(composer, UiNode.TEXT, PlayerStatesKt.text(((ErrorState) ui.status).cause, activity), bl2.l, null);
        composer.p(false);
        // The speed button opens the speed panel; its choice goes to the view model's speed setter (kind 19).
        MutableStateImpl panel = remembered(Boolean.FALSE, composer);
        SpeedControls.SpeedButton(ui.playbackSpeed, () -> {
            panel.setValue(Boolean.TRUE);
            return kotlin.Unit.INSTANCE;
        }, bl2.l, composer, 0);
        boolean open = (Boolean) panel.getValue();
        composer.Y(open ? 3 : 4);
        if (open) {
            // Built on each composition while the panel is open, and a picked speed is passed
            // straight to it.
            BoundMemberRef setSpeed = new BoundMemberRef(1, activity.getPlayerViewModel(), PlayerViewModel.class, "setSpeed", "setSpeed(F)V", 0, (byte) 19);
            SpeedControls.CloseButton(ui.playbackSpeed, speed -> setSpeed.invoke(speed), () -> {
                panel.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            }, composer, 0);
        }
        composer.p(false);
        // Which of the tracks (1), stream info (2) and aspect (3) panels the bar's buttons have open; 0 none.
        MutableStateImpl shownPanel = remembered(0, composer);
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
        }, opener(shownPanel, 1), opener(shownPanel, 2), opener(shownPanel, 3), () -> {
            activity.exitPlayer();
            return kotlin.Unit.INSTANCE;
        }, composer.delegate, 0);
        resumeOffer(ui.resumeOffer, composer);
        nextEpisode(ui, player, composer);
        // The unboxing never meets null, because the state starts at 0 and opener stores only 0 or
        // its own number.
        panels((Integer) shownPanel.getValue(), ui, composer);
        download(ui, player, composer);
        channelList(ui, composer);
        guide(ui, composer);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The offer to resume a movie or episode where it was left: its answer (BoundMemberRef 16)
     * starts it from the offered position or from the start.
     */
    private void resumeOffer(Long offer, ComposerAdapter composer) {
        // offer is in milliseconds and formatElapsedTime takes seconds, so 3_725_000 shows as
        // 1:02:05.
        composer.Y(offer != null ? 13 : 14);
        if (offer != null) {
            BoundMemberRef answer = new BoundMemberRef(1, activity.getPlayerViewModel(), PlayerViewModel.class, "answerResumeOffer", "answerResumeOffer(Z)V", 0, (byte) 16);
            UiNode.emit(composer, UiNode.TEXT, activity.getString(R.string.player_resume_offer, android.text.format.DateUtils.formatElapsedTime(offer / 1000)), bl2.l, null);
            ControlBar.button(R.string.player_resume, () -> answer.invoke(true), composer);
            ControlBar.button(R.string.player_restart, () -> answer.invoke(false), composer);
        }
        composer.p(false);
    }

    /**
     * At an episode's end, the next one with a button that plays it; while the auto-next countdown
     * runs, the seconds left, and the downloads' pause note when the player asks for it.
     */
    private void nextEpisode(PlayerUiState ui, StreamPlayer player, ComposerAdapter composer) {
        Integer countdown = ui.nextEpisodeCountdown;
        Episode next = player.upNext;
        // Both the countdown and the next episode must be present, and with either one null
        // nothing of this part is shown.
        composer.Y(countdown != null && next != null ? 15 : 16);
        if (countdown != null && next != null) {
            UiNode.emit(composer, UiNode.TEXT, activity.getString(R.string.player_next_episode, next.getTitle()), bl2.l, null);
            // A countdown of 0 keeps the title and play button but drops the seconds line, while a
            // countdown of 5 shows the line with 5.
            composer.Y(countdown > 0 ? 17 : 18);
            if (countdown > 0) UiNode.emit(composer, UiNode.TEXT, activity.getString(R.string.player_next_episode_countdown, countdown), bl2.l, null);
            composer.p(false);
            ControlBar.button(R.string.player_next_episode_play, () -> {
                player.playNextEpisode();
                return kotlin.Unit.INSTANCE;
            }, composer);
            composer.Y(ui.nextEpisodeAsksDownloadPause ? 19 : 20);
            if (ui.nextEpisodeAsksDownloadPause) new ScreenIconContent((byte) 22).h(composer, 0);
            composer.p(false);
        }
        composer.p(false);
    }

    /**
     * A live channel's guide button (ScreenIconContent 28): it shows or hides the now and next
     * programmes StreamPlayer loads for the channel.
     */
    private void guide(PlayerUiState ui, ComposerAdapter composer) {
        PreparedState live = ui.content instanceof PreparedState ? (PreparedState) ui.content : null;
        MutableStateImpl open = remembered(Boolean.FALSE, composer);
        composer.Y(live != null ? 21 : 22);
        if (live != null) {
            Buttons.iconButton(() -> {
                // Each press flips the shown flag, which starts hidden.
                open.setValue(!(Boolean) open.getValue());
                return kotlin.Unit.INSTANCE;
            }, null, false, null, null, new ScreenIconContent((byte) 28), composer, 0, 62);
            boolean shown = (Boolean) open.getValue();
            composer.Y(shown ? 23 : 24);
            // The empty note shows when no guide or no current programme is loaded. The else
            // branch runs only with both present, so live.epg is non-null there, and a null next
            // programme simply shows nothing.
            if (shown && (live.epg == null || live.epg.getNow() == null)) UiNode.emit(composer, UiNode.TEXT, activity.getString(R.string.player_guide_empty), bl2.l, null);
            else if (shown) {
                programme(R.string.player_guide_now, live.epg.getNow(), composer);
                programme(R.string.player_guide_next, live.epg.getNext(), composer);
            }
            composer.p(false);
        }
        composer.p(false);
    }

    /** One programme of the guide, its start time and (decoded) title; none when the guide has none. */
    private void programme(int label, ResponseItem entry, ComposerAdapter composer) {
        composer.Y(entry != null ? 25 : 26);
        // The start is in seconds and Date takes milliseconds, hence the multiplication by 1000,
        // and the label resource takes the time first and the title second.
        if (entry != null) UiNode.emit(composer, UiNode.TEXT, activity.getString(label,
            MainComposables.TIME.format(new java.util.Date(entry.getStart() * 1000)), MainComposables.decode(entry.getTitle())), bl2.l, null);
        composer.p(false);
    }

    /** A state remembered by the composition, first holding [initial]. */
    private static MutableStateImpl remembered(Object initial, ComposerAdapter composer) {
        // A new state is made only when M() returns the EMPTY marker, and it is then handed to h0.
        // Any other result is cast and reused, so initial counts only the first time.
        Object remembered = composer.M();
        if (remembered == ComposerCompanion.EMPTY) {
            remembered = SnapshotStates.mutableStateOf(initial);
            composer.h0(remembered);
        }
        return (MutableStateImpl) remembered;
    }

    /** A control-bar button's callback: opens panel n, or closes it when it is open. */
    private static Invokable opener(MutableStateImpl shownPanel, int n) {
        return new Invokable() {
            @Override
            public Object invoke(Object unit) {
                // Pressing the open panel's button closes it, and any other button switches to its
                // own panel: with 2 shown, opener 1 stores 1 and opener 2 stores 0.
                shownPanel.setValue((Integer) shownPanel.getValue() == n ? 0 : n);
                return kotlin.Unit.INSTANCE;
            }
        };
    }

    /*
     * The panel the control bar's tracks, stream info or aspect button has open: the tracks (audio
     * through the view model's kind 17, subtitles through kind 18, quality through
     * StreamPlayer.selectVideoTrack, null being Kapalı / Otomatik), the stream info
     * (StreamPlayer.currentTrackState read as the panel composes) and the aspect mode of the
     * content's kind (the live or VOD aspect setting).
     */
    private void panels(int shown, PlayerUiState ui, ComposerAdapter composer) {
        // The key is 100 plus the panel number, so each choice passes its own key, including 0
        // with nothing shown.
        composer.Y(100 + shown);
        if (shown == 1) tracksPanel(ui.tracks, composer);
        else if (shown == 2) UiNode.emit(composer, UiNode.TEXT, streamInfo(activity.getPlayerViewModel().player.currentTrackState()), bl2.l, null);
        else if (shown == 3) aspectPanel(ui.content instanceof PreparedState, composer);
        composer.p(false);
    }

    private void tracksPanel(TrackSelectionResult tracks, ComposerAdapter composer) {
        PlayerViewModel model = activity.getPlayerViewModel();
        BoundMemberRef audio = new BoundMemberRef(1, model, PlayerViewModel.class, "selectAudioTrack", "selectAudioTrack(Lunnamed/TrackChoice;)V", 0, (byte) 17);
        BoundMemberRef text = new BoundMemberRef(1, model, PlayerViewModel.class, "selectSubtitleTrack", "selectSubtitleTrack(Lunnamed/TrackChoice;)V", 0, (byte) 18);
        MenuItems.menuHeader(activity.getString(R.string.player_audio), composer, 0);
        options(tracks.audio, audio, composer);
        MenuItems.menuHeader(activity.getString(R.string.player_subtitles), composer, 0);
        boolean textOff = true;
        // Off is marked when no subtitle option is selected, which includes having no subtitles at
        // all, and choosing it passes null as the choice.
        for (TrackOption option : tracks.text) textOff &= !option.selected;
        MenuItems.selectableMenuItem(activity.getString(R.string.player_off), textOff, () -> text.invoke(null), composer, 0);
        options(tracks.text, text, composer);
        MenuItems.menuHeader(activity.getString(R.string.player_quality), composer, 0);
        // tracks.auto marks the automatic entry, and picking it passes null to selectVideoTrack,
        // while a quality option passes its own TrackChoice.
        MenuItems.selectableMenuItem(activity.getString(R.string.player_auto), tracks.auto, () -> {
            model.player.selectVideoTrack(null);
            return kotlin.Unit.INSTANCE;
        }, composer, 0);
        options(tracks.video, choice -> {
            model.player.selectVideoTrack((TrackChoice) choice);
            return kotlin.Unit.INSTANCE;
        }, composer);
    }

    private static void options(java.util.List<TrackOption> options, Fn1 onSelect, ComposerAdapter composer) {
        // Each item's click hands that option's index, a TrackChoice, to onSelect, and the items
        // appear in the list's order.
        for (TrackOption option : options) MenuItems.selectableMenuItem(option.label, option.selected, () -> onSelect.b(option.index), composer, 0);
    }

    private String streamInfo(PlaybackDetails details) {
        String none = "—";
        // Both sides are needed: width 1280 with no height shows the dash, and with both present
        // it shows 1280×720.
        String size = details.getWidth() != null && details.getHeight() != null ? details.getWidth() + "×" + details.getHeight() : none;
        // The arguments follow the resource's placeholders in order; buffered is passed as is,
        // while every other missing value becomes the dash.
        return activity.getString(R.string.player_stream_info_text, size, orNone(details.getPixelRatio()), orNone(details.getVideoCodecs()),
            orNone(details.getAudioCodecs()), orNone(LabelFormatter.format(details.getVideoBitrate())), details.isHls() ? "HLS" : none,
            orNone(LabelFormatter.format(details.getAudioBitrate())), orNone(details.getVideoDecoder()), orNone(details.getAudioDecoder()),
            details.getBuffered());
    }

    private static Object orNone(Object value) {
        return value == null ? "—" : value;
    }

    private SettingsRepository settings() {
        // Reads the settings from the application's container on each call instead of keeping a
        // reference.
        return (SettingsRepository) ((IptvApp) activity.getApplication()).container.settings.getValue();
    }

    /** The content's aspect setting: the live one for a live channel, else the VOD one. */
    private State aspectMode(boolean live, ComposerAdapter composer) {
        SettingsRepository settings = settings();
        // FIT is shown until the chosen flow first emits, and switching between live and VOD
        // content switches which flow is read.
        State mode = SnapshotStateKt.collectAsState(live ? settings.getLiveAspectMode() : settings.getVodAspectMode(), AspectMode.FIT, EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
        composer.refresh();
        return mode;
    }

    /**
     * The engine's video and subtitle views (PlayerVideoView), sized by the video's aspect ratio
     * and the content's aspect setting, the subtitles in the stored style.
     */
    private void video(PlayerUiState ui, ComposerAdapter composer) {
        State mode = aspectMode(ui.content instanceof PreparedState, composer);
        State style = SnapshotStateKt.collectAsState(settings().getSubtitleStyle(), new SubtitleStyle(), EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
        composer.refresh();
        androidx.media3.exoplayer.ExoPlayer engine = activity.getPlayerViewModel().player.playerContext.player;
        // The update lambda passes the current aspect ratio, aspect mode and subtitle style to the
        // view each time it runs.
        UiNode.emit(composer, () -> new UiNode(new PlayerVideoView(activity, engine)), null,
            node -> ((PlayerVideoView) node.view).update(ui.videoAspectRatio, (AspectMode) mode.getValue(), (SubtitleStyle) style.getValue()), null);
    }

    /** The aspect choices as the settings screen offers them; a choice is stored for live or VOD. */
    private void aspectPanel(boolean live, ComposerAdapter composer) {
        SettingsRepository settings = settings();
        State mode = aspectMode(live, composer);
        UiBuilders.choiceRow(activity.getString(R.string.player_aspect), AspectMode.getEntries(), mode.getValue(), new ua0((byte) 19), entry -> {
            // The write runs in the player view model's scope, so it goes on after the panel
            // closes and stops only when that view model is cleared.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(activity.getPlayerViewModel()), EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, c) -> live ? settings.setLiveAspectMode((AspectMode) entry, c) : settings.setVodAspectMode((AspectMode) entry, c));
            return kotlin.Unit.INSTANCE;
        }, null, composer, 0, 32);
    }

    /**
     * The shown movie's or episode's download control (ComposeContentLambda 5): the statuses by
     * download key from the download list, active the download the player reads.
     */
    private void download(PlayerUiState ui, StreamPlayer player, ComposerAdapter composer) {
        PlayableItem item = ui.content instanceof VodContent ? ((VodContent) ui.content).item : null;
        // Only movies and episodes qualify, so DownloadType.valueOf is only asked for MOVIE or
        // EPISODE, and it throws IllegalArgumentException for a name the enum lacks.
        boolean shown = item != null && (item.getType() == ContentType.MOVIE || item.getType() == ContentType.EPISODE);
        composer.Y(shown ? 5 : 6);
        if (shown) {
            // The controller comes from the application's container; statuses start as an empty
            // map, and the playing id starts from its flow's current value.
            DownloadManagerController controller = ((IptvApp) activity.getApplication()).getContainer().downloadManagerController();
            State statuses = SnapshotStateKt.collectAsState(controller.getProgressFlow(), Collections.emptyMap(), EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
            State playing = SnapshotStateKt.collectAsState(player.getDownloads().getController().getPlayingId(), EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
            composer.refresh();
            // The active set is empty while no download is being read, and otherwise it holds just
            // the playing id.
            Object active = playing.getValue() == null ? Collections.emptySet() : Collections.singleton(playing.getValue());
            // The two remembered-updated states let the control read the latest statuses and
            // active set even from callbacks it made earlier.
            new ComposeContentLambda(() -> kotlin.Unit.INSTANCE, activity, SnapshotStates.rememberUpdatedState(statuses.getValue(), composer), SnapshotStates.rememberUpdatedState(active, composer))
                    .e(new DownloadControlItem(DownloadType.valueOf(item.getType().name()), item.getId()), composer, 0);
        }
        composer.p(false);
    }

    /**
     * A live channel's channel list: its button opens the list on the playing channel's group; a
     * group (BoundMemberRef 20) shows its channels, a channel plays (felt when channel haptics
     * is on), Kapat closes it.
     */
    private void channelList(PlayerUiState ui, ComposerAdapter composer) {
        PlayerViewModel model = activity.getPlayerViewModel();
        boolean live = ui.content instanceof PreparedState;
        composer.Y(live ? 9 : 10);
        // The list button appears only for live content, while the list itself follows the view
        // model's channelPanel.
        if (live) Buttons.iconButton(() -> {
            model.openChannels();
            return kotlin.Unit.INSTANCE;
        }, null, false, null, null, new ScreenIconContent((byte) 27), composer, 0, 62);
        composer.p(false);
        // Read whether or not the content is live, and a null value keeps the list closed.
        State panel = SnapshotStateKt.collectAsState(model.channelPanel, null, EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
        composer.refresh();
        SelectionState selection = (SelectionState) panel.getValue();
        composer.Y(selection != null ? 7 : 8);
        // The setting is read only while the list is open.
        State haptics = selection == null ? null : SnapshotStateKt.collectAsState(model.channelHaptics, Boolean.TRUE, EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
        composer.refresh();
        if (selection != null) UiNode.emit(composer, UiNode.LAYOUT, null, bl2.l, (c, f) -> {
            BoundMemberRef selectGroup = new BoundMemberRef(model);
            java.util.List<Object> groups = new java.util.ArrayList<>();
            // Favorites always comes first, followed by the live groups when selection.live is
            // present.
            groups.add(FavoritesType.INSTANCE);
            if (selection.live != null) groups.addAll(selection.live.groups);
            for (Object group : groups) {
                // A Category becomes a CategoryKey of its id and shows its own name, while
                // anything else must already be a ContentKey and gets the favorites title.
                ContentKey key = group instanceof Category ? new CategoryKey(((Category) group).categoryId) : (ContentKey) group;
                String name = group instanceof Category ? ((Category) group).name : activity.getString(R.string.favorites_title);
                // Item keys come from the group key's hash, and for channels from the stream id's
                // hash, not from position in the list.
                composer.Y(key.hashCode());
                UiNode.emit(composer, UiNode.TEXT, name, node -> node.view.setOnClickListener(v -> selectGroup.invoke(key)), null);
                composer.p(false);
            }
            if (selection.channels != null) for (Object item : selection.channels) {
                LiveChannel channel = (LiveChannel) item;
                composer.Y(Long.hashCode(channel.streamId));
                UiNode.emit(composer, UiNode.TEXT, channel.name, node -> node.view.setOnClickListener(v -> {
                    // haptics is non-null here, because it is collected whenever there is a
                    // selection and this code runs only with one.
                    if ((Boolean) haptics.getValue()) v.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY);
                    model.playChannel(channel);
                }), null);
                composer.p(false);
            }
            // Closing goes through the view model, which owns channelPanel, and no local state
            // changes.
            UiNode.emit(composer, UiNode.TEXT, activity.getString(R.string.player_close), node -> node.view.setOnClickListener(v -> model.closeChannels()), null);
            return kotlin.Unit.INSTANCE;
        });
        composer.p(false);
    }
}
