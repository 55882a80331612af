package unnamed

import kotlin.math.roundToInt

// Stand-ins for the material3 OutlinedTextField measure policy's parts LayoutMeasurer's place block
// reads (Placeable, the measured label, the layout direction, the policy's alignments, padding and
// alpha lambdas), with only those members; the views show no text field layout of their own.

/** Placeable: its measured size. */
class Item(@JvmField val width: Int, @JvmField val height: Int)

/** The measured label. */
class Sizer(@JvmField val item: Any?)

/** The MeasureScope's layout direction. */
class Insets(private val direction: LayoutDirection) {
    fun getLayoutDirection() = direction
}

enum class LayoutDirection { Ltr, Rtl }

/** Alignment.Horizontal. */
fun interface Vertical {
    fun arrange(size: Int, space: Int, direction: LayoutDirection): Int
}

/** The label's expanded and minimized alignments. */
class Arrangement(@JvmField val horizontal: Vertical, @JvmField val minimized: Vertical)

object TableInfoReader {
    @JvmStatic
    fun toVertical(arrangement: Arrangement): Any = arrangement.minimized
}

/** PaddingValues as one value (top and bottom) and its sides. */
class Padding(@JvmField val value: Float, @JvmField val start: Float, @JvmField val end: Float)

object PaddingUtils {
    @JvmStatic
    fun startPadding(padding: Padding, direction: LayoutDirection) = if (direction == LayoutDirection.Ltr) padding.start else padding.end

    @JvmStatic
    fun endPadding(padding: Padding, direction: LayoutDirection) = if (direction == LayoutDirection.Ltr) padding.end else padding.start
}

/**
 * Compose's lerp of two ints multiplies in Double before rounding, but align here multiplies in
 * Float, so for large spans the rounding can differ.
 */
object FlowUtils {
    /** lerp of two ints. */
    @JvmStatic
    fun align(fraction: Float, start: Int, stop: Int): Int = start + ((stop - start) * fraction).roundToInt()

    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float = start + (stop - start) * fraction

    /** kotlinx-serialization's InvalidKeyKindException: a map key TagMapWriter cannot write. */
    @JvmStatic
    fun createException(keyKind: KeyKind): RuntimeException = kotlinx.serialization.SerializationException(
        "Value of type '${keyKind.descriptor.serialName}' can't be used in JSON as a key in the map. " +
            "It should have either primitive or enum kind, but its kind is '${keyKind.descriptor.kind}'."
    )
}

/** An alpha lambda of the policy. */
class Edge(@JvmField val alpha: Float)

/** The graphics-layer block that applies an Edge's alpha to a placeable. */
class EdgeFunction(@JvmField val edge: Edge, @JvmField val kind: Byte)

/** The policy's settings as the place block reads them. */
class LayoutSpec(
    @JvmField val startEdge: Edge, @JvmField val endEdge: Edge, @JvmField val fraction: Float, @JvmField val arrangement: Arrangement,
    @JvmField val padding: Padding, @JvmField val centered: Boolean,
) {
    companion object {
        /** A placeable's y: centred on a single line, else below the padding. */
        @JvmStatic
        fun computeSize(mask: Int, spec: LayoutSpec, height: Int, verticalPadding: Int, label: Item?, item: Item): Int =
            if (spec.centered) ((height - item.height) / 2f).roundToInt() else verticalPadding
    }
}
