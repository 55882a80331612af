/*
 * Kotlin shims for the composable bodies: callback interfaces, a holder around a CompositionLocal,
 * forwarders to l34 and LambdaMemo, and helpers that wrap one branch in its own replace group
 * opened with Y and closed with p(false).
 */
package unnamed

import androidx.compose.runtime.CompositionLocal

/** Function3 with an invoke method (Fn3). */
interface TriFunction : Fn3 {
    /**
     * Implementers write only invoke; the Fn3 entry point e forwards to it unchanged.
     */
    fun invoke(first: Any?, second: Any?, third: Any?): Any?

    override fun e(first: Any?, second: Any?, third: Any?): Any? = invoke(first, second, third)
}

/** A no-argument callback (Fn0). */
interface Callback0 : Fn0

/** A one-argument callback (Fn1). */
fun interface Callback1 : Fn1

/** KFunction, the type the remembered method references are cast through. */
interface CallableRef : CallableMarker

/** A CompositionLocal; UiComposer.consume reads the wrapped one. */
open class CompositionLocalKey(@JvmField val local: CompositionLocal<*>)

/** The runtime's Updater (set, flush): l34. */
object NodeUpdater {
    @JvmStatic
    fun set(block: Function2<*, *, *>, composer: ComposerAdapter, value: Any?) = l34.q(block, composer, value)

    @JvmStatic
    fun flush(composer: ComposerAdapter) = l34.o(composer)
}

/** The runtime's rememberComposableLambda (LambdaMemo.Q). */
object ComposableLambdas {
    @JvmStatic
    fun remember(key: Int, block: Any, composer: ComposerAdapter): ComposableContent = LambdaMemo.Q(key, block, composer)

    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: ComposerAdapter): ComposableContent = LambdaMemo.Q(key, block, composer)
}

/** The groups a `when` over states opens. */
object ComposerGroups {
    /** A branch that only reads a string: its own replace group around stringResource. */
    @JvmStatic
    fun groupString(composer: ComposerAdapter, key: Int, resId: Int, inner: ComposerAdapter, unused: Boolean): String {
        composer.Y(key)
        // Read inside the group, so anything it stores in slots belongs to that group.
        val text = k64.o(resId, inner)
        composer.p(false)
        return text
    }

    /** The exhaustive when's else: its empty group, then NoWhenBranchMatchedException to throw. */
    @JvmStatic
    fun invalidBranch(composer: ComposerAdapter, key: Int, unused: Boolean): RuntimeException {
        composer.Y(key)
        // The group is closed before the exception is made, so the groups stay balanced when the
        // caller throws it.
        composer.p(false)
        return NoWhenBranchMatchedException()
    }
}

/** PersistentCompositionLocalMap (CurrentLocalMap). */
abstract class LocalMap
