/*
 * Immutable snapshot of the player screen, with field-by-field equals, hashCode and toString. A
 * change goes through copy, which builds a new instance and uses a bit mask to take each field
 * either from the old state or from the arguments. The int constructor gives the starting state:
 * no content, IdleState, not playing, empty tracks, speed 1.0, and every other value null or
 * false.
 */
package unnamed;

public final class PlayerUiState {
    public final StateValue content;
    public final PlaybackStatus status;
    public final boolean isPlaying;
    public final Long resumeOffer;
    public final TrackSelectionResult tracks;
    public final Float videoAspectRatio;
    public final float playbackSpeed;
    public final boolean reconnecting;
    public final Integer nextEpisodeCountdown;
    public final boolean nextEpisodeAsksDownloadPause;

    /**
     * Only tracks is null-checked here, so content, status and the boxed fields are stored even if
     * they are null.
     */
    public PlayerUiState(StateValue stateValue, PlaybackStatus playbackStatus, boolean isPlaying, Long resumeOffer, TrackSelectionResult tracks, Float videoAspectRatio, float playbackSpeed, boolean reconnecting, Integer nextEpisodeCountdown, boolean nextEpisodeAsksDownloadPause) {
        tracks.getClass();
        this.content = stateValue;
        this.status = playbackStatus;
        this.isPlaying = isPlaying;
        this.resumeOffer = resumeOffer;
        this.tracks = tracks;
        this.videoAspectRatio = videoAspectRatio;
        this.playbackSpeed = playbackSpeed;
        this.reconnecting = reconnecting;
        this.nextEpisodeCountdown = nextEpisodeCountdown;
        this.nextEpisodeAsksDownloadPause = nextEpisodeAsksDownloadPause;
    }

    /**
     * A set bit in mask keeps the old field, in declaration order: 1 content, 2 status, 4
     * isPlaying, 8 resumeOffer, 16 tracks, 32 videoAspectRatio, 64 playbackSpeed, 128
     * reconnecting, 256 nextEpisodeCountdown, 512 nextEpisodeAsksDownloadPause. For example, mask
     * 1021, which is every bit except 2, takes only status from the arguments, and mask 0 replaces
     * every field.
     */
    public static PlayerUiState copy$default(PlayerUiState playerUiState, StateValue stateValue, PlaybackStatus playbackStatus, boolean isPlaying, Long resumeOffer, TrackSelectionResult trackSelectionResult, Float videoAspectRatio, float playbackSpeed, boolean reconnecting, Integer nextEpisodeCountdown, boolean nextEpisodeAsksDownloadPause, int mask) {
        StateValue stateValue2 = (mask & 1) != 0 ? playerUiState.content : stateValue;
        PlaybackStatus playbackStatus2 = (mask & 2) != 0 ? playerUiState.status : playbackStatus;
        boolean isPlaying2 = (mask & 4) != 0 ? playerUiState.isPlaying : isPlaying;
        Long resumeOffer2 = (mask & 8) != 0 ? playerUiState.resumeOffer : resumeOffer;
        TrackSelectionResult trackSelectionResult2 = (mask & 16) != 0 ? playerUiState.tracks : trackSelectionResult;
        Float videoAspectRatio2 = (mask & 32) != 0 ? playerUiState.videoAspectRatio : videoAspectRatio;
        float playbackSpeed2 = (mask & 64) != 0 ? playerUiState.playbackSpeed : playbackSpeed;
        boolean reconnecting2 = (mask & 128) != 0 ? playerUiState.reconnecting : reconnecting;
        Integer nextEpisodeCountdown2 = (mask & 256) != 0 ? playerUiState.nextEpisodeCountdown : nextEpisodeCountdown;
        boolean nextEpisodeAsksDownloadPause2 = (mask & 512) != 0 ? playerUiState.nextEpisodeAsksDownloadPause : nextEpisodeAsksDownloadPause;
        // These checks run after the fields are chosen, so a null old state, status or track
        // selection throws even when its bit was clear.
        playerUiState.getClass();
        playbackStatus2.getClass();
        trackSelectionResult2.getClass();
        return new PlayerUiState(stateValue2, playbackStatus2, isPlaying2, resumeOffer2, trackSelectionResult2, videoAspectRatio2, playbackSpeed2, reconnecting2, nextEpisodeCountdown2, nextEpisodeAsksDownloadPause2);
    }

