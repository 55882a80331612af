/*
 * Merges media3's video, audio, text and metadata listener interfaces into one type, so a single
 * object can be handed to every renderer. onCues and onMetadata get empty bodies, so an
 * implementation overrides only the callbacks it uses. The four further callbacks belong to no
 * media3 interface and are empty by default as well.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * media3's renderer listeners in one type (video and audio events, text and metadata output), as
 * DownloadNotificationUpdater hands them to the renderers, plus the video sink callbacks SurfaceListener
 * implements. Every callback does nothing unless overridden.
 */
public interface RendererListener extends VideoRendererEventListener, AudioRendererEventListener, TextOutput, MetadataOutput {
    @Override
    default void onCues(CueGroup cueGroup) {
    }

    @Override
    default void onMetadata(Metadata metadata) {
    }

    default void onFirstFrame() {
    }

    default void onVideoSizeChanged() {
    }

    default void onVideoInputChanged(FrameSize videoSize) {
    }

    default void onRendererReset() {
    }
}
