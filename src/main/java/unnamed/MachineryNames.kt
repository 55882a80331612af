/*
 * Thin adapters and helpers around standard Kotlin, kotlinx.coroutines, kotlinx.serialization and
 * immutable-collection types, each giving the rest of the program one type or call to use. None
 * keeps state except Counter's value and the shared empty list instance.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.selects.SelectClause1

// Kotlin library types that the job, list and serializer helpers use.

/** A coroutine context element, as kotlinx.coroutines' Job is one (CoroutineJob). */
interface BaseJob : CoroutineContext.Element

/** Job.children (CoroutineJob.iterator). */
interface JobIterator : Sequence<Job>

/** Deferred.onAwait (CoroutineJob.getValue); a holder, as the library's clause type is sealed. */
class ValueClause(@JvmField val clause: SelectClause1<Any?>)

/** The continuations Job.join and Deferred.await take (CoroutineJob). */
interface SuspendFrame : Continuation<Any?>

interface ResumeFrame : Continuation<Any?>

/** The stdlib's KMutableList marker: RemovableList is a Kotlin MutableList. */
interface IndexedCollection : kotlin.jvm.internal.markers.KMutableList

object CharArrays {
    @JvmStatic
    fun concatToString(chars: CharArray, start: Int, end: Int): String = chars.concatToString(start, end)
}

/** Ref.IntRef as RangeMapper's Regex.replace transform shares it (the stdlib's is final). */
class Counter {
    @JvmField
    var value = 0
}

/** A regex MatchResult as RangeMapper reads it: its range's first and last index. */
class Context2(@JvmField val match: MatchResult) {
    /**
     * IntRange.last is inclusive, so a three-character match starting at 0 gives a span of 0 to 2,
     * not 0 to 3.
     */
    fun range() = IndexSpan(match.range.first, match.range.last)
}

class IndexSpan(@JvmField val start: Int, @JvmField val end: Int)

/** The hash step of a data class's hashCode over a Float field (LevelIndicator). */
object yc3 {
    @JvmStatic
    fun a(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}

/** A favourite row as SwitchedFunction 2 writes it (ItemMark). */
interface WatchKey

/** A watch-history row as SwitchedFunction 3 upserts it (HistoryEntry). */
interface l25

/** A KSerializer as the map-entry descriptor reads it: d() is its descriptor (SwitchedFunction 5). */
interface uz1 : kotlinx.serialization.KSerializer<Any?> {
    fun d(): kotlinx.serialization.descriptors.SerialDescriptor = descriptor
}

/** buildClassSerialDescriptor's builder; a(builder, name, descriptor) adds an element. */
class h60(@JvmField val builder: kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) {
    companion object {
        @JvmStatic
        fun a(target: h60, name: String, descriptor: kotlinx.serialization.descriptors.SerialDescriptor) =
            target.builder.element(name, descriptor)
    }
}

/** The hash step of a data class's hashCode over a String field (FunctionReference). */
object HashUtils {
    @JvmStatic
    fun mix(hash: Int, multiplier: Int, value: String): Int = (hash + value.hashCode()) * multiplier
}

/** kotlin.jvm.internal.Reflection.renderLambdaToString. */
object LambdaRenderer {
    @JvmStatic
    fun render(function: kotlin.jvm.internal.FunctionBase<*>): String =
        kotlin.jvm.internal.Reflection.renderLambdaToString(function)
}

/** The stdlib's AbstractList, which kotlinx.collections.immutable's AbstractPersistentList extends. */
abstract class PersistentBase(unused: Int) : AbstractList<Any?>()

/** PersistentList.Builder: a mutable list that builds the persistent one. */
interface PersistentListBuilder : MutableList<Any?> {
    fun build(): PersistentListBase
}

/** The predicate PersistentList.removeAll takes. */
interface ListSource : (Any?) -> Boolean

/** ImmutableList.SubList: a view of fromIndex until toIndex of the source (the library's is not public). */
class SubList(private val source: List<Any?>, private val fromIndex: Int, toIndex: Int) : AbstractList<Any?>() {
    /**
     * Fixed when the view is built, so it does not follow later size changes of source.
     */
    override val size = toIndex - fromIndex

    init {
        // Accepts an empty view (fromIndex equal to toIndex, even at source.size) but not a
        // reversed or out-of-range one.
        if (fromIndex < 0 || toIndex > source.size || fromIndex > toIndex) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: ${source.size}")
        }
    }

    override fun get(index: Int): Any? {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
        // Index 0 of the view is fromIndex of the source; for example, fromIndex 2 and index 1
        // read source[3].
        return source[fromIndex + index]
    }
}

/** Kotlin's EmptyList: l is the one instance. */
class a21 private constructor() : AbstractList<Any?>(), RandomAccess {
    override val size get() = 0

    /**
     * Always throws, since no index is valid in a list of size 0.
     */
    override fun get(index: Int): Any? = throw IndexOutOfBoundsException("Empty list doesn't contain element at index $index.")

    companion object {
        // The only instance: the constructor is private, so every empty list from here is this
        // object.
        @JvmField
        val l = a21()
    }
}

/** Adds all of source to target (ChildListCollector's flatten). */
object x70 {
    @JvmStatic
    fun V(source: List<*>, target: ArrayList<Any?>) {
        // addAll appends in source order after target's existing elements.
        target.addAll(source)
    }
}

/** Compose's Applier as the change list's operations reach it (SetArgumentOp): apply runs block(node, value). */
interface Emitter : androidx.compose.runtime.Applier<Any?>

/** kotlin's IntArray.copyInto(destination, destinationOffset, startIndex, endIndex). */
object ArrayUtils {
    @JvmStatic
    fun copyInto(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
        // Reorders the parameters around the stdlib call, and endIndex is exclusive. For example,
        // startIndex 1, endIndex 3 and offset 0 copy source[1] and source[2] into destination[0]
        // and destination[1].
        source.copyInto(destination, destinationOffset, startIndex, endIndex)
    }
}
