/*
 * Reacts to renderer callbacks: it attaches the surface and marks it ready, refreshes the layout,
 * and forwards resets to the frame listener.
 */
package unnamed;

import android.view.Surface;

public final class SurfaceListener implements RendererListener {
    public final VideoRenderer renderer;

    public SurfaceListener(VideoRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onFirstFrame() {
        VideoRenderer videoRenderer = this.renderer;
        Surface surface = videoRenderer.surface;
        // Without a surface, the first frame neither attaches anything nor sets surfaceReady.
        if (surface != null) {
            videoRenderer.surfaceHandler.attachSurface(surface);
            videoRenderer.surfaceReady = true;
        }
    }

    @Override
    public final void onVideoSizeChanged() {
        VideoRenderer videoRenderer = this.renderer;
        if (videoRenderer.surface != null) {
            // Runs only when a surface exists; a size change before one is attached is ignored.
            videoRenderer.refreshLayout(0, 1);
        }
    }

    @Override
    public final void onVideoInputChanged(FrameSize videoSize) {
    }

    @Override
    public final void onRendererReset() {
        FrameNotifier callback = renderer.frameListener;
        // The frame listener is optional; a reset with none set does nothing.
        if (callback != null) {
            callback.onFrame();
        }
    }
}
