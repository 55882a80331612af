package unnamed

import androidx.compose.runtime.State
import android.view.View
import androidx.compose.runtime.staticCompositionLocalOf

/*
 * Stand-ins for the Compose foundation, animation and ui internals that ComposeContentLambda's
 * library kinds reach (0 LazyLayout, 1 AnimatedContent's item, 3 ContextMenuScope.item, the
 * default Modifier.cursor) and the layout and animation pieces of its app kinds 4-7 and 9: only the
 * members called; they hold their values, nothing is measured, drawn, prefetched or animated.
 */

// Kind 0: LazyLayout's prefetch state, measure lambda, item factory and subcompose state.
class m42
class e42
interface yp3
class u3(@JvmField val provider: MutableStateImpl, @JvmField val kind: Byte)
class b42(@JvmField val holder: yp3, @JvmField val provider: u3)
class t71(@JvmField val factory: b42)
class nd4(@JvmField val policy: t71)
interface cd3
class dd3 : cd3
class cc(@JvmField val view: View) : cd3
class jt0(@JvmField val effect: Fn1)
class PrefetchModifier(@JvmField val state: m42) : Modifier {
    override fun apply(node: UiNode) {}
}
class xr2(@JvmField val factory: b42, @JvmField val policy: e42, @JvmField val kind: Byte) : Fn2 {
    override fun h(first: Any?, second: Any?): Any? = null
}
/** The prefetch DisposableEffect (6) and the search section's content (12). */
class ke(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val kind: Byte) : Fn1 {
    override fun b(argument: Any?): Any? = null
}
/** LocalView */
object b9 {
    @JvmField
    val f = staticCompositionLocalOf<View?> { null }
}

// Kind 1: AnimatedContent's transition, scopes and target-size map.
class r74
interface lf
class mf(@JvmField val a: Any?) : lf
class so2 : HashMap<Any?, Any?>() {
    fun m(key: Any?, value: Any?) {
        put(key, value)
    }
}
class ff(@JvmField val d: so2)
class ye
class vd(@JvmField val transition: r74, @JvmField val state: Any?, @JvmField val scope: ff, @JvmField val kind: Byte) : Fn1 {
    override fun b(argument: Any?): Any? = null
}

// Kind 3: ContextMenuScope.item.
class nf0
interface lf0
class a9 {
    /**
     * Emits nothing, and label, icon and onClick are never used, where the real item shows a
     * clickable row.
     */
    fun p(label: String, enabled: Boolean?, scope: lf0, icon: Fn3, onClick: Fn0, composer: ComposerAdapter, changed: Int) {}

    companion object {
        @JvmField
        val b = a9()
    }
}

// Default kind: the text cursor.
class fg
class am4(@JvmField val a: fg, @JvmField val b: Long)
class an4(@JvmField val a: Long) {
    companion object {
        /** TextRange.collapsed */
        @JvmStatic
        fun d(range: Long): Boolean = (range ushr 32).toInt() == range.toInt()
    }
}
interface sv2
class z52 {
    fun c(): Boolean = false
}
class pi0(@JvmField val blink: Boolean)
class gt(@JvmField val kind: Byte, @JvmField val value: Any?, @JvmField val animation: pi0) : Fn2 {
    override fun h(first: Any?, second: Any?): Any? = null
}
class q4(@JvmField val animation: pi0, @JvmField val mapping: sv2, @JvmField val value: am4, @JvmField val state: z52,
         @JvmField val color: c84, @JvmField val kind: Byte) : Fn1 {
    override fun b(argument: Any?): Any? = null
}
interface n35
class s52 : n35 {
    fun a(): Boolean = false
}
/** LocalCursorBlinkEnabled (t) and LocalWindowInfo (o). */
object xc0 {
    @JvmField
    val t = staticCompositionLocalOf { true }
    /** LocalDensity (e), LocalFontFamilyResolver (g), LocalLayoutDirection (j), LocalLocale (k): the slider's text measurer keys. */
    @JvmField
    val e = ProvidableLocalKey(staticCompositionLocalOf { Density(android.content.res.Resources.getSystem().displayMetrics.density) })
    @JvmField
    val g = CompositionLocalKey(staticCompositionLocalOf { FontFamilyResolver() })
    @JvmField
    val j = CompositionLocalKey(staticCompositionLocalOf { LayoutDirection.Ltr })
    @JvmField
    val k = CompositionLocalKey(staticCompositionLocalOf { TextLocale() })
    @JvmField
    val o = staticCompositionLocalOf<n35> { s52() }
}

