/*
 * Full-screen player. It reads a playback request from its intent, hides the system bars and hands
 * the request to the view model's StreamPlayer, unless that player already holds one. onStop parks
 * playback by releasing the engine while saving the position and play-when-ready, and onStart
 * replays from those saved values. Picture-in-picture is offered from the ready or idle state.
 * While in it, the custom screen brightness is set aside and restored on return, and a stop or a
 * PiP exit while not started releases the player and removes the task.
 */
package dev.melralix.iptv.ui.player;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import dev.melralix.iptv.IptvApp;
import dev.melralix.iptv.MainActivity;
import dev.melralix.iptv.R;

import unnamed.ActivityExtensions;
import unnamed.BackPressedLambda;
import unnamed.BarStyle;
import unnamed.DarkModeDetector;
import unnamed.BaseComponentActivity;
import unnamed.Checks;
import unnamed.ContentSetter;
import unnamed.ContextHolder;
import unnamed.CutoutCompat;
import unnamed.DecorViewController;
import unnamed.DownloadManagerController;
import unnamed.EndedStatus;
import unnamed.ErrorStateMarker;
import unnamed.IdleState;
import unnamed.InsetsController;
import unnamed.InsetsControllerApi30;
import unnamed.InsetsControllerApi35;
import kotlinx.coroutines.Job;
import unnamed.LazyViewModel;
import unnamed.LegacyInsetsController;
import unnamed.LifecycleState;
import unnamed.ObservableState;
import unnamed.OptionSpec;
import unnamed.PlaybackInfo;
import unnamed.PlaybackLaunchTask;
import unnamed.PlaybackRequest;
import unnamed.PlaybackRequests;
import unnamed.PlaybackStatus;
import unnamed.PlayerContext;
import unnamed.PlayerEventsTask;
import unnamed.PlayerScreen;
import unnamed.PlayerUiState;
import unnamed.PlayerViewModel;
import unnamed.RangeUtils;
import unnamed.ReadyStatus;
import unnamed.ResultUtil;
import unnamed.SessionViewModel;
import unnamed.StateHolder;
import unnamed.StateValue;
import unnamed.StreamPlayer;
import unnamed.TypeRegistry;
import unnamed.Utils;
import unnamed.ViewModelFactoryLambda;
import unnamed.ViewModelOwnerLambda;

public final class PlayerActivity extends BaseComponentActivity {

    /**
     * Assigned in onCreate after the request check; the PiP callback fails with an uninitialized
     * error if it is still null.
     */
    public ContextHolder levels;
    public final LazyViewModel playerViewModel;
    public final LazyViewModel sessionViewModel;
    public final StateHolder pendingState;
    /**
     * Observable PiP flag, seeded in onCreate and updated on every mode change.
     */
    public final StateHolder inPictureInPictureState;

    public PlayerActivity(){
        ViewModelFactoryLambda playerFactory = new ViewModelFactoryLambda((byte) 16);
        playerViewModel = new LazyViewModel(TypeRegistry.classOf(PlayerViewModel.class), new ViewModelOwnerLambda(this, (byte) 0), playerFactory, new ViewModelOwnerLambda(this, (byte) 1));
        ViewModelFactoryLambda sessionFactory = new ViewModelFactoryLambda((byte) 17);
        sessionViewModel = new LazyViewModel(TypeRegistry.classOf(SessionViewModel.class), new ViewModelOwnerLambda(this, (byte) 2), sessionFactory, new ViewModelOwnerLambda(this, (byte) 3));
        pendingState = new StateHolder(null);
        inPictureInPictureState = new StateHolder(Boolean.FALSE);
    }

    public final PlayerViewModel getPlayerViewModel() {
        return (PlayerViewModel) playerViewModel.getValue();
    }

    public final void hideSystemBars() {
        Window window = getWindow();
        View view = getWindow().getDecorView();
        DecorViewController controller = new DecorViewController(view);
        int api = Build.VERSION.SDK_INT;
        // The controller is chosen by API level: for example, API 33 gets the API 30 controller,
        // and anything below API 30 gets the legacy one.
        InsetsController insets = api >= Build.VERSION_CODES.VANILLA_ICE_CREAM? new InsetsControllerApi35(window, controller): api >= Build.VERSION_CODES.R? new InsetsControllerApi30(window, controller): new LegacyInsetsController(window, controller);
        insets.hideBars();
        insets.applyBarsBehavior();
    }

    public final void startPlayback(PlaybackRequest request) {
        DownloadManagerController downloadQueue = ((IptvApp) getApplication()).getContainer().downloadManagerController();
        // Playback is started asynchronously in the activity's lifecycle scope, with the download
        // manager controller passed along with the request.
        Utils.launch(ResultUtil.lifecycleScope(this), null, new PlaybackLaunchTask(request, downloadQueue, this, null, (byte) 19), 3);
    }

