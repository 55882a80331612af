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

/** CompositionLocal as the composables hold it (ComposerAdapter.j reads the real local); zc0 a provided one. */
open class j01(local: CompositionLocal<*>) : CompositionLocalKey(local)
class zc0(local: CompositionLocal<*>) : j01(local)

/** Alignment. */
class gr

/** RoundedCornerShape (wo3) from xo3.a(). */
class wo3
object xo3 {
    @JvmStatic
    fun a(): wo3 = wo3()
}

/** fillMaxSize (the c field) and height(modifier, dp) (the c method, the view's minimum height). */
object m44 {
    @JvmField
    val c: Modifier = bl2.l

    @JvmStatic
    fun c(modifier: Modifier, height: Float): Modifier = modifier.then { node ->
        node.view.minimumHeight = Math.round(height * node.view.resources.displayMetrics.density)
    }
}

/** Role, TextAlign, FontWeight, MutableInteractionSource. */
class do3(@JvmField val value: Int)
class ah4(@JvmField val value: Int)
class zd1 {
    companion object {
        @JvmField
        val p = zd1()
        @JvmField
        val q = zd1()
    }
}
class ao2

/** The border (qs) and clearAndSetSemantics (m60) modifier elements: nothing drawn or kept. */
class qs(@JvmField val width: Float, @JvmField val brush: c84, @JvmField val shape: wo3) : Modifier {
    override fun apply(node: UiNode) {}
}
class m60(@JvmField val properties: Fn1) : Modifier {
    override fun apply(node: UiNode) {}
}

/** Semantics blocks: kind 1 slideInVertically's offset (the full height), kind 2 an empty one. */
class UnitSpec(@JvmField val kind: Byte) : Fn1 {
    override fun b(argument: Any?): Any? = if (kind.toInt() == 1) argument else kotlin.Unit
}

/** selectable(modifier, selected, role, onClick): the view's selected state and click. */
object bl0 {
    @JvmStatic
    fun I(modifier: Modifier, selected: Boolean, role: do3, onClick: Fn0, defaults: Int): Modifier = modifier.then { node ->
        node.view.isSelected = selected
        node.view.setOnClickListener { onClick.a() }
    }
}

/** pointerInput(modifier, key, handler): every handler of the chain gets the view's touch events. */
object ff4 {
    @JvmStatic
    fun a(modifier: Modifier, key: Any?, handler: PointerInputEventHandler): Modifier = Pointer(modifier, handler)

    private class Pointer(val base: Modifier, val handler: PointerInputEventHandler) : Modifier {
        fun handlers(): List<PointerInputEventHandler> = ((base as? Pointer)?.handlers() ?: emptyList()) + handler

        override fun apply(node: UiNode) {
            base.apply(node)
            val all = handlers()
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
class p03(initial: Float) : androidx.compose.runtime.State<Float> {
    override var value: Float = initial
        private set

    fun g(): Float = value

    fun h(value: Float) {
        this.value = value
    }

    fun setFloat(value: Float) = h(value)
}

/** MutableTransitionState(initial); c is its target state. */
class ap2(initial: Boolean) {
    @JvmField
    val c: MutableStateImpl = SnapshotStates.mutableStateOf(initial)
}

/** Enter transition pieces: IntOffset, the slide's offset mapper, Slide, TransitionData, EnterTransition. */
class vc0
class bv1(@JvmField val packed: Long)
class t21(@JvmField val offset: Fn1, @JvmField val kind: Byte)
class r44(@JvmField val offset: t21, @JvmField val spec: u94)
class q21(@JvmField val fade: Any?, @JvmField val slide: r44?, @JvmField val size: Any?, @JvmField val scale: Any?,
          @JvmField val hold: Any?, @JvmField val effects: Any?, @JvmField val defaults: Int)
class d31(@JvmField val data: q21) {
    /** plus */
    fun a(other: d31): d31 = d31(q21(other.data.fade, data.slide, null, null, null, null, 0))
}

/** fadeIn$default (b); a is EnterTransition.None. */
object x21 {
    @JvmField
    val a = vc0()

    @JvmStatic
    fun b(spec: Any?, initialAlpha: Float, defaults: Int): d31 = d31(q21(initialAlpha, null, null, null, null, null, 0))
}

/** Density (toDp J0), FontFamily.Resolver, Locale, LayoutDirection. */
class er0(@JvmField val density: Float) {
    fun J0(px: Int): Float = px / density
}
class ed1
class cc2
enum class z02 { Ltr, Rtl }

/** TextMeasurer (the text is measured as TextMeasurer does); a's result c is the packed IntSize. */
class vm4(@JvmField val resolver: ed1, @JvmField val locale: cc2, density: er0, @JvmField val direction: z02,
          @JvmField val cacheSize: Int) : TextMeasurer(density) {
    companion object {
        @JvmStatic
        fun a(measurer: vm4, text: String, style: in4): Cursor2 = TextMeasurer.measure(measurer, text, style)
    }
}

/** The pointer input scope (its view's packed IntSize) and a pointer change (its packed position), as SpeedSliderAction kind 1 reads them. */
open class MeasuredNode(@JvmField val measuredSize: Long)
class PointerChange(@JvmField val position: Long)
