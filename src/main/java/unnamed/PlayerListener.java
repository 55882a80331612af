/*
 * Turns media3's listener callbacks into the app's own. The default methods wrap tracks and video
 * size in app types and drop the play-when-ready reason, so implementers supply only the three
 * abstract methods.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.Tracks;

/** media3's Player.Listener, with tracks, play-when-ready and video size passed on in the app's types. */
public interface PlayerListener extends Player.Listener {
    void updateTracks(TracksInfo tracksInfo);

    void setPlayWhenReady(boolean playWhenReady);

    /**
     * Overloads the media3 callback by parameter type, and this app VideoSize version is the one
     * implementers write.
     */
    void onVideoSizeChanged(VideoSize videoSize);

    @Override
    default void onTracksChanged(Tracks tracks) {
        updateTracks(new TracksInfo(tracks));
    }

    @Override
    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        setPlayWhenReady(playWhenReady);
    }

    @Override
    default void onVideoSizeChanged(androidx.media3.common.VideoSize videoSize) {
        onVideoSizeChanged(new VideoSize(videoSize));
    }
}