// Kinds 4, 6, 7 and 9: RowScope, LazyItemScope, the row's policy, LazyRow's arrangement, padding,
// weight, the box policy, semantics and the selection animation.
interface ip3
interface q32
class fr
class hp3
object gp3 {
    @JvmStatic
    fun a(arrangement: Any?, alignment: fr, composer: ComposerAdapter, changed: Int): hp3 = hp3()
}
class zz2(@JvmField val horizontal: Float, @JvmField val vertical: Float)
class pi(@JvmField val space: Float, @JvmField val rtlMirror: Boolean, @JvmField val alignment: mz0)
class h22(@JvmField val weight: Float, @JvmField val fill: Boolean) : Modifier {
    override fun apply(node: UiNode) {}
}
class ig2
object ut {
    @JvmStatic
    fun c(alignment: Any?, propagate: Boolean): ig2 = ig2()
}
object ww3 {
    @JvmStatic
    fun a(modifier: Modifier, merge: Boolean, properties: Fn1): Modifier = modifier
}
class u94
class tf(@JvmField val m: State<Any?>)
/** Animatable: d its state (m the value); f the target's state, and f(continuation, value) snapTo (value and target at once). */
class oe(@JvmField val d: tf) {
    @JvmField
    val f = MutableStateImpl(d.m.value, androidx.compose.runtime.structuralEqualityPolicy())

    @Suppress("UNCHECKED_CAST")
    fun f(continuation: sf0, value: Any?): Any? {
        (d.m as? androidx.compose.runtime.MutableState<Any?>)?.value = value
        f.value = value
        return Unit
    }
}
class f20(@JvmField val animatable: oe, @JvmField val target: Boolean, @JvmField val spec: u94, @JvmField val onSettled: Fn0,
          @JvmField val continuation: Any?) : Fn2 {
    override fun h(first: Any?, second: Any?): Any? = null
}
class nk0(@JvmField val kind: Byte, @JvmField val continuation: Any?, @JvmField val animatable: oe, @JvmField val spec: u94,
          @JvmField val target: Boolean) : Fn2 {
    override fun h(first: Any?, second: Any?): Any? = null
}

/** Animatable (b), and forwarders to UiBuilders' choice (c) and switch (g) rows. */
object t65 {
    /** The speed badge's IconButton content: the Filled.Speed icon. */
    @JvmField
    val k = Fn2 { composer, _ -> Icons.icon(nq1("Filled.Speed"), null, null, 0L, composer as ComposerAdapter, 0, 4); null }

    /** spring(damping, stiffness, visibilityThreshold) */
    @JvmStatic
    fun x(damping: Float, stiffness: Float, threshold: Any?, defaults: Int): u94 = u94()

    @JvmStatic
    fun b(initial: Float): oe = oe(tf(MutableStateImpl(initial, androidx.compose.runtime.structuralEqualityPolicy())))

    @JvmStatic
    fun c(title: String, entries: List<*>, selected: Any?, label: Fn1, onSelect: Fn1, help: String?, composer: ComposerAdapter, changed: Int, defaults: Int) =
        UiBuilders.choiceRow(title, entries, selected, label, onSelect, help, composer, changed, defaults)

    @JvmStatic
    fun g(title: String, checked: Boolean, onChange: Fn1, help: String?, composer: ComposerAdapter, changed: Int, defaults: Int) =
        UiBuilders.switchRow(title, checked, onChange, help, composer, changed, defaults)
}

// The unidentified app receivers of kinds 4 (the third top-bar action), 6/7 (search) and 9 (the
// animated selectable container): held, not run.
class h4
class x3(@JvmField val launcher: h4, @JvmField val state: MutableStateImpl, @JvmField val kind: Byte) : Fn0 {
    override fun a(): Any? = null
}
class dt3
class n71
class rt3
class fy3
class jy3(@JvmField val focus: fy3, @JvmField val state: st3, @JvmField val onChange: Fn1, @JvmField val kind: Byte) : Fn1 {
    override fun b(argument: Any?): Any? = null
}
class l52(@JvmField val content: Fn2, @JvmField val state: st3, @JvmField val kind: Byte) : Fn1 {
    override fun b(argument: Any?): Any? = null
}
class b64
class a71
class go1(@JvmField val current: b64, @JvmField val target: a71, @JvmField val kind: Byte) : Fn0 {
    override fun a(): Any? = null
}
class xr0(@JvmField val selected: Boolean, @JvmField val label: String, @JvmField val current: b64) : Fn1 {
    override fun b(argument: Any?): Any? = null
}
interface q80

// RangeQuery's receivers: the state holding an Animatable offset, and animateTo without frames
// (the value is its target at once).
class OffsetState(@JvmField val offset: oe)

object OffsetAnimations {
    @JvmStatic
    suspend fun animateTo(animatable: oe, target: Long) {
        (animatable.d.m as MutableStateImpl).value = target
    }
}
