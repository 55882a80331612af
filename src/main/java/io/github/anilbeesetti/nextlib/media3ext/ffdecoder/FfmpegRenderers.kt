package io.github.anilbeesetti.nextlib.media3ext.ffdecoder

import android.os.Handler
import androidx.media3.exoplayer.ForwardingRenderer
import unnamed.RendererListener
import unnamed.RendererSinkFactory

// nextlib's FFmpeg renderers (final classes) under the names NextRenderersFactory's inlined code
// gives them, with the factory's values.
class d(handler: Handler?, listener: RendererListener?) : ForwardingRenderer(FfmpegVideoRenderer(5000, handler, listener, 50))

class c(handler: Handler?, listener: RendererListener?, sink: RendererSinkFactory) : ForwardingRenderer(FfmpegAudioRenderer(handler, listener, sink))
