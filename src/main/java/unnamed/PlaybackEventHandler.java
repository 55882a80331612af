/*
 * Turns player engine callbacks into updates of the owning StreamPlayer's shared UI state and into
 * recovery actions. Apart from the behind-live-window error case, every callback does nothing when
 * PlayerContext.owner is null. Track changes become labeled audio, text and video option lists.
 * Play-when-ready, video size and playback-state changes are written into uiState through
 * compare-and-set retry loops. Errors are classified into a PlaybackFailure and sent to source
 * switching, retry, recovery or dispatch. Player flags such as pendingInfo, switchInProgress,
 * pendingAutoPlay, retryBlocked, ready and vodPlaybackStarted are both read and written by
 * onPlayerError and onPlaybackStateChanged, so an error and the next readiness event act on each
 * other's values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.HttpDataSource;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class PlaybackEventHandler implements PlayerListener {

    /**
     * Shared context. Its owner is the StreamPlayer that receives state and may be null; engine
     * and source are read from it directly.
     */
    public final PlayerContext owner;

    public PlaybackEventHandler(PlayerContext playerContext) {
        this.owner = playerContext;
    }

    /**
     * Rebuilds all three option lists from the current groups on every call and replaces the track
     * selection in uiState with them; nothing from an earlier call is reused.
     */
    @Override
    public final void updateTracks(TracksInfo tracksInfo) {
        tracksInfo.getClass();
        TrackGroupList trackGroupList = tracksInfo.groups;
        StreamPlayer owner = this.owner.owner;
        if (owner != null) {
            ArrayList<TrackOption> list = new ArrayList<>();
            ArrayList<TrackOption> list2 = new ArrayList<>();
            ArrayList<IndexedOption> list3 = new ArrayList<>();
            TrackOverrides overrides = this.owner.engine.getSelectionParameters().overrides;
            trackGroupList.getClass();
            // Video selection is only reported when a video group has a manual override
            boolean videoOverridden = false;
            // This first pass only sets the override flag, because that flag must be known before
            // any video option's selected mark is computed in the second pass.
            if (!trackGroupList.isEmpty()) {
                int count = trackGroupList.size();
                for (int index = 0; index < count; index++) {
                    TrackGroup group = ((TrackGroupHolder) trackGroupList.get(index)).group;
                    if (group.type == C.TRACK_TYPE_VIDEO && overrides.containsKey(group)) {
                        videoOverridden = true;
                        break;
                    }
                }
            }
            int groupCount = trackGroupList.size();
            int groupIndex = 0;
            // groupIndex counts every group, including types that produce no options, so
            // TrackIndex(groupIndex, track) always points back at the group's position in the
            // engine's list.
            for (int position = 0; position < groupCount; position++) {
                Object item = trackGroupList.get(position);
                int nextGroupIndex = groupIndex + 1;
                // groupIndex only goes negative after int overflow, the one case that throws here.
                if (groupIndex < 0) {
                    ListUtil.throwIndexOverflow();
                    throw null;
                }
                TrackGroupHolder trackGroupHolder = (TrackGroupHolder) item;
                TrackGroup trackGroup = trackGroupHolder.group;
                boolean[] selected = trackGroupHolder.selected;
                int trackCount = trackGroupHolder.length;
                int type = trackGroup.type;
                if (type == C.TRACK_TYPE_VIDEO) {
                    for (int track = 0; track < trackCount; track++) {
                        if (trackGroupHolder.isSupported(track)) {
                            Format format = trackGroup.formats[track];
                            format.getClass();
                            Integer height = format.height;
                            // -1 is Format.NO_VALUE; unknown height or bitrate becomes null so it
                            // adds nothing to the label.
                            if (height.intValue() == -1) {
                                height = null;
                            }
                            Integer bitrate = format.bitrate;
                            if (bitrate.intValue() == -1) {
                                bitrate = null;
                            }
                            // size is the number of video options already built across all video
                            // groups, so an unlabeled track is numbered by its place among them;
                            // the third supported video track overall gets number 3.
                            int size = list3.size();
                            String label = null;
                            if (height != null) {
                                if (height.intValue() <= 0) {
                                    height = null;
                                }
                                if (height != null) {
                                    label = height.intValue() + "p";
                                }
                            }
                            String bitrateLabel = LabelFormatter.format(bitrate);
                            // With height 720 and a known bitrate the label is "720p" joined to
                            // the formatted bitrate; with only one of them known, that part alone
                            // is used; with neither, the numbered fallback is used.
                            if (label != null) {
                                if (bitrateLabel != null) {
                                    label = StringFormatter.concat(label, " · ", bitrateLabel);
                                }
                            } else if (bitrateLabel == null) {
                                label = StringFormatter.format("Kalite ", size + 1);
                            } else {
                                label = bitrateLabel;
                            }
                            // Without a video override, no video option is marked selected even if
                            // the engine chose it; in that case the result's last argument is true
                            // instead.
                            boolean isSelected = videoOverridden && selected[track];
                            TrackOption option = new TrackOption(new TrackIndex(groupIndex, track), label, isSelected);
                            // The Format is paired with the option only so the list can be sorted
                            // below; the pairing is dropped after sorting.
                            list3.add(new IndexedOption(format, option));
                        }
                    }
                } else if (type == C.TRACK_TYPE_AUDIO || type == C.TRACK_TYPE_TEXT) {
                    // Audio options go to list and text options to list2; both are labeled by the
                    // same code below.
                    ArrayList<TrackOption> list4 = type == C.TRACK_TYPE_AUDIO ? list : list2;
                    for (int track = 0; track < trackCount; track++) {
                        if (trackGroupHolder.isSupported(track)) {
                            Format format = trackGroup.formats[track];
                            format.getClass();
                            int channelCount = format.channelCount;
                            Integer channels = channelCount;
                            // A channel suffix is only considered for audio groups with a known
                            // channel count, so text tracks never get one.
                            if (trackGroup.type != C.TRACK_TYPE_AUDIO || channelCount == -1) {
                                channels = null;
                            }
                            int size = list4.size();
                            String label = null;
                            // Label precedence is the format's trimmed label, then a display name
                            // from its language, then a numbered fallback; blank strings count as
                            // missing at each step.
                            String rawLabel = format.label;
                            if (rawLabel != null) {
                                String trimmed = StringUtils.trim(rawLabel).toString();
                                if (trimmed != null) {
                                    if (trimmed.length() <= 0) {
                                        trimmed = null;
                                    }
                                    if (trimmed != null) {
                                        label = trimmed;
                                    }
                                }
                            }
                            if (label == null) {
                                String language = format.language;
                                if (language != null) {
                                    String languageTag = StringUtils.trim(language).toString();
                                    if (languageTag != null) {
                                        // An empty tag or "und" is treated as no language at all,
                                        // so the numbered fallback is used.
                                        if (languageTag.length() <= 0 || languageTag.equalsIgnoreCase("und")) {
                                            languageTag = null;
                                        }
                                        if (languageTag != null) {
                                            // The display name is taken in LocaleHolder.LOCALE, so
                                            // labels follow that locale rather than the track's
                                            // own language.
                                            Locale forLanguageTag = Locale.forLanguageTag(languageTag);
                                            Locale locale = LocaleHolder.LOCALE;
                                            label = forLanguageTag.getDisplayLanguage(locale);
                                            label.getClass();
                                            // When no real display name exists, Locale returns
                                            // blank or the bare language code; the upper-cased tag
                                            // is shown instead, so an unknown "xx" becomes "XX".
                                            if (StringUtils.isBlank(label) || label.equalsIgnoreCase(forLanguageTag.getLanguage())) {
                                                label = languageTag.toUpperCase(locale);
                                                label.getClass();
                                            } else if (label.length() > 0) {
                                                // Capitalize the first letter of the display name
                                                StringBuilder sb = new StringBuilder();
                                                char charAt = label.charAt(0);
                                                String upperCase = String.valueOf(charAt).toUpperCase(locale);
                                                upperCase.getClass();
                                                // Some characters uppercase to more than one char.
                                                // Then only the first stays upper and the rest is
                                                // lowered, except for one specific character whose
                                                // full uppercase form is kept as is.
                                                if (upperCase.length() > 1) {
                                                    if (charAt != '\u0149') {
                                                        char firstChar = upperCase.charAt(0);
                                                        String lowerCase = upperCase.substring(1).toLowerCase(Locale.ROOT);
                                                        lowerCase.getClass();
                                                        upperCase = firstChar + lowerCase;
                                                    }
                                                } else {
                                                    String rootUpperCase = String.valueOf(charAt).toUpperCase(Locale.ROOT);
                                                    rootUpperCase.getClass();
                                                    if (upperCase.equals(rootUpperCase)) {
                                                        upperCase = String.valueOf(Character.toTitleCase(charAt));
                                                    }
                                                }
                                                // Only the first character changes, so a lowercase
                                                // display name such as "anglais" becomes "Anglais".
                                                label = sb.append((Object) upperCase).append(label.substring(1)).toString();
                                            }
                                        }
                                    }
                                }
                            }
                            if (label == null) {
                                // The number is the option's position within its own list, audio
                                // and text counted separately, starting at 1.
                                label = StringFormatter.format("İz ", size + 1);
                            }
                            String channelLabel = null;
                            // Only 1, 2, 6 and 8 channels have names; any other count adds no
                            // suffix.
                            if (channels != null) {
                                int intValue = channels.intValue();
                                if (intValue == 1) {
                                    channelLabel = "Mono";
                                } else if (intValue == 2) {
                                    channelLabel = "Stereo";
                                } else if (intValue == 6) {
                                    channelLabel = "5.1";
                                } else if (intValue == 8) {
                                    channelLabel = "7.1";
                                }
                            }
                            // The suffix is skipped when the label already contains it, so
                            // "English" with two channels becomes "English (Stereo)" but "Stereo
                            // mix" stays as is.
                            if (channelLabel != null && !StringUtils.contains((CharSequence) label, (CharSequence) channelLabel, false)) {
                                label = new StringBuilder(label).append(" (").append(channelLabel).append(")").toString();
                            }
                            // Audio and text options take the engine's selected flag directly,
                            // unlike video.
                            list4.add(new TrackOption(new TrackIndex(groupIndex, track), label, selected[track]));
                        }
                    }
                }
                groupIndex = nextGroupIndex;
            }
            // Only video options are sorted, by a comparator built from TrackSortKey over the
            // paired Formats; audio and text keep group and track order.
            TrackSortKey trackSortKey = new TrackSortKey((byte) 10);
            Iterable sorted = CollectionUtils.sortedWith(list3, new SortComparator(trackSortKey, (byte) 0));
            ArrayList<TrackOption> arrayList = new ArrayList<>(CollectionDefaults.collectionSizeOrDefault(sorted, 10));
            for (IndexedOption indexedOption : (Iterable<IndexedOption>) sorted) {
                arrayList.add((TrackOption) indexedOption.option);
            }
            // The last argument is true exactly when no video group has an override.
            TrackSelectionResult trackSelectionResult = new TrackSelectionResult(list, list2, arrayList, !videoOverridden);
            StateStore uiState = owner.uiState;
            Object value;
            // Each pass copies the freshly read state and retries until compareAndSet succeeds, so
            // an update made concurrently by another writer is not lost.
            while (!uiState.compareAndSet(value = uiState.getValue(),
                    PlayerUiState.copy((PlayerUiState) value, null, null, false, null, trackSelectionResult, null, 0.0F, false, null, false, 1007))) {}
        }
    }

    /**
     * Records the new play-when-ready flag in the UI state, then lets the player react to it.
     */
    @Override
    public final void setPlayWhenReady(boolean playWhenReady) {
        StreamPlayer streamPlayer = this.owner.owner;
        if (streamPlayer != null) {
            StateStore uiState = streamPlayer.uiState;
            // The old flag must be read before the update so a change from playing to paused can
            // be detected.
            boolean wasPlayWhenReady = ((PlayerUiState) uiState.getValue()).isPlaying;
            Object value;
            while (!uiState.compareAndSet(value = uiState.getValue(),
                    PlayerUiState.copy((PlayerUiState) value, null, null, playWhenReady, null, null, null, 0.0F, false, null, false, 1019))) {}
            // Only a pause that happens while the status is ready deactivates the player; pausing
            // while loading or failed leaves it active.
            if (wasPlayWhenReady && !playWhenReady && EqualityUtils.areEqual(((PlayerUiState) uiState.getValue()).status, ReadyStatus.INSTANCE)) {
                streamPlayer.setActive(false);
            }
            streamPlayer.refresh();
        }
    }

    /**
     * Reports the display aspect ratio; a size with a zero or negative dimension is ignored,
     * leaving the previous ratio in place.
     */
    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        videoSize.getClass();
        if (videoSize.width > 0 && videoSize.height > 0) {
            StreamPlayer owner = this.owner.owner;
            if (owner != null) {
                // Width is scaled by pixelRatio so anamorphic video keeps its shape: 1440 by 1080
                // with ratio 1.333 gives about 1.78, the same as 1920 by 1080 with ratio 1.
                float aspectRatio = (((float) videoSize.width) * videoSize.pixelRatio) / ((float) videoSize.height);
                StateStore uiState = owner.uiState;
                Object value;
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        PlayerUiState.copy((PlayerUiState) value, null, null, false, null, null, aspectRatio, 0.0F, false, null, false, 991))) {}
            }
        }
    }

    /**
     * Classifies an engine error and chooses one response; each branch below returns, so exactly
     * one action is taken per error.
     */
    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        playbackException.getClass();
        int errorCode = playbackException.errorCode;
        PlayerContext context = this.owner;
        PlaybackEngine engine = context.engine;
        if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            // Behind the live window: seek to the default position and prepare again. No failure
            // is dispatched.
            engine.seekTo(engine.getCurrentIndex(), C.TIME_UNSET, false);
            engine.prepare();
            return;
        }
        PlaybackInfo contextInfo = context.source;
        SourceError sourceError = SourceError.INSTANCE;
        // Live primary sources get a separate path: a retryable cause or an unsupported container
        // triggers a switch to the alternate source instead of a normal failure.
        if (contextInfo != null && contextInfo.live && !contextInfo.alternate) {
            Throwable current = playbackException;
            // The whole cause chain is searched, so a RetryableException wrapped inside other
            // exceptions still counts.
            while (current != null && !(current instanceof RetryableException)) {
                current = current.getCause();
            }
            if (current != null || errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED) {
                StreamPlayer player = context.owner;
                if (player != null) {
                    PlaybackInfo info = player.currentSource;
                    if (info != null && info.live && !info.alternate) {
                        PlaybackInfo pending = player.pendingInfo;
                        // Only the first such failure switches. The original info is kept in
                        // pendingInfo so it can be restored, and switchInProgress stops a second
                        // switch from starting.
                        if (pending == null && !player.switchInProgress) {
                            PlaybackInfo alternateInfo = PlaybackInfo.copyWith(info, true);
                            player.switchInProgress = true;
                            player.pendingInfo = info;
                            player.pendingAutoPlay = true;
                            player.load(alternateInfo, 0L, true);
                            return;
                        }
                        // A failure during or after a switch restores the saved source and reports
                        // a source error.
                        if (pending != null) {
                            player.currentSource = pending;
                        }
                        player.pendingInfo = null;
                        player.dispatch(sourceError);
                    }
                }
                // Returns even when no player exists, so these errors never reach the general
                // classification below.
                return;
            }
        }
        StreamPlayer player = context.owner;
        if (player != null) {
            Integer code;
            // Takes the response code of the first InvalidResponseCodeException in the cause
            // chain; if none is found, code stays null.
            Throwable th = playbackException;
            while (true) {
                if (th == null) {
                    code = null;
                    break;
                }
                if (th instanceof HttpDataSource.InvalidResponseCodeException) {
                    code = ((HttpDataSource.InvalidResponseCodeException) th).responseCode;
                    break;
                }
                th = th.getCause();
            }
            UnknownFailure unknownFailure = UnknownFailure.INSTANCE;
            NetworkError networkError = NetworkError.INSTANCE;
            PlaybackFailure failure;
            // An HTTP code found in the chain takes precedence over the engine's error code; a
            // file-not-found error is treated as HTTP 404.
            if (code != null) {
                failure = new HttpError(code);
            } else if (errorCode == PlaybackException.ERROR_CODE_TIMEOUT) {
                failure = networkError;
            } else if (errorCode == PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND) {
                failure = new HttpError(404);
            } else {
                switch (errorCode) {
                    case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
                    case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                    case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                        failure = networkError;
                        break;
                    case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
                        failure = sourceError;
                        break;
                    default: {
                        // Remaining codes are grouped by thousands: a code of 4001 gives category
                        // 4 and a source error, 2xxx codes are network errors, and anything else
                        // is unknown.
                        int category = errorCode / 1000;
                        if (category == 2) {
                            failure = networkError;
                        } else if (category == 3 || category == 4 || category == 5 || category == 6) {
                            failure = sourceError;
                        } else {
                            failure = unknownFailure;
                        }
                        break;
                    }
                }
            }
            PlayerContext playerContext = player.playerContext;
            PlaybackInfo info = player.currentSource;
            // When the source field is set, network, HTTP and unknown failures all lead to a retry
            // action; the position is saved first only if VOD playback had started and was ready.
            if ((info != null ? info.source : null) != null && (failure.equals(networkError) || (failure instanceof HttpError) || failure.equals(unknownFailure))) {
                if (player.vodPlaybackStarted && player.ready) {
                    player.startPosition = playerContext.getPosition();
                    player.setActive(false);
                }
                player.dispatch(RetryAction.INSTANCE);
                return;
            }
            // HTTP errors with a non-null source have already returned above, so a 403 reaches
            // this check only when source is null or info is null.
            boolean shouldRetry = info != null && failure.equals(new HttpError(403)) && ((info.live && player.pendingAutoPlay) || player.retryBlocked);
            if (info != null) {
                boolean live = info.live;
                if (shouldRetry) {
                    player.pendingAutoPlay = false;
                    player.retryBlocked = false;
                    // Live streams restart from 0; others resume from the saved startPosition.
                    long startPosition = !live ? player.startPosition : 0L;
                    // The player is reset before the retry coroutine is launched, and the returned
                    // job is kept in retryJob.
                    player.reset();
                    player.retryJob = Utils.launch(player.scope, null, new RetryCoroutine(player, info, startPosition, null), 3);
                    return;
                }
                // A live source error after a switch restores the saved primary and reports the
                // error instead of trying further.
                if (live && failure.equals(sourceError)) {
                    PlaybackInfo pending = player.pendingInfo;
                    if (pending != null) {
                        player.currentSource = pending;
                        player.pendingInfo = null;
                        player.dispatch(sourceError);
                        return;
                    }
                    // Only prepared live content carries the channel needed to build the account
                    // key below.
                    StateValue content = ((PlayerUiState) player.uiState.getValue()).content;
                    PreparedState preparedState;
                    if (content instanceof PreparedState) {
                        preparedState = (PreparedState) content;
                    } else {
                        preparedState = null;
                    }
                    if (preparedState != null) {
                        LiveChannel liveChannel = preparedState.channel;
                        if (liveChannel != null && info.alternate && !player.switchInProgress) {
                            Iterable failedKeys = player.registry;
                            long channelId = liveChannel.id;
                            Credentials account = player.credentials;
                            // If the current channel and account key is in failedKeys, an
                            // alternate failure switches back to the primary source. Keys are
                            // added when the alternate becomes ready after a switch, and removed
                            // when the primary does.
                            if (CollectionUtils.contains(failedKeys, account != null ? new ChannelKey(channelId, account.getServer(), account.getUsername()) : null)) {
                                // Mirrors the primary-to-alternate switch above with the alternate
                                // flag cleared, keeping the failed alternate info in pendingInfo.
                                PlaybackInfo primaryInfo = PlaybackInfo.copyWith(info, false);
                                player.switchInProgress = true;
                                player.pendingInfo = info;
                                player.pendingAutoPlay = true;
                                player.load(primaryInfo, 0L, true);
                                return;
                            }
                        }
                    }
                }
            }
            // When tryRecover returns true it has handled the failure and nothing more is done
            // here.
            if (info != null && player.tryRecover(info, failure)) {
                return;
            }
            ErrorState errorState = ((PlayerUiState) player.uiState.getValue()).status instanceof ErrorState ? (ErrorState) ((PlayerUiState) player.uiState.getValue()).status : null;
            // A source error after an earlier error with a cause, before any VOD playback began,
            // stops the player instead of showing another failure.
            if ((errorState != null ? errorState.cause : null) != null && !player.vodPlaybackStarted && failure.equals(sourceError)) {
                player.dispatch(StopAction.INSTANCE);
                return;
            }
            // Saves the VOD position before deactivating so a later reload can resume from it.
            if (info != null && !info.live && player.vodPlaybackStarted && player.ready) {
                player.startPosition = playerContext.getPosition();
                player.setActive(false);
            }
            player.dispatch(failure);
        }
    }

    /**
     * Handles buffering, ready and ended states; any other state is ignored.
     */
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            StreamPlayer owner = this.owner.owner;
            if (owner != null) {
                // The playback job is cancelled on every rebuffer; it is launched again on the
                // next ready state when retryCount is above 0.
                Job job = owner.playbackJob;
                if (job != null) {
                    job.cancel(null);
                }
                StateStore uiState = owner.uiState;
                Object value;
                PlayerUiState state;
                do {
                    value = uiState.getValue();
                    state = (PlayerUiState) value;
                    // A BlockingStatus is kept as is, so buffering never replaces it with the
                    // loading status.
                    if (!(state.status instanceof BlockingStatus)) {
                        state = PlayerUiState.copy(state, null, LoadingStatus.INSTANCE, false, null, null, null, 0.0F, false, null, false, 1021);
                    }
                } while (!uiState.compareAndSet(value, state));
                owner.refresh();
            }
        } else if (playbackState == Player.STATE_READY) {
            StreamPlayer owner2 = this.owner.owner;
            if (owner2 != null) {
                CoroutineScope scope = owner2.scope;
                Set failedKeys = owner2.registry;
                StateStore state = owner2.uiState;
                // Reaching ready clears retryBlocked, so a later 403 only retries through the live
                // auto-play condition.
                owner2.ready = true;
                owner2.retryBlocked = false;
                if (owner2.retryCount > 0) {
                    Job job2 = owner2.playbackJob;
                    if (job2 == null || !job2.isActive()) {
                        owner2.playbackJob = Utils.launch(scope, null, new PlaybackCoroutine(owner2, null, (byte) 0), 3);
                    }
                }
                Object value;
                while (!state.compareAndSet(value = state.getValue(),
                        PlayerUiState.copy((PlayerUiState) value, null, ReadyStatus.INSTANCE, false, null, null, null, 0.0F, false, null, false, 893))) {}
                // The content type decides the rest: prepared content is treated as live,
                // buffering content as VOD, and any other non-null content fails.
                StateValue content = ((PlayerUiState) state.getValue()).content;
                if (content instanceof PreparedState) {
                    owner2.pendingAutoPlay = false;
                    owner2.livePlaybackStarted = true;
                    LiveChannel channel = ((PreparedState) content).channel;
                    // pendingInfo is set only by a source switch, so the registry is updated only
                    // when playback becomes ready after a switch.
                    if (owner2.pendingInfo != null) {
                        owner2.pendingInfo = null;
                        long id = channel.id;
                        Credentials account = owner2.credentials;
                        ChannelKey trackKey = account != null ? new ChannelKey(id, account.getServer(), account.getUsername()) : null;
                        if (trackKey != null) {
                            PlaybackInfo info = owner2.currentSource;
                            if (info != null && info.alternate) {
                                failedKeys.add(trackKey);
                            } else {
                                failedKeys.remove(trackKey);
                            }
                        }
                    }
                    Long lastLiveId = owner2.epgChannelId;
                    long channelId = channel.id;
                    // Channel info is loaded only when the channel differs from the last one
                    // recorded, so re-buffering on the same channel starts no new task.
                    if (lastLiveId == null || lastLiveId.longValue() != channelId) {
                        owner2.epgChannelId = channelId;
                        ChannelInfoTask task = new ChannelInfoTask(owner2, channel, null, (byte) 0);
                        Utils.launch(owner2.scope, null, new FlowCoroutine(task, owner2, null, (byte) 2), 3);
                    }
                    Long lastRetryKey = owner2.lastRetryKey;
                    // Retry state is reset per channel: a new channel clears retryScheduled and
                    // sets the delay back to 30000.
                    if (lastRetryKey == null || lastRetryKey.longValue() != channelId) {
                        owner2.lastRetryKey = channelId;
                        owner2.retryScheduled = false;
                        owner2.retryDelayMillis = 30000L;
                    }
                    owner2.refresh();
                    return;
                }
                // VOD content marks playback as started and starts the progress job only when none
                // is active.
                if (content instanceof BufferingState) {
                    owner2.vodPlaybackStarted = true;
                    Job job3 = owner2.progressJob;
                    if (job3 == null || !job3.isActive()) {
                        Job job4 = owner2.progressJob;
                        if (job4 != null) {
                            job4.cancel(null);
                        }
                        owner2.progressJob = Utils.launch(scope, null, new PlaybackCoroutine(owner2, null, (byte) 1), 3);
                        return;
                    }
                } else if (content != null) {
                    Unreachable.fail();
                    return;
                }
            }
        } else if (playbackState == Player.STATE_ENDED) {
            StreamPlayer streamPlayer = this.owner.owner;
            if (streamPlayer != null) {
                PlayerContext playerContext = streamPlayer.playerContext;
                PlaybackInfo playbackInfo = streamPlayer.currentSource;
                if (playbackInfo != null) {
                    if (!playbackInfo.live) {
                        // With a duration of 600000 and a position of 580000, the position is
                        // below 590000, so playback is retried; a position of 595000 counts as a
                        // real end.
                        long duration = playerContext.getDuration();
                        // Ended well before the known duration: treat as an interrupted stream
                        if (playbackInfo.source != null && duration > 0L && playerContext.getPosition() < duration - 10000L) {
                            streamPlayer.setActive(false);
                            streamPlayer.dispatch(RetryAction.INSTANCE);
                            return;
                        }
                        // A real VOD end activates the player, stops progress updates, marks the
                        // status as ended and starts the ticker.
                        streamPlayer.setActive(true);
                        Job job5 = streamPlayer.progressJob;
                        if (job5 != null) {
                            job5.cancel(null);
                        }
                        StateStore uiState = streamPlayer.uiState;
                        Object value;
                        while (!uiState.compareAndSet(value = uiState.getValue(),
                                PlayerUiState.copy((PlayerUiState) value, null, EndedStatus.INSTANCE, false, null, null, null, 0.0F, false, null,
                                false, 1017))) {}
                        streamPlayer.startTicker();
                        return;
                    }
                    // For live streams an end is a failure: tryRecover is tried first and
                    // PlaybackEnded is dispatched only if it declines.
                    PlaybackEnded ended = PlaybackEnded.INSTANCE;
                    if (!streamPlayer.tryRecover(playbackInfo, ended)) {
                        streamPlayer.dispatch(ended);
                    }
                }
            }
        }
    }
}
