package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/*
 * Stand-ins for the Compose ui, foundation, text and animation pieces SpeedControls reaches (the
 * speed badge, labels, panel and slider): only the members called. Shapes, borders, roles, text
 * styles and transitions are held, not drawn; semantics are not kept; animated values are their
 * targets at once; pointer input is the view's touch events.
 */

/** A provided CompositionLocal as the composables hold it (ComposerAdapter.j reads the real local). */
class ProvidableLocalKey(local: CompositionLocal<*>) : CompositionLocalKey(local)

/** Alignment. */
class gr

/** RoundedCornerShape, from RoundedCornerShapes.a(). */
class RoundedCornerShape
object RoundedCornerShapes {
    @JvmStatic
    fun a(): RoundedCornerShape = RoundedCornerShape()
}

/** fillMaxSize (the c field) and height(modifier, dp) (the c method, the view's minimum height). */
object SizeModifiers {
    @JvmField
    val c: Modifier = bl2.l

    @JvmStatic
    fun c(modifier: Modifier, height: Float): Modifier = modifier.then { node ->
        node.view.minimumHeight = Math.round(height * node.view.resources.displayMetrics.density)
    }
}

/** Role, TextAlign, FontWeight (p Bold, q Normal), MutableInteractionSource. */
class Role(@JvmField val value: Int)
class TextAlign(@JvmField val value: Int)
class FontWeight {
    companion object {
        @JvmField
        val p = FontWeight()
        @JvmField
        val q = FontWeight()
    }
}
class InteractionSource

/** The border (qs) and clearAndSetSemantics modifier elements: nothing drawn or kept. */
class qs(@JvmField val width: Float, @JvmField val brush: c84, @JvmField val shape: RoundedCornerShape) : Modifier {
    override fun apply(node: UiNode) {}
}
class ClearAndSetSemantics(@JvmField val properties: Fn1) : Modifier {
    override fun apply(node: UiNode) {}
}

/** Semantics blocks: kind 1 slideInVertically's offset (the full height), kind 2 an empty one. */
class UnitSpec(@JvmField val kind: Byte) : Fn1 {
    override fun b(argument: Any?): Any? = if (kind.toInt() == 1) argument else kotlin.Unit
}

/** selectable(modifier, selected, role, onClick): the view's selected state and click. */
object Selectable {
    @JvmStatic
    fun I(modifier: Modifier, selected: Boolean, role: Role, onClick: Fn0, defaults: Int): Modifier = modifier.then { node ->
        node.view.isSelected = selected
        node.view.setOnClickListener { onClick.a() }
    }
}

/** pointerInput(modifier, key, handler): every handler of the chain gets the view's touch events. */
object PointerInput {
    @JvmStatic
    fun a(modifier: Modifier, key: Any?, handler: PointerInputEventHandler): Modifier = Pointer(modifier, handler)

    private class Pointer(val base: Modifier, val handler: PointerInputEventHandler) : Modifier {
        fun handlers(): List<PointerInputEventHandler> = ((base as? Pointer)?.handlers() ?: emptyList()) + handler

        override fun apply(node: UiNode) {
            base.apply(node)
            val all = handlers()
            // The key is ignored, whereas Compose restarts the handler when the key changes. Here
            // every handler runs once per touch event, and the listener always consumes the event.
            node.view.setOnTouchListener { view, event ->
                all.forEach { it.invoke(PointerInputScope(view, event)) }
                true
            }
        }
    }
}

/** animateFloatAsState: the target at once. */
object qe {
    @JvmStatic
    fun b(target: Float, spec: Any?, label: String, composer: ComposerAdapter, changed: Int, defaults: Int): pe = object : pe {
        override val value: Any? get() = target
    }
}

/** MutableFloatState (setFloat is h under SpeedSliderAction's name). */
class MutableFloatState(initial: Float) : androidx.compose.runtime.State<Float> {
    override var value: Float = initial
        private set

    fun g(): Float = value

    fun h(value: Float) {
        this.value = value
    }

    fun setFloat(value: Float) = h(value)
}

/** MutableTransitionState(initial); c is its target state. */
class MutableTransitionState(initial: Boolean) {
    @JvmField
    val c: MutableStateImpl = SnapshotStates.mutableStateOf(initial)
}

/** Enter transition pieces: IntOffset, the slide's offset mapper, Slide, TransitionData, EnterTransition. */
class vc0
class IntOffset(@JvmField val packed: Long)
class SlideOffset(@JvmField val offset: Fn1, @JvmField val kind: Byte)
class Slide(@JvmField val offset: SlideOffset, @JvmField val spec: u94)
class TransitionData(@JvmField val fade: Any?, @JvmField val slide: Slide?, @JvmField val size: Any?, @JvmField val scale: Any?,
          @JvmField val hold: Any?, @JvmField val effects: Any?, @JvmField val defaults: Int)
class EnterTransition(@JvmField val data: TransitionData) {
    /** plus */
    fun a(other: EnterTransition): EnterTransition = EnterTransition(TransitionData(other.data.fade, data.slide, null, null, null, null, 0))
}

/** fadeIn$default (b); a is EnterTransition.None. */
object EnterTransitions {
    @JvmField
    val a = vc0()

    @JvmStatic
    fun b(spec: Any?, initialAlpha: Float, defaults: Int): EnterTransition = EnterTransition(TransitionData(initialAlpha, null, null, null, null, null, 0))
}

/** Density (toDp J0) and the text Locale (FontFamilyResolver and LayoutDirection are in SliderDrawParts and TextFieldLayout). */
class Density(@JvmField val density: Float) {
    fun J0(px: Int): Float = px / density
}
class TextLocale

/** The remembered TextMeasurer with its keys and cache size (it measures as TextMeasurer does); a's result c is the packed IntSize. */
class CachedTextMeasurer(@JvmField val resolver: FontFamilyResolver, @JvmField val locale: TextLocale, density: Density, @JvmField val direction: LayoutDirection,
          @JvmField val cacheSize: Int) : TextMeasurer(density) {
    companion object {
        @JvmStatic
        fun a(measurer: CachedTextMeasurer, text: String, style: in4): Cursor2 = TextMeasurer.measure(measurer, text, style)
    }
}

/** The pointer input scope (its view's packed IntSize) and a pointer change (its packed position), as SpeedSliderAction kind 1 reads them. */
open class MeasuredNode(@JvmField val measuredSize: Long)
class PointerChange(@JvmField val position: Long)
