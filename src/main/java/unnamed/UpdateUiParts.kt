/*
 * Turns a Lifecycle into a StateFlow of its current state, shared per Lifecycle through a weak
 * map, and reads the composition's hosting activity as that lifecycle's owner. On the flow side,
 * CollectJob copies each value of a flow into a snapshot MutableValue that a composable reads, and
 * ValueFlow reads a StateFlow's current value directly. FlowWrapper and CallbackBlock make a
 * one-value flow from a block. The remaining objects forward to standard collection, string,
 * parsing and exception helpers.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// The kotlin, coroutines, compose runtime and lifecycle calls that UpdateUiUtils makes.

/** Function3 as groupUniqueIds' row factory. */
fun interface TriMapper {
    fun apply(first: Any?, second: Any?, third: Any?): Any?
}

/** kotlin.Pair as groupUniqueIds returns it. */
class ListPair(@JvmField val first: List<*>, @JvmField val second: List<*>)

/** Composer.Empty's type as UpdateUiUtils compares with it (EmptyMarker extends it). */
abstract class EmptySlot

object RememberSlots {
    @JvmField
    val EMPTY: EmptySlot = ComposerCompanion.EMPTY
}

/** A State as the dialogs read it. */
class ObservedState(private val state: State<*>) {
    fun getValue(): Any? = state.value
}

/** Lifecycle.Event as LifecycleEventEffect takes it. */
enum class LifecycleEvent(@JvmField val event: Lifecycle.Event) { ON_RESUME(Lifecycle.Event.ON_RESUME) }

/** The lifecycle's current state as a StateFlow, kept by an observer. */
class StateStream(lifecycle: Lifecycle) : StateFlow<Any?> by MutableStateFlow<Any?>(LifecycleState(lifecycle.currentState)).also({ flow ->
    lifecycle.addObserver(LifecycleEventObserver { _, _ -> flow.value = LifecycleState(lifecycle.currentState) })
})

/** A LifecycleOwner as the dialogs read it: currentStateFlow holds its state flow, made on first read. */
class LifecycleOwnerRef(private val owner: LifecycleOwner) {
    // Each call makes a new LifecycleRef, but its lazy flow comes from the shared map, so every
    // read for one lifecycle gets the same StateStream.
    fun getLifecycle(): LifecycleRef = LifecycleRef(owner.lifecycle)
}

class LifecycleRef(lifecycle: Lifecycle) {
    /**
     * The map lookup waits until the first read of value; later reads of this Lazy return the same
     * StateStream without consulting the map.
     */
    @JvmField
    val currentStateFlow: Lazy<StateStream> = lazy { streams.getOrPut(lifecycle) { StateStream(lifecycle) } }

    private companion object {
        /**
         * Keys are held weakly, so an entry does not by itself keep a finished activity's
         * Lifecycle reachable.
         */
        val streams = java.util.WeakHashMap<Lifecycle, StateStream>()
    }
}

object LifecycleLocals {
    /** LocalLifecycleOwner: the activity that hosts the composition. */
    @JvmField
    val LOCAL_LIFECYCLE_OWNER = OwnerLocal
}

/** Reads the hosting activity as a LifecycleOwnerRef (ComposerScope.consume). */
object OwnerLocal : DerivedLocal {
    /**
     * The context local must be a LifecycleOwner; any other context makes the cast throw
     * ClassCastException.
     */
    override fun read(composer: ComposerScope): Any? = LifecycleOwnerRef(composer.consume(ContentSetter.LOCAL_CONTEXT) as LifecycleOwner)
}

/** A composition local read from another one. */
interface DerivedLocal {
    fun read(composer: ComposerScope): Any?
}

object AndroidLocals {
    @JvmField
    val LOCAL_CONTEXT: Any = ContentSetter.LOCAL_CONTEXT
}

object ComposeFailures {
    /** The exhaustive when's else in a composable: its group, then the exception to throw. */
    @JvmStatic
    fun unexpectedGroup(composer: ComposerScope, key: Int, unused: Boolean): RuntimeException =
        ComposerGroups.invalidBranch(composer, key, unused)
}

/** A StateFlow's value holder as collectAsMutableValue reads it (currentValue.getValue()). */
open class DataFlow(@JvmField val flow: Flow<Any?>)

/**
 * A flow as ScreenFlowBuilder's operators give it; collectAsMutableValue reads a StateFlow's value
 * through it.
 */
