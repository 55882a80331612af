package unnamed

import android.os.Handler
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/*
 * Stand-in for the compose-ui, foundation and runtime pieces DispatchFunction's library kinds reach
 * (drag, popup, placement, draw scope, lazy list/grid prefetch and measure, snapshots, disposable
 * effects, listener and handle registries). Only the members those kinds call are here.
 */

// Offsets and sizes packed as x in the high 32 bits and y in the low 32 bits (Compose Offset).
class DelayRequest(@JvmField val packedValue: Long) {
    @JvmField val a = packedValue

    companion object {
        // copy(x, y) with one value: mask 1 keeps x and sets y, mask 2 keeps y and sets x.
        @JvmStatic
        fun a(packed: Long, value: Float, mask: Int): Long {
            val x = if (mask and 1 != 0) (packed shr 32).toInt() else value.toRawBits()
            val y = if (mask and 2 != 0) packed.toInt() else value.toRawBits()
            return (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun g(factor: Float, packed: Long): Long = scale(factor, packed)

        @JvmStatic
        fun scale(factor: Float, packed: Long): Long {
            val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt()) * factor
            val y = java.lang.Float.intBitsToFloat(packed.toInt()) * factor
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        }
    }
}

class Axis private constructor(@JvmField val name: String) {
    companion object {
        @JvmField val Vertical = Axis("Vertical")
    }
}

class VelocityValue(@JvmField val packedValue: Long)

fun interface ValueMap {
    fun map(value: Float): Any?
}

open class DraggableNode(@JvmField val orientation: Axis, @JvmField val valueMapper: ValueMap, private val reversed: Boolean) {
    fun isReversed() = reversed
}

fun interface DragTarget {
    fun drag(value: Any?)

    companion object {
        @JvmStatic fun dispatch(target: DragTarget, value: Any?) = target.drag(value)
    }
}

// DraggableNode.drag's parts as ScreenFlowBuilder kind 0 names them: the node, its DragScope and the
// forEachDelta that hands each delta to the block.
typealias ActionTarget = DraggableNode

typealias ActionInput = DragTarget

fun interface ActionRunner {
    suspend fun run(block: (Any?) -> Any?)
}

// Registries whose entries an effect removes again.
class HandleRegistry {
    @JvmField val handles = LinkedHashSet<Any>()
    fun remove(handle: Any) = handles.remove(handle)
}

class PendingRequest

class PendingCallback

class SubscriptionHolder {
    @JvmField val subscribers = ArrayList<Subscriber>()
}

class Subscriber

class ListenerRegistry {
    @JvmField val listeners = ArrayList<RegisteredListener>()
    fun add(listener: RegisteredListener) = listeners.add(listener)
}

class RegisteredListener

class CallbackHost(@JvmField val handler: Handler)

abstract class ScheduledTask : Runnable

class TaskHandle(private val onCancel: Runnable) {
    fun cancel() = onCancel.run()
}

class TaskOwner {
    @JvmField var task: TaskHandle? = null
}

class DelayedUiUpdate {
    @JvmField var value: Any? = null
    fun complete(value: Any?) {
        this.value = value
    }
}

class UpdateOwner {
    @JvmField var pendingUpdate: DelayedUiUpdate? = null
}

class CompletionState

// Disposable effects: the scope they run in and what they hand back.
class DisposableScope

class SimpleDisposable(@JvmField val kind: Byte)

class PairDisposable(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte)

// Popup positioning.
class PositionProvider

class PopupLayout {
    @JvmField var positionProvider: PositionProvider? = null
    @JvmField var positionUpdates = 0
    fun setPositionProvider(provider: PositionProvider) {
        positionProvider = provider
    }

    fun updatePosition() {
        // Only counts calls, and no popup window is moved.
        positionUpdates++
    }
}

open class Coordinates(@JvmField val packedPosition: Long) {
    // This position less the other's, packed like an Offset.
    fun offsetFrom(other: Coordinates): Long {
        // Positions are simply subtracted, so layer transforms such as scale or rotation are
        // ignored, unlike the ones LayoutCoordinates applies.
        fun part(p: Long, shift: Int) = java.lang.Float.intBitsToFloat((p shr shift).toInt())
        val x = part(packedPosition, 32) - part(other.packedPosition, 32)
        val y = part(packedPosition, 0) - part(other.packedPosition, 0)
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}

class PositionTracker {
    @JvmField var offset = 0L
    fun setOffset(offset: Long) {
        this.offset = offset
    }
}

// Placement.
class LoadTarget

class LoadSource(@JvmField val request: Any?)

open class Loader {
    @JvmField val placed = ArrayList<Pair<LoadTarget, Any?>>()
    /** The placeables placed (LayoutMeasurer) and where. */
    @JvmField val items = ArrayList<Pair<Item, Pair<Int, Int>>>()

