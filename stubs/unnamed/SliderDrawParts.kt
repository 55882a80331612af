package unnamed

import android.graphics.Paint

/*
 * Stand-ins for the compose ui-graphics and ui-text pieces the speed slider's draw block
 * (SpeedSliderAction kind 0) reaches: the draw scope over an Android canvas,
 * packed colours, the colour scheme, and text measured and drawn with an Android Paint (one line,
 * no shadow, decoration, brush or weight). wf2.b (Canvas) hands the block a DrawScope over the
 * node's canvas.
 */

/** ColorScheme: the slider's colours (f80, the theme's scheme, extends it). */
open class ColorScheme(
    @JvmField val track: Long,
    @JvmField val majorTick: Long,
    @JvmField val accent: Long,
    @JvmField val minorTick: Long,
    @JvmField val onAccent: Long,
)

/** Color.copy(alpha): a packed sRGB Color keeps its ARGB in the high 32 bits. */
object ColorUtil {
    @JvmStatic
    fun copyAlpha(alpha: Float, color: Long): Long {
        // Compose rounds each channel (value * 255 + 0.5), but this truncates: alpha 0.5 gives 127
        // here and 128 in Compose.
        val argb = ((alpha * 255f).toInt().coerceIn(0, 255) shl 24) or ((color ushr 32).toInt() and 0xFFFFFF)
        return (argb.toLong() and 0xFFFFFFFFL) shl 32
    }
}

/** ColorSpaces: Unspecified carries id 16. */
object ColorSpaceRegistry {
    @JvmField
    val unspecified = ColorSpaceRef(16)
}

/** Color(r, g, b, a, space): Color.Unspecified packs to 16 whatever its parts; sRGB as copyAlpha. */
object ColorFactory {
    @JvmStatic
    fun create(red: Float, green: Float, blue: Float, alpha: Float, space: ColorSpaceRef): Long {
        if (space == ColorSpaceRegistry.unspecified) return 16L
        fun part(value: Float, shift: Int) = ((value * 255f).toInt().coerceIn(0, 255)) shl shift
        return ((part(alpha, 24) or part(red, 16) or part(green, 8) or part(blue, 0)).toLong() and 0xFFFFFFFFL) shl 32
    }
}

/** Canvas: the Android canvas drawn on (CanvasHandle is the same under DispatchFunction's name). */
open class Canvas(@JvmField val target: android.graphics.Canvas?) {
    @JvmField var saves = 0

    fun save() {
        saves++
        target?.save()
    }

    fun restore() {
        saves--
        target?.restore()
    }
}

/** DrawTransform of a DrawContext: moves and clips its canvas. */
class CanvasHelper(private val context: DrawingContext) {
    fun translate(left: Float, top: Float) {
        context.canvas.target?.translate(left, top)
    }

    companion object {
        /** clipRect(right, bottom) from the origin, the other arguments left to their defaults. */
        @JvmStatic
        fun clip(helper: CanvasHelper, right: Float, bottom: Float, mask: Int) {
            helper.context.canvas.target?.clipRect(0f, 0f, right, bottom)
        }
    }
}

/** DrawScope as the slider's draw block takes it; DrawingScope holds it. */
open class DrawScope(context: DrawingContext) : DrawingScope(context)

/** FontWeight.Bold and Normal as the labels pick them (the stand-in weights are not drawn). */
object FontWeights {
    @JvmField
    val BOLD: FontWeight = FontWeight.p
    @JvmField
    val NORMAL: FontWeight = FontWeight.q
}

/** The span style's shadow, decoration, draw style and foreground (its alpha), none of them set here. */
class TextDecorationInfo
class TextIndent
class FontFamilyResolver
class TextForeground {
    fun alpha(): Float = Float.NaN
}
class ParagraphStyle {
    @JvmField val decorationInfo: TextDecorationInfo? = null
    @JvmField val indent: TextIndent? = null
    @JvmField val fontFamilyResolver: FontFamilyResolver? = null
    @JvmField val foreground = TextForeground()
}

/** Brush: no stand-in style carries one. */
interface ParagraphPainter

/** TextStyle: its colour (Color.Unspecified, 16, when not set); in4, the theme's style, extends it. */
open class TextStyle(private val color: Long) : TypeStyle() {
    @JvmField val paragraphStyle = ParagraphStyle()

    fun color(): Long = color

    fun painter(): ParagraphPainter? = null

    companion object {
        /** copy$default: in4.a. */
        @JvmStatic
        fun merge(style: TextStyle, color: Long, fontSize: Long, weight: FontWeight?, fontStyle: Any?, letterSpacing: Long,
                  lineHeight: Long, align: Any?, defaults: Int): TextStyle =
            in4.a(style as in4, color, fontSize, weight, fontStyle, letterSpacing, lineHeight, align, defaults)
    }
}

/** TextLayoutInput: the style measured and the overflow (1, Clip, TextMeasurer's default). */
class TextLayoutResult(@JvmField val style: TextStyle, @JvmField val overflow: Int)

/** MultiParagraph: one line of text drawn with its top at the canvas' origin. */
class TextLayout(private val text: String, private val paint: Paint) {
    fun paint(canvas: Canvas, color: Long, shadow: TextDecorationInfo?, decoration: TextIndent?, drawStyle: FontFamilyResolver?) {
        // An unspecified colour (16) shifts down to 0, so the text is drawn transparent, whereas
        // Compose keeps the paragraph's own colour in that case. Shadow, decoration and drawStyle
        // are ignored.
        val painted = Paint(paint).apply { this.color = (color ushr 32).toInt() }
        canvas.target?.drawText(text, 0f, -painted.ascent(), painted)
    }
}

/** MultiParagraph.paint with a brush: none is ever set (TextStyle.painter), so nothing is drawn. */
object TextPainters {
    @JvmStatic
    fun paintWithBrush(layout: TextLayout, canvas: Canvas, brush: ParagraphPainter, alpha: Float, shadow: TextDecorationInfo?,
                       decoration: TextIndent?, drawStyle: FontFamilyResolver?) {
    }
}

/** TextLayoutResult: the layout, its input and size (packed IntSize; c the same, as CachedTextMeasurer.a's callers read it). */
class Cursor2(@JvmField val layout: TextLayout, @JvmField val result: TextLayoutResult, @JvmField val size: Long) {
    @JvmField val c = size

    fun hasVisualOverflow(): Boolean = false
}

/** TextMeasurer: measures one line with an Android Paint at 14sp (CachedTextMeasurer extends it). */
open class TextMeasurer(@JvmField val density: Density) {
    companion object {
        @JvmStatic
        fun measure(measurer: TextMeasurer, text: String, style: TextStyle): Cursor2 {
            val paint = Paint().apply {
                isAntiAlias = true
                // Text is always measured at a fixed 14sp times density, whatever the style's font
                // size or the font scale. Compose measures by the style.
                textSize = 14f * measurer.density.density
            }
            // Sizes are truncated, whereas Compose rounds up: a 40.3-pixel line is 40 wide here
            // and 41 in Compose.
            val size = (paint.measureText(text).toLong() shl 32) or paint.fontSpacing.toLong()
            return Cursor2(TextLayout(text, paint), TextLayoutResult(style, 1), size)
        }
    }
}
