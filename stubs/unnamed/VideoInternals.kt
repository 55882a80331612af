package unnamed

import android.view.Surface

// Stand-ins for media3 video internals (package-private there) that SurfaceListener and
// FrameRateEstimator reach; nothing builds those two yet, so these only hold values.

/** VideoSize as the video sink listener receives it. */
class FrameSize

/** MediaCodecVideoRenderer's side of its video sink listener. */
class VideoRenderer {
    @JvmField var surface: Surface? = null
    @JvmField val surfaceHandler = SurfaceHandler()
    @JvmField var surfaceReady = false
    @JvmField var frameListener: FrameNotifier? = null
    fun refreshLayout(decoderOnly: Int, dropped: Int) {}
}

class SurfaceHandler {
    fun attachSurface(surface: Surface) {}
}

fun interface FrameNotifier {
    fun onFrame()
}

/** Where a frame rate estimate goes: kind 9 holds a ContentHolder, others a CodecVideoRenderer. */
class SlotHolder(@JvmField val kind: Int, @JvmField val payload: Any)

class ContentHolder {
    @JvmField val target = MediaMetadata()
}

class MediaMetadata {
    @JvmField var frameRate = -1f
    fun update(force: Boolean) {}
}

/** FixedFrameRateEstimator's matcher: it keeps the counts and never reports a stable window. */
class SampleWindow {
    @JvmField var matchedCount = 0L
    @JvmField var matchedDuration = 0L
    @JvmField var sampleCount = 0L
    @JvmField val outliers = BooleanArray(15)
    fun add(timestamp: Long) { sampleCount++ }
    /**
     * media3's matcher reset also zeroes the matched count and duration and clears the outlier
     * flags, but this one resets only sampleCount.
     */
    fun reset() { sampleCount = 0 }
    fun isStable() = false
}