    /**
     * Fixed at 1, so dp and px coincide here, unlike a real placement scope's density.
     */
    fun getDensity(): Float = 1f

    /**
     * Stores the item and position only, drops zIndex and never mirrors for right-to-left, unlike
     * placeRelative.
     */
    fun place(item: Item, x: Int, y: Int, zIndex: Float) {
        items.add(item to (x to y))
    }

    companion object {
        @JvmStatic fun bind(scope: Loader, target: LoadTarget, position: Any?) {
            scope.placed.add(target to position)
        }

        /** placeRelative. */
        @JvmStatic fun placeAligned(scope: Loader, item: Item, x: Int, y: Int) = scope.place(item, x, y, 0f)

        /** placeRelativeWithLayer (the layer block is not drawn here). */
        @JvmStatic fun placeWithOffset(scope: Loader, item: Item, x: Int, y: Int, layer: EdgeFunction, mask: Int) = scope.place(item, x, y, 0f)
    }
}

// Modifier nodes.
class NodeSource

class GlyphNode

class ModifierScope

class NodeAction(@JvmField val node: GlyphNode, @JvmField val kind: Byte)

class NodeWrapper(@JvmField val source: NodeSource, @JvmField val action: NodeAction)

// Drawing.
class DensityInfo(@JvmField val density: Float)

class Direction

/** Canvas under DispatchFunction's name. */
open class CanvasHandle(target: android.graphics.Canvas?) : Canvas(target)

class LayerHandle

class FillBrush

class DrawingContext(var density: DensityInfo, var direction: Direction, var canvas: CanvasHandle, var size: Long) {
    @JvmField var layer: Any? = null
    @JvmField val transform = CanvasHelper(this)

    fun size(): Long = size
}

/** DrawScope (DrawScope is the same under SpeedSliderAction's name): sizes in dp, lines and circles on the context's canvas. */
open class DrawingScope(private val context: DrawingContext) {
    fun getContext() = context

    fun drawContext() = context

    fun toPx(dp: Float): Float = dp * context.density.density

    fun size(): Long = context.size

    @JvmField val fills = ArrayList<FillBrush>()

    companion object {
        // drawRect(brush, topLeft, size, alpha, style, ...) with the defaults in the mask.
        @JvmStatic fun drawFill(scope: DrawingScope, brush: FillBrush, topLeft: Long, size: Long, alpha: Float, style: Any?, mask: Int) {
            // Records the brush only and draws nothing, unlike drawRect.
            scope.fills.add(brush)
        }

        // Reads the high 32 bits as ARGB, which matches only colors packed in sRGB, whereas
        // compose's toArgb converts other color spaces first.
        private fun paint(color: Long) = android.graphics.Paint().apply {
            isAntiAlias = true
            this.color = (color ushr 32).toInt()
        }

        private fun x(offset: Long) = java.lang.Float.intBitsToFloat((offset shr 32).toInt())

        private fun y(offset: Long) = java.lang.Float.intBitsToFloat(offset.toInt())

        /** drawLine(color, start, end, strokeWidth, cap (1 Round)), the rest left to the defaults in the mask. */
        @JvmStatic fun drawSegment(scope: DrawingScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, mask: Int) {
            val paint = paint(color).apply {
                this.strokeWidth = strokeWidth
                // StrokeCap.Square (2) falls to BUTT here, whereas compose's drawLine honours it,
                // and defaults such as alpha and blend mode are not applied.
                strokeCap = if (cap == 1) android.graphics.Paint.Cap.ROUND else android.graphics.Paint.Cap.BUTT
            }
            scope.context.canvas.target?.drawLine(x(start), y(start), x(end), y(end), paint)
        }

        /** drawCircle(color, radius, center), filled. */
        @JvmStatic fun drawDot(scope: DrawingScope, color: Long, radius: Float, center: Long, style: Any?, mask: Int) {
            // style is ignored, so a Stroke style still draws filled, and a canvas with no target
            // draws nothing.
            scope.context.canvas.target?.drawCircle(x(center), y(center), radius, paint(color))
        }
    }
}

abstract class ContentDrawingScope(context: DrawingContext) : DrawingScope(context) {
    abstract fun drawContent()
}

class IndicatorState(@JvmField val active: State<Boolean>, @JvmField val highlighted: State<Boolean>)

// Selection.
class Candidate

class Selection

fun interface Condition {
    fun test(candidate: Candidate): Any?
}

class QualityOption

class QualitySheetState(@JvmField val visible: MutableState<Boolean>) {
    @JvmField val selections = ArrayList<QualityOption>()
}

// Snapshots: reads made without a read observer.
class StateSnapshot(private val readObserver: Invokable?) {
    fun getReadObserver() = readObserver
}

object SnapshotScope {
    private val current = ThreadLocal<StateSnapshot?>()

