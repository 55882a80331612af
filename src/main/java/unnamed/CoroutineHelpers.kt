/*
 * Gathers short forwarding functions over kotlinx.coroutines flows, Kotlin collections and view
 * padding, so that Java and Kotlin callers reach them by fixed names. Each flow class wraps one
 * operator in a ValueFlow. MappedFlow turns raw DAO lists into maps and sets, CompositeFlow,
 * FlowCombine and MultiFlow merge flows, and HandledFlow, StartingFlow and FlowFilters handle
 * errors, first values and repeats. g74.m turns one sync step's exception into an Outcome.
 */
package unnamed

import android.database.sqlite.SQLiteException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

// Short names for kotlinx.coroutines and standard library calls.

typealias hb1 = Flow<Any?>
typealias ba1 = Flow<Any?>
typealias ob = SharedFlow<Any?>
/**
 * ObjectRef and BooleanRef are mutable boxes, which let a lambda change a variable of the code
 * that built it.
 */
typealias pj3 = Ref.ObjectRef<Any?>
typealias rj3 = Ref.BooleanRef

/** SharedFlow.collect from a hand-written continuation; it never returns normally. */
fun ob.a(collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? =
    suspend { collect(collector) }.startCoroutineUninterceptedOrReturn(continuation)

object b21 {
    @JvmField
    val l: Map<String, String> = emptyMap()
}

object s70 {
    /**
     * The set keeps the first occurrence of each element in input order; for example, [b, a, b]
     * gives [b, a].
     */
    @JvmStatic
    fun A0(items: Iterable<Any?>): Set<Any?> = items.toSet()

    @JvmStatic
    fun f0(list: List<*>): Any? = list.firstOrNull()

    /**
     * The sort is stable and returns a new list, so equal elements keep their input order and the
     * input is left untouched.
     */
    @JvmStatic
    fun <T> t0(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)
}

object Clocks {
    @JvmField
    val systemTime: () -> Long = System::currentTimeMillis
}

/**
 * In n, coroutineScope returns only once the launched job has finished. A failure in the block is
 * rethrown from the call rather than returned inside the Job.
 */
object lo {
    /** HorizontalDivider. */
    @JvmStatic
    fun f(modifier: Modifier?, thickness: Float, color: Long, composer: ComposerAdapter, changed: Int, defaults: Int) =
        Dividers.divider(modifier, thickness, color, composer, changed, defaults)

    // Runs the block in a job of its own and gives that job once it has finished.
    suspend fun n(block: suspend CoroutineScope.() -> Unit): Job = coroutineScope { launch(block = block).also { it.join() } }
}

/**
 * Catch clauses are tried from top to bottom, so cancellation and an account change are rethrown
 * before the Exception clause could turn them into a Failure. A Throwable that is not an Exception
 * passes through uncaught. For example, a SQLiteException during a step gives
 * Failure(DatabaseError), and the caller gets a value instead of an exception.
 */
object g74 {
    /**
     * Runs a sync step: its value as Success, its error as Failure. Cancellation and an account
     * change pass through, as they end the whole run.
     */
    suspend fun m(block: suspend () -> Any?): Outcome = try {
        Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: AccountChangedException) {
        throw e
    } catch (e: ContentErrorException) {
        Failure(e.error)
    } catch (e: ResponseException) {
        Failure(ContentError(e, e.error.message))
    } catch (e: SQLiteException) {
        Failure(DatabaseError(e))
    } catch (e: Exception) {
        Failure(UnexpectedError(e))
    }
}

object ab1 {
    /**
     * transformLatest cancels the running transform when a new value arrives, so for values A then
     * B in quick succession only B's transform is sure to finish.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun a(flow: Flow<Any?>, transform: suspend (FlowCollector<Any?>, Any?) -> Unit): Flow<Any?> =
        flow.transformLatest { transform(this, it) }
}

object kl {
    // foundation's padding modifiers, as view padding in dp.

    /** PaddingValues(horizontal, vertical) */
    @JvmStatic
    fun Q(horizontal: Float, vertical: Float, defaults: Int): zz2 = zz2(horizontal, vertical)

    /** padding(horizontal, vertical) */
    @JvmStatic
    fun p0(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.then { node -> pad(node, horizontal, vertical, horizontal, vertical) }

    /** AnimatedVisibility(state, modifier, enter, exit, label, content): shown while the state's target is true, at once. */
    @JvmStatic
    fun G(state: MutableTransitionState, modifier: Modifier, enter: EnterTransition, exit: Any?, label: String?, content: Fn3, composer: ComposerAdapter, changed: Int) {
        val visible = state.c.value == true
        composer.Y(if (visible) 1 else 2)
        if (visible) UiNode.emit(composer, UiNode.LAYOUT, null, modifier) { c, _ -> content.e(null, c, 0) }
        composer.p(false)
    }

    /** padding(all) */
    @JvmStatic
    fun o0(modifier: Modifier, all: Float): Modifier = modifier.then { node -> pad(node, all, all, all, all) }

    /** padding(start, top, end, bottom); a set bit of defaults leaves that side at 0. */
    @JvmStatic
    fun s0(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier {
        // Bits 1, 2, 4 and 8 of defaults zero start, top, end and bottom. For example, defaults 5
        // with sides 8, 4, 8, 4 pads 0, 4, 0, 4.
        val s = if (defaults and 1 != 0) 0f else start
        val t = if (defaults and 2 != 0) 0f else top
        val e = if (defaults and 4 != 0) 0f else end
        val b = if (defaults and 8 != 0) 0f else bottom
        return modifier.then { node -> pad(node, s, t, e, b) }
    }

    /**
     * Each padding modifier sets all four paddings of the node's view at once.
     */
    private fun pad(node: UiNode, start: Float, top: Float, end: Float, bottom: Float) {
        // Values are multiplied by the display density and truncated by toInt, so 16 at density
        // 2.75 gives 44 px. setPaddingRelative places start and end by layout direction.
        val density = node.view.resources.displayMetrics.density
        node.view.setPaddingRelative((start * density).toInt(), (top * density).toInt(), (end * density).toInt(), (bottom * density).toInt())
    }
}

/** flowOf(value). */
class StaticFlow(val value: Any?, val kind: Byte) : ValueFlow(flowOf(value))

typealias ConstantFlow = StaticFlow

/**
 * The merged map of the observed lists: 0 a stored sort choice to a SortOrder, 2 to a GridSortOrder,
 * 6 refresh records to refresh times by type, 7 channel counts to counts by category, 3/4/5/10 a
 * list to a set, 9 hidden categories to the hidden live group ids.
 */
class MappedFlow(val upstream: Flow<Any?>, val kind: Byte) : Flow<Any?> by upstream.map({
    /**
     * The conversion is fixed by kind. Kinds not listed, such as 1 or 7, fall to the last branch
     * and must carry CategoryCount lists.
     */
    when (kind.toInt()) {
        0 -> SortKeys.parse(it as String?)
        // A stored name that matches no GridSortOrder entry, or null, falls back to ADDED.
        2 -> GridSortOrder.entries.firstOrNull { phase -> phase.name == it } ?: GridSortOrder.ADDED
        // associate keeps the last entry for each key, so with two records of one type the later
        // record's time wins.
        6 -> (it as List<RefreshRecord>).associate { record -> record.type to record.refreshedAt }
        // The pinned live group ids as a set, and the live sort choices by list (EntryListBuilder's inputs);
        // the hidden movie, series and live channel ids as sets (ScreenFlowBuilder's home).
        3, 4, 5, 10 -> (it as List<Any?>).toSet()
        // The ids of the hidden live groups (ScreenFlowBuilder's categories).
        9 -> (it as List<HiddenCategory>).filter { category -> category.type == ContentType.LIVE }.map { category -> category.categoryId }.toSet()
        // A leading "live:" is dropped, so "live:favorites" becomes FavoritesType and "live:12"
        // becomes CategoryKey("12"); a key without the prefix is used whole.
        11 -> (it as List<SortChoice>).associate { choice ->
            val id = choice.listKey.removePrefix("live:")
            (if (id == "favorites") FavoritesType else CategoryKey(id)) to SortKeys.parse(choice.sort)
        }
        else -> (it as List<CategoryCount>).associate { count -> count.categoryId to count.count }
    }
})

// Flow operators that give a ValueFlow, as ScreenFlowBuilder holds its flows.

typealias ValueCollector = FlowCollector<Any?>

object Flows {
    @JvmStatic
    suspend fun emitAll(collector: FlowCollector<Any?>, flow: Flow<Any?>) = collector.emitAll(flow)
}

/** combine of two flows (kind 0). */
class CompositeFlow(first: Flow<Any?>, second: Flow<Any?>, merge: (Any?, Any?) -> Any?, val kind: Byte) :
    ValueFlow(combine(first, second) { a, b -> merge(a, b) })

/**
 * As with two flows, merge first runs once every flow has emitted a value, then again with the
 * latest values whenever any of them emits.
 */
object FlowCombine {
    @JvmStatic
    fun combine(first: Flow<Any?>, second: Flow<Any?>, third: Flow<Any?>, merge: (Any?, Any?, Any?) -> Any?): ValueFlow =
        ValueFlow(kotlinx.coroutines.flow.combine(first, second, third) { a, b, c -> merge(a, b, c) })
}

/** combine of many flows (kind 7). */
class MultiFlow(flows: Array<ValueFlow>, merge: (Array<Any?>) -> Any?, val kind: Byte) :
    ValueFlow(combine(*flows) { values -> merge(values) })

/** catch: the handler emits in place of the failed flow (kind 1). */
class HandledFlow(flow: Flow<Any?>, handler: suspend (FlowCollector<Any?>, Throwable) -> Unit, val kind: Byte) :
    ValueFlow(flow.catch { handler(this, it) })

/** onStart. */
class StartingFlow(action: suspend (FlowCollector<Any?>) -> Unit, flow: Flow<Any?>) : ValueFlow(flow.onStart { action(this) })

/** A flow handed on unchanged. */
class WrappedFlow(flow: Flow<Any?>, val kind: Byte) : ValueFlow(flow)

object FlowOps {
    /** ab1.a: the body runs again for each new value. */
    @JvmStatic
    fun switchMap(flow: Flow<Any?>, transform: suspend (FlowCollector<Any?>, Any?) -> Unit): ValueFlow = ValueFlow(ab1.a(flow, transform))
}

/**
 * distinctUntilChanged drops only consecutive equal values, so 1, 1, 2, 1 emits 1, 2, 1.
 */
object FlowFilters {
    @JvmStatic
    fun distinct(flow: Flow<Any?>): ValueFlow = ValueFlow(flow.distinctUntilChanged())
}
