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
    private val cues = object : Player.Listener {
        override fun onCues(cueGroup: CueGroup) = subtitles.setCues(cueGroup.cues)
    }

    init {
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f)
        frame.addView(surface, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        frame.addView(subtitles, LayoutParams(MATCH_PARENT, MATCH_PARENT))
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
        engine.clearVideoSurfaceView(surface)
        engine.removeListener(cues)
        super.onDetachedFromWindow()
    }

    /**
     * The video's aspect ratio (null while unknown: the frame fills the view), the content's aspect
     * mode and the subtitle style. Each setting's constant maps by its name, so new ones need no
     * change here: an aspect mode naming a ratio (as 16_9) forces it, the others take media3's
     * resize mode of that name (FIT for an unknown one); a size scales the text a quarter per step
     * from NORMAL; a colour is Android's colour of that name; a background other than NONE is its
     * colour, or half-transparent black.
     */
    fun update(ratio: Float?, mode: AspectMode, style: SubtitleStyle) {
        val forced = Regex("(\\d+)_(\\d+)").find(mode.name)?.destructured?.let { (w, h) -> w.toFloat() / h.toFloat() }
        frame.setAspectRatio(forced ?: ratio ?: 0f)
        frame.resizeMode = when (mode.name) {
            "FILL", "STRETCH" -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            "ZOOM", "CROP" -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            "FIXED_WIDTH" -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            "FIXED_HEIGHT" -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
        val background = if (style.background.name == "NONE") Color.TRANSPARENT else color(style.background.name, 0x80000000.toInt())
        subtitles.setStyle(
            CaptionStyleCompat(
                color(style.color.name, Color.WHITE), background, Color.TRANSPARENT,
                if (style.outline) CaptionStyleCompat.EDGE_TYPE_OUTLINE else CaptionStyleCompat.EDGE_TYPE_NONE, Color.BLACK, null,
            )
        )
        subtitles.setFractionalTextSize(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * (1f + 0.25f * (style.size.ordinal - SubtitleSize.NORMAL.ordinal)))
    }

    private fun color(name: String, otherwise: Int) = try {
        Color.parseColor(name.lowercase().replace("_", ""))
    } catch (e: IllegalArgumentException) {
        otherwise
    }
}