    // The name the player's listener and activity call copy$default by.
    public static PlayerUiState copy(PlayerUiState state, StateValue content, PlaybackStatus status, boolean isPlaying, Long resumeOffer, TrackSelectionResult tracks, Float videoAspectRatio, float playbackSpeed, boolean reconnecting, Integer nextEpisodeCountdown, boolean nextEpisodeAsksDownloadPause, int mask) {
        // Passes every argument straight through, mask included.
        return copy$default(state, content, status, isPlaying, resumeOffer, tracks, videoAspectRatio, playbackSpeed, reconnecting, nextEpisodeCountdown, nextEpisodeAsksDownloadPause, mask);
    }

    @Override  // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PlayerUiState) {
            PlayerUiState state = (PlayerUiState) other;
            // playbackSpeed is compared with Float.compare, so NaN equals NaN while 0.0 and -0.0
            // differ.
            return ObjectsUtil.equal(this.content, state.content)
                    && ObjectsUtil.equal(this.status, state.status)
                    && this.isPlaying == state.isPlaying
                    && ObjectsUtil.equal(this.resumeOffer, state.resumeOffer)
                    && ObjectsUtil.equal(this.tracks, state.tracks)
                    && ObjectsUtil.equal(this.videoAspectRatio, state.videoAspectRatio)
                    && Float.compare(this.playbackSpeed, state.playbackSpeed) == 0
                    && this.reconnecting == state.reconnecting
                    && ObjectsUtil.equal(this.nextEpisodeCountdown, state.nextEpisodeCountdown)
                    && this.nextEpisodeAsksDownloadPause == state.nextEpisodeAsksDownloadPause;
        }
        return false;
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        StateValue c = this.content;
        // Fields are folded in declaration order with the factor 31, and null boxed fields count
        // as 0, so equal states hash alike.
        int v = (c == null ? 0 : c.hashCode()) * 31;
        v = StringFormatter.mix((this.status.hashCode() + v) * 31, 31, this.isPlaying);
        Long l = this.resumeOffer;
        v = (v + (l == null ? 0 : l.hashCode())) * 31;
        v = (this.tracks.hashCode() + v) * 31;
        Float f = this.videoAspectRatio;
        v = StringFormatter.mixFloat(this.playbackSpeed, (v + (f == null ? 0 : f.hashCode())) * 31, 31);
        v = StringFormatter.mix(v, 31, this.reconnecting);
        Integer i = this.nextEpisodeCountdown;
        v += (i != null ? i.hashCode() : 0);
        v = Boolean.hashCode(this.nextEpisodeAsksDownloadPause)
                + (v * 31);
        return v;
    }

    @Override  // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder("PlayerUiState(content=");
        builder.append(this.content);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", isPlaying=");
        builder.append(this.isPlaying);
        builder.append(", resumeOffer=");
        builder.append(this.resumeOffer);
        builder.append(", tracks=");
        builder.append(this.tracks);
        builder.append(", videoAspectRatio=");
        builder.append(this.videoAspectRatio);
        builder.append(", playbackSpeed=");
        builder.append(this.playbackSpeed);
        builder.append(", reconnecting=");
        builder.append(this.reconnecting);
        builder.append(", nextEpisodeCountdown=");
        builder.append(this.nextEpisodeCountdown);
        builder.append(", nextEpisodeAsksDownloadPause=");
        builder.append(this.nextEpisodeAsksDownloadPause);
        builder.append(')');
        return builder.toString();
    }

    /**
     * flags is ignored; every call gives the same starting state.
     */
    public PlayerUiState(int flags) {
        this(null, IdleState.INSTANCE, false, null, TrackSelectionResult.EMPTY, null, 1.0f, false, null, false);
    }
}
