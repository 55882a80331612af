package unnamed

/*
 * Stand-ins for the Compose UI pieces the settings bodies (SettingsContent) reach under readable
 * names: Modifier types, padding, the column measure policy and spacing, node setters and
 * factories, the theme local, Text, HorizontalDivider, a container, ColumnScope, trailing content
 * and lifecycle-runtime-compose's dropUnlessResumed. Each joins the short-named stand-in it is.
 */

import android.view.Gravity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** A Modifier built from one apply function. */
fun interface UiModifier : Modifier

interface BaseModifier : UiModifier

object Modifiers {
    @JvmField
    val EMPTY: BaseModifier = bl2.l
}

/** padding$default: paddings add up, as chained padding modifiers do, and are set once on the view. */
object PaddingModifiers {
    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): UiModifier {
        val h = if (defaults and 1 != 0) 0f else horizontal
        val v = if (defaults and 2 != 0) 0f else vertical
        return padding(modifier, h, v, h, v)
    }

    @JvmStatic
    fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): UiModifier = padding(
        modifier, if (defaults and 1 != 0) 0f else start, if (defaults and 2 != 0) 0f else top,
        if (defaults and 4 != 0) 0f else end, if (defaults and 8 != 0) 0f else bottom,
    )

    private fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): UiModifier =
        if (modifier is Padding) Padding(modifier.base, modifier.start + start, modifier.top + top, modifier.end + end, modifier.bottom + bottom)
        else Padding(modifier, start, top, end, bottom)

    private class Padding(val base: Modifier, val start: Float, val top: Float, val end: Float, val bottom: Float) : UiModifier {
        override fun apply(node: UiNode) = kl.s0(base, start, top, end, bottom, 0).apply(node)
    }
}

/** MeasurePolicy; p80 is the column one. */
open class ColumnPolicy

/** Arrangement.spacedBy(space): the view stand-in stacks children without the space. */
class SpacedArrangement(@JvmField val space: Float, @JvmField val rtlMirror: Boolean, @JvmField val alignment: AlignmentLambda)

/** The alignment lambda of spacedBy (kind 5: top). */
class AlignmentLambda(@JvmField val kind: Byte)

object ColumnLayouts {
    @JvmStatic
    fun measurePolicy(arrangement: SpacedArrangement, alignment: er, composer: ComposerAdapter, changed: Int): ColumnPolicy =
        n80.a(arrangement, alignment, composer, changed)
}

/** z5's node setters and Alignment.Start. */
object LayoutKeys {
    @JvmField
    val SET_MEASURE_POLICY = z5.O
    @JvmField
    val SET_LOCALS = z5.N
    @JvmField
    val SET_KEY_HASH = z5.P
    @JvmField
    val SET_MODIFIER = z5.M
    @JvmField
    val START = er(Gravity.START)
}

object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: ComposerAdapter, modifier: Modifier): UiModifier = wf2.U(composer, modifier).let { it as? UiModifier ?: UiModifier(it::apply) }
}

object StringResources {
    @JvmStatic
    fun getString(id: Int, composer: ComposerAdapter): String = k64.o(id, composer)

    @JvmStatic
    fun getFormattedString(id: Int, args: Array<Any?>, composer: ComposerAdapter): String = k64.p(id, args, composer)
}

object ThemeLocals {
    @JvmField
    val LOCAL_THEME: CompositionLocalKey = vf2.a
}

/** The theme: its colour scheme and typography; tf2 extends it. */
open class ThemeData(@JvmField val colors: f80, @JvmField val typography: tf2.Typography)

/** TextStyle; in4 and the slider's TextStyle extend it. */
open class TypeStyle

object TextViews {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long, textAlign: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TypeStyle?, composer: ComposerAdapter,
        changed: Int, changed1: Int, defaults: Int,
    ) = Texts.text(text, modifier, color, fontSize, fontStyle, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
        style as in4?, composer, changed, changed1, defaults)
}

/** HorizontalDivider: a 1-pixel line in the outline colour. */
object Dividers {
    @JvmStatic
    fun divider(modifier: Modifier?, thickness: Float, color: Long, composer: ComposerAdapter, changed: Int, defaults: Int) {
        composer.Y(1650540564)
        // Material3's HorizontalDivider draws a line thickness dp high in color. This stub ignores
        // both arguments and always draws one pixel in a fixed colour, whatever the theme.
        UiNode.emit(composer, UiNode.LAYOUT, null, (modifier ?: bl2.l).then { node ->
            node.view.minimumHeight = 1
            node.view.setBackgroundColor(0xFFCAC4D0.toInt())
        }, null)
        composer.p(false)
    }
}

/** The container around the live-format chooser: a layout node holding its content. */
object Containers {
    @JvmStatic
    fun box(modifier: Modifier, elevation: Float, content: Fn2, composer: ComposerAdapter, changed: Int) {
        composer.Y(-1498858206)
        UiNode.emit(composer, UiNode.LAYOUT, null, modifier, content)
        composer.p(false)
    }
}

/** ColumnScope, which the section bodies only null-check. */
object ColumnContentScope : q80

/** A settings row's trailing slot; PROGRESS shows a progress indicator. */
class TrailingContent

object TrailingContents {
    @JvmField
    val PROGRESS = TrailingContent()
}

/** dropUnlessResumed: the callback runs only while the screen's lifecycle is resumed. */
object Callbacks {
    @JvmStatic
    fun rememberCallback(callback: Fn0, composer: ComposerAdapter, changed: Int): Fn0 {
        val owner = composer.j(ContentSetter.LOCAL_CONTEXT) as LifecycleOwner
        return Fn0 {
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) callback.a()
            Unit
        }
    }

    // PostDispatcher (unused) names its callbacks Callbacks too: it runs them at
    // once from API 35, else posts them through executor; nothing here is waiting on them.
    fun dispatchDirect() {
    }

    @JvmField
    val executor = java.util.concurrent.Executor { it.run() }

    fun fail(error: Throwable) {
    }
}