    /**
     * Picture-in-picture is allowed only with content loaded and no resume offer showing, and only
     * while the status is ready (playing) or idle.
     */
    public static boolean canEnterPictureInPicture(PlayerUiState state) {
        StateValue value = state.content;
        PlaybackStatus status = state.status;
        // Example: content loaded, no resume offer and ReadyStatus gives true; the same state with
        // a resume offer gives false, whatever the status.
        return (value == null || state.resumeOffer != null)
            ? false
            : Checks.areEqual(status, ReadyStatus.INSTANCE)
                ? true
                : Checks.areEqual(status, IdleState.INSTANCE);
    }

    public static PictureInPictureParams buildPictureInPictureParams(PlayerUiState state) {
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
        // A missing aspect ratio falls back to 16:9, and any value is clamped into 0.42841002 to
        // 2.38, inside the range picture-in-picture accepts.
        float value = RangeUtils.coerceIn(
            state.videoAspectRatio
                !=null? state.videoAspectRatio: 1.7777778f,
            0.42841002f,
            2.38f
        );
        // The ratio is expressed in thousandths and truncated; for example, 1.7777778 becomes
        // 1777/1000.
        builder
            .setAspectRatio(
                new Rational(
                    (int)(value*1_000f),
                    1_000
                )
            );
        // Auto-enter exists from API 31 and uses the same eligibility test as a manual entry.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            builder.setAutoEnterEnabled(
                canEnterPictureInPicture(state)
            );
        return builder.build();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // An intent without a valid request shows a toast and finishes before any window setup or
        // playback starts.
        PlaybackRequest request = PlaybackRequests.fromIntent(getIntent());
        if(request==null){
            Toast.makeText(this, R.string.player_invalid_request, Toast.LENGTH_SHORT)
                .show();
            finish();
            return;
        }

        ActivityExtensions.enableEdgeToEdge(
            this,
            new BarStyle(new DarkModeDetector((byte) 5)), new BarStyle(new DarkModeDetector((byte) 5))
        );