open class ValueFlow(flow: Flow<Any?>) : DataFlow(flow), Flow<Any?> by flow {
    /**
     * Reading currentValue casts the wrapped flow to StateFlow, so it may only be read when the
     * flow is one. The value is taken on the first read and cached by the lazy, so later reads do
     * not follow the flow.
     */
    @JvmField
    val currentValue: Lazy<Any?> = lazy { (flow as StateFlow<Any?>).value }
}

/** A snapshot MutableState. */
interface MutableValue {
    fun getValue(): Any?

    fun setValue(value: Any?)
}

enum class EqualityPolicies { DEFAULT }

class SnapshotValue(initial: Any?, policy: EqualityPolicies) : MutableValue {
    /**
     * With structural equality, setting a value equal by equals to the current one does not notify
     * readers.
     */
    private val state = mutableStateOf(initial, structuralEqualityPolicy())

    override fun getValue(): Any? = state.value

    override fun setValue(value: Any?) {
        state.value = value
    }
}

/** EmptyCoroutineContext as produceState's key. */
object EmptyContext

/** produceState's collector: each value of flow goes into target. */
class CollectJob(@JvmField val flow: DataFlow, @JvmField val target: MutableValue, completion: Continuation<Any?>?, @JvmField val kind: Byte) :
    SuspendBlock(2, completion) {
    override fun create(completion: Continuation<*>, value: Any?): Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") CollectJob(flow, target, completion as Continuation<Any?>, kind)

    /**
     * collect suspends for as long as the flow emits. Each emission replaces target's value, so
     * readers see only the latest value.
     */
    override suspend fun run(): Any? = flow.flow.collect { value -> target.setValue(value) }
}

/** flow { emit(block()) } as asFlow builds it: the block and the flow's collector. */
class CallbackBlock(@JvmField val block: () -> Any?, completion: Any?) {
    /**
     * The block runs once per collection, so collecting the flow twice calls it twice.
     */
    suspend fun emitTo(collector: FlowCollector<Any?>) = collector.emit(block.invoke())
}

/** SafeFlow over its block. */
class FlowWrapper(@JvmField val block: CallbackBlock, @JvmField val kind: Byte) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = block.emitTo(collector)
}

object CollectionBuilders {
    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

    @JvmStatic
    fun listOf(value: Any?): List<Any?> = kotlin.collections.listOf(value)
}

object Iterables {
    @JvmStatic
    fun toList(items: Iterable<*>): List<Any?> = items.toList()
}

/**
 * Lets a caller presize its result: a Collection gives its own size and any other Iterable gives
 * the caller's default. For example, a list of 3 gives 3, while a plain Iterable with default 10
 * gives 10.
 */
object CollectionSizes {
    /** collectionSizeOrDefault. */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

object StringTools {
    @JvmStatic
    fun trim(text: String): CharSequence = text.trim()

    /**
     * The text is split at every one of the given characters, and empty pieces are kept: "1,2,,3"
     * split on ',' gives "1", "2", "" and "3".
     */
    @JvmStatic
    fun split(text: String, separators: CharArray): List<String> = text.split(*separators)
}

object IntParsing {
    /**
     * Text that is not a decimal Int gives null instead of throwing, such as " 7" with a space or
     * "3000000000", which is beyond Int's range.
     */
    @JvmStatic
    fun toIntOrNull(text: String): Int? = text.toIntOrNull()
}

object WhenBranches {
    @JvmStatic
    fun noMatch(): Nothing = throw NoWhenBranchMatchedException()
}

object Failures {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

/**
 * The copy always starts at source index 0. For example, offset 2 and end 3 copy source[0], [1]
 * and [2] into destination[2], [3] and [4].
 */
object ArrayCopy {
    /** copyInto$default with only the end given: from index 0 to the same place. */
    @JvmStatic
    fun copyIntoDefault(destinationOffset: Int, endIndex: Int, mask: Int, source: Array<Any?>, destination: Array<Any?>): Array<Any?> =
        source.copyInto(destination, destinationOffset, 0, endIndex)

    @JvmStatic
    fun copyInto(destinationOffset: Int, startIndex: Int, endIndex: Int, source: Array<Any?>, destination: Array<Any?>): Array<Any?> =
        source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

object EmptyList {
    @JvmField
    val INSTANCE: List<Any?> = emptyList()
}
