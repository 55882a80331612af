/*
 * Builds the view tree once in init, binds the surface and a cue listener to the shared ExoPlayer
 * on attach, and unbinds them on detach. update applies the aspect ratio, resize mode and subtitle
 * style afresh on every call and keeps nothing between calls.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.SurfaceView
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView

/**
 * The player screen's video: the engine's picture (a SurfaceView) in media3-ui's
 * AspectRatioFrameLayout, sized by the video's aspect ratio and the aspect setting, with the
 * engine's subtitles over it in the stored subtitle style. It takes the space the screen's other
 * parts leave.
 */
@androidx.annotation.OptIn(UnstableApi::class)
class PlayerVideoView(context: Context, private val engine: ExoPlayer) : FrameLayout(context) {
    @JvmField val frame = AspectRatioFrameLayout(context)
    @JvmField val surface = SurfaceView(context)
    @JvmField val subtitles = SubtitleView(context)
    /**
     * Passes each cue group's cues to the SubtitleView, so an empty group clears the shown text.
     */
    private val cues = object : Player.Listener {
        override fun onCues(cueGroup: CueGroup) = subtitles.setCues(cueGroup.cues)
    }

    init {
        // A height of 0 with weight 1 is how a vertical LinearLayout parent gives this view the
        // height left over by its other children.
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f)
        frame.addView(surface, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // Added after the surface, so the subtitles draw above the picture.
        frame.addView(subtitles, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // Centered, so a frame narrower or shorter than the view is letterboxed evenly.
        addView(frame, LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER))
    }

    // The engine draws here and hands its cues here only while the view is shown, so a screen made
    // again (the activity recreated over the same player) takes them over.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        engine.setVideoSurfaceView(surface)
        engine.addListener(cues)
    }

    override fun onDetachedFromWindow() {
        // clearVideoSurfaceView only clears the engine's surface if it is this one, so a newer
        // view that attached first keeps the video.
        engine.clearVideoSurfaceView(surface)
        engine.removeListener(cues)
        super.onDetachedFromWindow()
    }

    /**
     * The video's aspect ratio (null while unknown: the frame fills the view), the content's aspect
     * mode as media3's resize mode of that name, and the subtitle style: a size scales the text a
     * quarter per step from NORMAL, a background other than NONE is half-transparent or plain black.
     */
    fun update(ratio: Float?, mode: AspectMode, style: SubtitleStyle) {
        // A ratio of 0 leaves AspectRatioFrameLayout unconstrained, so the frame fills the view.
        frame.setAspectRatio(ratio ?: 0f)
        frame.resizeMode = when (mode) {
            AspectMode.FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            AspectMode.FILL -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            AspectMode.ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
        val color = when (style.color) {
            SubtitleColor.WHITE -> Color.WHITE
            SubtitleColor.YELLOW -> Color.YELLOW
            SubtitleColor.GREEN -> Color.GREEN
            SubtitleColor.CYAN -> Color.CYAN
        }
        val background = when (style.background) {
            SubtitleBackground.NONE -> Color.TRANSPARENT
            // ARGB with alpha 0x80 gives black at about half opacity. toInt() is needed because
            // the literal is a Long above Int.MAX_VALUE.
            SubtitleBackground.TRANSLUCENT -> 0x80000000.toInt()
            SubtitleBackground.BLACK -> Color.BLACK
        }
        subtitles.setStyle(
            CaptionStyleCompat(
                color, background, Color.TRANSPARENT,
                if (style.outline) CaptionStyleCompat.EDGE_TYPE_OUTLINE else CaptionStyleCompat.EDGE_TYPE_NONE, Color.BLACK, null,
            )
        )
        // Each enum step from NORMAL adds or removes a quarter of the default size. Two steps
        // above gives a factor of 1.5, and one below gives 0.75. This depends on SubtitleSize
        // being declared in size order.
        subtitles.setFractionalTextSize(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * (1f + 0.25f * (style.size.ordinal - SubtitleSize.NORMAL.ordinal)))
    }
}
