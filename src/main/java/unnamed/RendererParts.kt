package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.audio.ForwardingAudioSink
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.image.ImageDecoder
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.spherical.CameraMotionRenderer

// DownloadNotificationUpdater.createRenderers' pieces on media3's own renderers (DefaultRenderersFactory
// as the first commit inlines it).

/** MediaCodecVideoRenderer.Builder's settings. */
class ComposeViewBuilder(@JvmField val context: Context) {
    @JvmField var codecSelector: DataSourceFactory? = null
    @JvmField var allowedJoiningTimeMs = 0L
    @JvmField var enableDecoderFallback = false
    @JvmField var eventHandler: Handler? = null
    @JvmField var eventListener: RendererListener? = null
    @JvmField var maxDroppedFramesToNotify = 0
    @JvmField var built = false
}

/**
 * media3's MediaCodecVideoRenderer. FrameRateEstimator's merged target shares the name: its frame
 * rate holder, output and refresh are kept here and do nothing.
 */
class ComposeView(builder: ComposeViewBuilder) : MediaCodecVideoRenderer(
    Builder(builder.context).setMediaCodecSelector(builder.codecSelector ?: MediaCodecSelector.DEFAULT)
        .setAllowedJoiningTimeMs(builder.allowedJoiningTimeMs).setEnableDecoderFallback(builder.enableDecoderFallback)
        .setEventHandler(builder.eventHandler).setEventListener(builder.eventListener)
        .setMaxDroppedFramesToNotify(builder.maxDroppedFramesToNotify)
) {
    @JvmField var frameRateHolder = ContentHolder()
    @JvmField var currentOutput: Any? = null
    fun refreshFrameRate(output: Any?) {}
}

/** The codec selector (media3's default) and, built with a context, the image decoder factory. */
class DataSourceFactory(context: Context?) : MediaCodecSelector by MediaCodecSelector.DEFAULT, ImageDecoder.Factory by ImageDecoder.Factory.DEFAULT

class AudioRenderer(context: Context, selector: DataSourceFactory?, enableDecoderFallback: Boolean, handler: Handler, listener: RendererListener, sink: RendererSinkFactory) :
    MediaCodecAudioRenderer(context, selector ?: MediaCodecSelector.DEFAULT, enableDecoderFallback, handler, listener, sink), Renderer

/** DefaultAudioSink.Builder's settings. */
class ComponentFactoryBuilder(@JvmField val context: Context) {
    @JvmField var built = false
    @JvmField var processorChain: ErrorListener? = null
    @JvmField var component: Component? = null
    @JvmField var runner: BatchRunner? = null
    @JvmField var decoderFactory: DecoderFactoryDefaults? = null
}

/** media3's DefaultAudioSink, built from the builder's context. */
class RendererSinkFactory(builder: ComponentFactoryBuilder) : ForwardingAudioSink(DefaultAudioSink.Builder(builder.context).build())

interface AudioProcessorStage : AudioProcessor

class ErrorListener(stages: Array<AudioProcessorStage>) : DefaultAudioSink.DefaultAudioProcessorChain(*stages)

/** The audio capabilities inputs DefaultAudioSink.Builder gathers; the sink reads its own. */
class BatchRunner(@JvmField val context: Context?)

object DecoderFactoryDefaults

class ComponentBuilder(@JvmField val context: Any?) {
    @JvmField var cache: Any? = null
    @JvmField var runner: Any? = null
    @JvmField var decoderFactory: DecoderFactoryDefaults? = null
}

class Component(@JvmField val builder: ComponentBuilder)

/** The renderers media3 builds as finals, each forwarded so the list keeps the code's names. */
class TextRenderer(context: Context, output: RendererListener, looper: Looper) :
    androidx.media3.exoplayer.ForwardingRenderer(androidx.media3.exoplayer.text.TextRenderer(output, looper))

class SubtitleRenderer(output: RendererListener, looper: Looper) :
    androidx.media3.exoplayer.ForwardingRenderer(androidx.media3.exoplayer.text.TextRenderer(output, looper))

class MetadataRenderer(output: RendererListener, looper: Looper) :
    androidx.media3.exoplayer.ForwardingRenderer(androidx.media3.exoplayer.metadata.MetadataRenderer(output, looper))

class ImageRenderer : androidx.media3.exoplayer.ForwardingRenderer(CameraMotionRenderer())

class DrmSessionRenderer(decoders: DataSourceFactory) : androidx.media3.exoplayer.image.ImageRenderer(decoders, null)

/** A track-type-2 renderer together with the text renderers. */
class ForwardingRenderer(renderer: Renderer, @JvmField val textRenderers: List<*>) : androidx.media3.exoplayer.ForwardingRenderer(renderer)
