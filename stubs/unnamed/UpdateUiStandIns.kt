package unnamed

import android.graphics.Path
import android.graphics.RectF

// Stand-ins for the Compose UI, text and media3 pieces UpdateUiUtils' library helpers reach (only
// the members they use): the material3 AlertDialog as a column of views, the vector icon builder
// over the undrawn icon stand-ins, the android Path wrapper, the IME composition types and
// media3's cue builder fields.

/** material3 AlertDialog: title, text, then the dismiss and confirm buttons, as a column of views. */
object DialogComponents {
    @JvmStatic
    fun alertDialog(
        onDismiss: () -> Any?, confirmButton: Fn2?, modifier: Any?, dismissButton: Fn2?, title: Fn2?, text: Fn2?, icon: Any?,
        containerColor: Long, iconColor: Long, titleColor: Long, textColor: Long, properties: Any?,
        composer: ComposerScope, changed: Int, defaults: Int,
    ) {
        // material3's AlertDialog opens its own dialog window, draws the icon and colours, and
        // calls onDismiss when the user taps outside or presses back, but this stub lays the slots
        // out inline and ignores icon, colours, properties, modifier and onDismiss.
        composer.startReplaceGroup(-1017040574)
        UiNode.emit(composer, UiNode.LAYOUT, null, bl2.l) { _, _ ->
            for (slot in arrayOf(title, text, dismissButton, confirmButton)) {
                composer.startReplaceGroup(if (slot == null) 1 else 2)
                slot?.h(composer, 0)
                composer.endGroup(false)
            }
            Unit
        }
        composer.endGroup(false)
    }

    /** TextButton with its label: a clickable text. */
    @JvmStatic
    fun textButton(label: String, onClick: () -> Unit, composer: ComposerAdapter) =
        UiNode.emit(composer, UiNode.TEXT, label, { node -> node.view.setOnClickListener { onClick() } }, null)
}

/** An ImageVector; it extends nq1. */
class VectorIcon(name: String) : nq1(name)

/** ImageVector.Builder; it extends mq1. */
class VectorIconBuilder(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int,
    autoMirror: Boolean, defaults: Int,
) : mq1(name, width, height, viewportWidth, viewportHeight, tint, blendMode, autoMirror, defaults) {
    fun build(): VectorIcon = VectorIcon(name)

    companion object {
        @JvmStatic
        fun addPathDefault(builder: VectorIconBuilder, nodes: List<*>, fillType: Int, fill: ColorBrush) = a(builder, nodes, fillType, fill)
    }
}

/** PathBuilder; it extends ek1. */
class PathNodes(kind: Byte) : ek1(kind) {
    @JvmField
    val nodes: List<*> = a

    fun moveTo(x: Float, y: Float) = o(x, y)
    fun lineTo(x: Float, y: Float) = m(x, y)
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = h(x1, y1, x2, y2, x3, y3)
    fun relativeLineTo(dx: Float, dy: Float) = n(dx, dy)
    fun relativeCurveTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = i(dx1, dy1, dx2, dy2, dx3, dy3)
    fun close() = g()
}

/** SolidColor; it extends c84. */
class ColorBrush(color: Long) : c84(color)

/** compose-ui-graphics' AndroidPath: the android Path and its scratch rectangle. */
class AndroidPathWrapper {
    @JvmField
    val path = Path()
    @JvmField
    var rect: RectF? = null

    /** op(path1, path2, operation); 1 is Intersect. */
    fun op(first: AndroidPathWrapper, second: AndroidPathWrapper, operation: Int): Boolean =
        path.op(first.path, second.path, Path.Op.values()[operation])

    fun reset() = path.reset()
}

object PathFactory {
    @JvmStatic
    fun obtain() = AndroidPathWrapper()

    @JvmStatic
    fun invalidRect(message: String): Nothing = throw IllegalStateException(message)
}

/** TextRange: start in the high 32 bits, end in the low. */
class TextRangeValue(@JvmField val packed: Long) {
    companion object {
        @JvmStatic
        fun startOf(packed: Long) = (packed shr 32).toInt()

        @JvmStatic
        fun endOf(packed: Long) = (packed and 0xffffffffL).toInt()

        @JvmStatic
        fun isCollapsed(packed: Long) = startOf(packed) == endOf(packed)
    }
}

/** A platform IME composition's spans. */
class PendingComposition(@JvmField val length: Int, private val spans: List<StyleRange>) {
    fun toSpans(): Iterable<StyleRange> = spans
}

/** SpanStyle, holding only its decoration. */
class SpanStyleSpec(
    color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?, fontFeatureSettings: Any?,
    letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?, localeList: Any?, background: Long,
    @JvmField val decoration: Any?, shadow: Any?, defaults: Int,
)

/**
 * Compose's TextDecoration.Underline is a TextDecoration that can be combined with others, but
 * here it is a plain string, so only equality with this value marks underline.
 */
object Decorations {
    @JvmField
    val UNDERLINE: Any = "underline"
}

/** AnnotatedString.Range of a style. */
class StyleRange(@JvmField val start: Int, @JvmField val end: Int, @JvmField val style: SpanStyleSpec)

/** The text field's EditingBuffer: its text and composition. */
class EditingBuffer(@JvmField val text: CharSequence, @JvmField val composition: CompositionSpan?)

class CompositionSpan(@JvmField val source: CompositionSpan?, @JvmField val committed: Boolean)

class CompositionSnapshot(@JvmField val composition: CompositionSpan, @JvmField val textLength: Int)

/** media3 Cue.Builder's fields as the subtitle sizing reads them. */
class CueBuilder {
    @JvmField
    var text: CharSequence? = null
    @JvmField
    var textSize = -Float.MAX_VALUE
    @JvmField
    var textSizeType = Int.MIN_VALUE
    @JvmField
    var textCache: Any? = null
}
