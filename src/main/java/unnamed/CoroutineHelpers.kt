package unnamed

import android.database.sqlite.SQLiteException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

// Coroutine and flow names of kotlinx.coroutines and the standard library as the code calls them.

typealias sg0 = CoroutineDispatcher
typealias fa4 = Job
typealias ix1 = Job
typealias hb1 = Flow<Any?>
typealias ba1 = Flow<Any?>
typealias ob = SharedFlow<Any?>
typealias pj3 = Ref.ObjectRef<Any?>
typealias rj3 = Ref.BooleanRef

/** SharedFlow.collect from a hand-written continuation; it never returns normally. */
fun ob.a(collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? =
    suspend { collect(collector) }.startCoroutineUninterceptedOrReturn(continuation)

object bt0 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}

fun Job.b(cause: CancellationException?) = cancel(cause)

object b21 {
    @JvmField
    val l: Map<String, String> = emptyMap()
}

object s70 {
    @JvmStatic
    fun A0(items: Iterable<Any?>): Set<Any?> = items.toSet()

    @JvmStatic
    fun f0(list: List<*>): Any? = list.firstOrNull()

    @JvmStatic
    fun <T> t0(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)
}

object Clocks {
    @JvmField
    val systemTime: () -> Long = System::currentTimeMillis
}

object lo {
    /** HorizontalDivider under this merged name. */
    @JvmStatic
    fun f(modifier: el2?, thickness: Float, color: Long, composer: mg1, changed: Int, defaults: Int) =
        Dividers.divider(modifier, thickness, color, composer, changed, defaults)

    // Runs the block in a job of its own and gives that job once it has finished.
    suspend fun n(block: suspend CoroutineScope.() -> Unit): Job = coroutineScope { launch(block = block).also { it.join() } }
}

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
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun a(flow: Flow<Any?>, transform: suspend (FlowCollector<Any?>, Any?) -> Unit): Flow<Any?> =
        flow.transformLatest { transform(this, it) }
}

object kl {
    @JvmStatic
    fun Y(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()

    // Stand-in members, merged into this class: foundation's padding modifiers, as view padding in dp.

    /** PaddingValues(horizontal, vertical) */
    @JvmStatic
    fun Q(horizontal: Float, vertical: Float, defaults: Int): zz2 = zz2(horizontal, vertical)

    /** padding(horizontal, vertical) */
    @JvmStatic
    fun p0(modifier: el2, horizontal: Float, vertical: Float): el2 = modifier.P { node -> pad(node, horizontal, vertical, horizontal, vertical) }

    /** AnimatedVisibility(state, modifier, enter, exit, label, content): shown while the state's target is true, at once. */
    @JvmStatic
    fun G(state: ap2, modifier: el2, enter: d31, exit: Any?, label: String?, content: tf1, composer: mg1, changed: Int) {
        val visible = state.c.value == true
        composer.Y(if (visible) 1 else 2)
        if (visible) UiNode.emit(composer, UiNode.LAYOUT, null, modifier) { c, _ -> content.e(null, c, 0) }
        composer.p(false)
    }

    /** padding(all) */
    @JvmStatic
    fun o0(modifier: el2, all: Float): el2 = modifier.P { node -> pad(node, all, all, all, all) }

    /** padding(start, top, end, bottom); a set bit of defaults leaves that side at 0. */
    @JvmStatic
    fun s0(modifier: el2, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): el2 {
        val s = if (defaults and 1 != 0) 0f else start
        val t = if (defaults and 2 != 0) 0f else top
        val e = if (defaults and 4 != 0) 0f else end
        val b = if (defaults and 8 != 0) 0f else bottom
        return modifier.P { node -> pad(node, s, t, e, b) }
    }

    private fun pad(node: UiNode, start: Float, top: Float, end: Float, bottom: Float) {
        val density = node.view.resources.displayMetrics.density
        node.view.setPaddingRelative((start * density).toInt(), (top * density).toInt(), (end * density).toInt(), (bottom * density).toInt())
    }
}

/** flowOf(value). */
class StaticFlow(val value: Any?, val kind: Byte) : Flow<Any?> by flowOf(value)

/**
 * The merged map of the observed lists: 0 a stored sort choice to a SortOrder, 2 to a Phase,
 * 6 refresh records to refresh times by type, 7 channel counts to counts by category.
 */
class MappedFlow(val upstream: Flow<Any?>, val kind: Byte) : Flow<Any?> by upstream.map({
    when (kind.toInt()) {
        0 -> SortKeys.parse(it as String?)
        2 -> Phase.entries.firstOrNull { phase -> phase.name == it } ?: Phase.ADDED
        6 -> (it as List<RefreshRecord>).associate { record -> record.type to record.refreshedAt }
        // The pinned live group ids as a set, and the live sort choices by list (EntryListBuilder's inputs).
        10 -> (it as List<Any?>).toSet()
        11 -> (it as List<SortChoice>).associate { choice ->
            val id = choice.listKey.removePrefix("live:")
            (if (id == "favorites") FavoritesType else CategoryKey(id)) to SortKeys.parse(choice.sort)
        }
        else -> (it as List<CategoryCount>).associate { count -> count.categoryId to count.count }
    }
})