        // From API 28 the cutout mode is changed on a copy of the attributes, which must be
        // written back with setAttributes to take effect.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            CutoutCompat.allowShortEdgesCutout(attributes);
            window.setAttributes(attributes);
        }

        hideSystemBars();

        levels = new ContextHolder(this);

        // The flag is seeded from the actual current mode rather than left at its initial false.
        boolean inPip = isInPictureInPictureMode();

        inPictureInPictureState.setValue(Boolean.valueOf(inPip));

        StreamPlayer streamPlayer = getPlayerViewModel()
            .player;
        // Only a player without a request is started; a recreated activity finds the view model's
        // player already holding one and leaves it running.
        if(streamPlayer.request == null) startPlayback(request);

        ActivityExtensions.addBackCallback(
            getBackDispatcher(),
            this,
            new BackPressedLambda(this, (byte) 19)
        );

        PlayerScreen binders = new PlayerScreen(this, (byte) 0);
        ContentSetter.setContent(
            this,
            new OptionSpec(875139813, true, binders)
        );

        Utils.launch(
            ResultUtil.lifecycleScope(this),
            null,
            new PlayerEventsTask(this, null, (byte) 1),
            3
        );
    }

    @Override
    public final void onNewIntent(Intent intent){
        super.onNewIntent(intent);

        PlaybackRequest request = PlaybackRequests.fromIntent(intent);
        // A new intent without a valid request leaves both the current playback and the stored
        // intent unchanged.
        if(request==null)return;

        // Updating the stored intent makes later getIntent calls see this request.
        setIntent(intent);
        startPlayback(request);
    }

    @Override
    public final void onPause(){
        super.onPause();
        // The player is released only when the activity is leaving for good; an ordinary pause,
        // such as entering PiP, keeps it alive.
        if(isFinishing())
            getPlayerViewModel().player.release();
    }

    public final void exitPlayer(){
        StreamPlayer streamPlayer = getPlayerViewModel().player;
        // isTaskRoot is read before finishing: if this activity is the task's root, the main
        // screen is opened in a new task so the user is not dropped out of the app.
        boolean wasTaskRoot = isTaskRoot();

        streamPlayer.release();

        if(wasTaskRoot)
            startActivity(
                new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            );
        finish();
    }

    @Override
    public final void onStart(){
        super.onStart();
        StreamPlayer streamPlayer = getPlayerViewModel().player;
        // Resuming applies only to a player that is not released and that onStop has parked; every
        // other start returns early.
        if(streamPlayer.released)
            return;
        if(!streamPlayer.stopped)
            return;

        streamPlayer.stopped=false;
        // Progress updates that onStop stopped are restarted here.
        if(streamPlayer.resumeProgress) {
            streamPlayer.resumeProgress = false;
            streamPlayer.startProgressUpdates();
        }
        if(streamPlayer.resumePending){
            streamPlayer.resumePending=false;
            PlaybackInfo info = streamPlayer.currentSource;
            if(info!=null){
                // A live source sets restartLive before replaying; the saved position and
                // play-when-ready flag are passed in both cases.
                if(info.live)
                    streamPlayer.restartLive=true;
                streamPlayer.play(
                    info,
                    streamPlayer.resumePosition,
                    streamPlayer.resumePlayWhenReady
                );
            }
        }
    }

    @Override
    public final void onStop(){
        super.onStop();
        // A stop while still in picture-in-picture, as when the PiP window is dismissed, releases
        // playback and removes the task.
        if(isInPictureInPictureMode()) {
            getPlayerViewModel().player.release();
            finishAndRemoveTask();
            return;
        }
        StreamPlayer streamPlayer = getPlayerViewModel().player;
        PlayerContext runner = streamPlayer.playerContext;
        ObservableState observer = streamPlayer.uiState;
        // An already released or already parked player is left alone, so a repeated onStop cannot
        // overwrite the saved resume values.
        if(streamPlayer.released) return;
        if(streamPlayer.stopped) return;

        streamPlayer.stopped=true;
        // Progress updates are stopped only if their job is active, and resumeProgress records
        // that onStart must restart them.
        if(streamPlayer.progressJob != null
            && streamPlayer.progressJob.isActive()) {
            streamPlayer.stopProgressUpdates();
            streamPlayer.resumeProgress = true;
        }
        PlaybackInfo info = streamPlayer.currentSource;
        // With no current source there is nothing to resume, so only the state is saved.
        if(info==null){
            streamPlayer.saveState();
            return;
        }

        PlaybackStatus status = ((PlayerUiState)
            observer.getValue())
            .status;
        // In an error state or the ended status, no resume is scheduled; only the state is
        // saved.
        if(status instanceof ErrorStateMarker
            || Checks.areEqual(
                status,
                EndedStatus.INSTANCE
            )) {
            streamPlayer.saveState();
            return;
        }

        // Normal case: playback is deactivated, the position is saved only for non-live content
        // with resume enabled, and play-when-ready is saved; a live stream keeps its earlier
        // resumePosition.
        if(!((PlayerUiState)
            observer.getValue())
            .reconnecting) {
            streamPlayer.setActive(false);

            if(!info.live)
                if(streamPlayer.resumeEnabled)
                    streamPlayer.resumePosition =
                        runner.currentPosition();
            streamPlayer.resumePlayWhenReady =
                runner.engine.isPlayWhenReady();
        } else {
            // While reconnecting, the retry count is cleared and the UI state is rewritten in a
            // compare-and-set loop, which retries if another thread changed the state between the
            // read and the write.
            streamPlayer.retryCount =0;

            Object o;
            do o=observer.getValue();
            while(!
                observer.compareAndSet(
                    o,
                    PlayerUiState
                        .copy(
                            (PlayerUiState) o,
                            null,
                            null,
                            false,
                            null,
                            null,
                            null,
                            0.0f,
                            false,
                            null,
                            false,
                            895
                        )
                ));
            // A stream that was reconnecting is set to play as soon as it is ready when it
            // resumes.
            streamPlayer.resumePlayWhenReady = true;
        }

        // resumePending tells onStart to replay; the retry job is cancelled and the engine
        // released before the state is saved.
        streamPlayer.resumePending = true;
        Job job = streamPlayer.retryJob;
        if(job != null)
            job.cancel(null);
        streamPlayer.releasePlayer();
        streamPlayer.saveState();
    }

    @Override
    public final void onUserLeaveHint(){
        super.onUserLeaveHint();
        PlayerUiState state = (PlayerUiState)
            getPlayerViewModel()
                .player
                .uiStateOwner
                .state
                .getValue();
        // From API 31 nothing more happens here, and picture-in-picture is not entered from this
        // method.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            return;
        if(!canEnterPictureInPicture(state))
            return;
        try{
            enterPictureInPictureMode(
                    buildPictureInPictureParams(state)
            );
        } catch (IllegalStateException e){
            // Picture-in-picture is not available right now.
        }

    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        inPictureInPictureState.setValue(isInPictureInPictureMode);

        if (isInPictureInPictureMode) {
            ContextHolder holder = levels;
            if (holder == null) {
                Checks.throwUninitialized("levels");
                throw null;
            }

            // Remember the custom brightness and fall back to the system value while in PiP.
            Window window = holder.owner.getWindow();
            // A negative value means no brightness override, so it is saved as null; for example,
            // 0.6 is saved and -1 becomes null.
            float brightness = window.getAttributes().screenBrightness;
            holder.savedBrightness = brightness >= 0.0f ? Float.valueOf(brightness) : null;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            window.setAttributes(attributes);
        } else {
            // On leaving PiP while at least started, brightness is restored and the bars are
            // hidden again; leaving while not started, as on dismissal, releases the player and
            // removes the task.
            if (getLifecycle().getCurrentState().compareTo(LifecycleState.STARTED) >= 0) {
                ContextHolder holder2 = levels;
                if (holder2 == null) {
                    Checks.throwUninitialized("levels");
                    throw null;
                }

                Float brightness = holder2.savedBrightness;
                if (brightness != null) {
                    Window window = holder2.owner.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.screenBrightness = brightness;
                    window.setAttributes(attributes);
                }
                // Cleared after use so that the next PiP entry saves a fresh value.
                holder2.savedBrightness = null;

                hideSystemBars();
            } else {
                getPlayerViewModel().player.release();
                finishAndRemoveTask();
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bars are hidden again each time focus returns, for instance after a dialog or the
        // notification shade.
        if (hasFocus) hideSystemBars();
    }
}