    @JvmStatic fun current(): StateSnapshot? = current.get()

    // Enters a snapshot without the read observer; gives the one that was current.
    @JvmStatic fun enter(snapshot: StateSnapshot?): StateSnapshot? = current.get().also { current.set(if (snapshot == null) null else StateSnapshot(null)) }

    /**
     * Ignores snapshot and readObserver, and enter stores a fresh observer-less marker rather than
     * the snapshot passed, so reads get none of the isolation Snapshot.withoutReadObservation
     * gives.
     */
    @JvmStatic fun restore(snapshot: StateSnapshot?, previous: StateSnapshot?, readObserver: Invokable?) = current.set(previous)
}

// Lazy lists and grids.
fun interface ScrollPosition {
    fun firstVisibleIndex(): Int
}

fun interface ListScrollState {
    fun firstVisibleIndex(): Int
}

class PrefetchRequest(@JvmField val requestedCount: Int) {
    @JvmField val scheduled = ArrayList<Int>()
    /**
     * Records the index only, and nothing is composed or measured ahead.
     */
    fun schedule(index: Int) = scheduled.add(index)
}

class ItemSpan(@JvmField val value: Long)

class LineInfo(@JvmField val firstIndex: Int, @JvmField val spans: List<ItemSpan>)

abstract class GridLayoutInfo(@JvmField val itemCount: Int) {
    abstract fun lineAt(line: Int): LineInfo
    abstract fun spanOf(index: Int): Int
}

abstract class GridScope(@JvmField val layoutInfo: GridLayoutInfo) {
    abstract fun constraintsFor(start: Int, span: Int): Long
}

class PackedConstraints(@JvmField val value: Long)

class IndexedOption private constructor(@JvmField val index: Int, @JvmField val constraints: PackedConstraints?, @JvmField val format: androidx.media3.common.Format?, @JvmField val option: Any?) {
    constructor(index: Int, constraints: PackedConstraints) : this(index, constraints, null, null)

    // PlaybackEventHandler's video option: the format it is sorted by and the option.
    constructor(format: androidx.media3.common.Format, option: TrackOption) : this(-1, null, format, option)
}

abstract class ItemProvider(@JvmField val slotMode: Any?) {
    abstract fun createItem(index: Int, constraints: Long, start: Int, span: Int, slotMode: Any?): Any?
}

class PackedSizes(private val values: LongArray) {
    fun count() = values.size
    fun get(index: Int) = values[index]
}

class MeasureResult(@JvmField val sizes: PackedSizes?)

class ListLayoutState(@JvmField val orientation: Axis)

class SizeReporter {
    @JvmField val totalSize = java.util.concurrent.atomic.AtomicInteger()
}

class ComposableBlock(@JvmField val key: Int, @JvmField val tracked: Boolean, @JvmField val block: Any?)

/** A LazyListScope: what it is given, in order (key, content type and content of each entry). */
class ListBuilder {
    @JvmField val entries = ArrayList<List<Any?>>()

    fun items(count: Int, key: Any?, contentType: Any?, content: Any?) {
        entries.add(listOf(count, key, contentType, content))
    }

    companion object {
        @JvmStatic fun item(scope: ListBuilder, key: Any?, content: Any?) {
            scope.entries.add(listOf(1, key, null, content))
        }
    }
}

// LazyListScope.items(list) adapters: an index to the key or content type of list[index].
class IndexedKeyFunction(@JvmField val key: Any?, @JvmField val list: List<*>, @JvmField val kind: Byte)

class ContentTypeFunction(@JvmField val list: List<*>, @JvmField val kind: Byte)
