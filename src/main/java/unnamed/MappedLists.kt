/*
 * Builds a sorted, read-only list view from small parts. Mapper is a one-argument function.
 * MappedListIterator passes every element it reads through its list's mapper. ModelAdapter
 * compares two items by applying its key mapper, then its order mapper, and comparing the results
 * as Comparable. ErrorReporter serves both as the identity Mapper held in Mapper.INSTANCE and as
 * an error sink that logs a warning. ModelList and ListCursor only delegate to the list and
 * iterator they wrap.
 */
package unnamed

/** A one-argument function, as Guava's transforming list (MappedList) applies it. */
interface Mapper {
    fun apply(o: Any?): Any?

    companion object {
        // Guava's natural ordering as ModelStore's sort order: values compare as themselves.
        @JvmField val INSTANCE: Mapper = ErrorReporter(0)
    }
}

/** Guava's TransformedListIterator over MappedList: each element read goes through the mapper; set and add are refused. */
class MappedListIterator(@JvmField val list: MappedList, @JvmField val backing: MutableListIterator<Any?>, @JvmField val kind: Byte) :
    MutableListIterator<Any?> by backing {
    /**
     * Only reads are changed here; hasNext, nextIndex and the other calls go straight to the
     * backing iterator, and set and add below throw, so writes never reach it.
     */
    override fun next(): Any? = list.mapper.apply(backing.next())

    override fun previous(): Any? = list.mapper.apply(backing.previous())

    override fun set(element: Any?) = throw UnsupportedOperationException()

    override fun add(element: Any?) = throw UnsupportedOperationException()
}

// ModelStore's pieces: Guava's Ordering.natural().onResultOf(key) (ModelAdapter) and the immutable
// list it sorts into (ModelList, cursor ListCursor).

/**
 * A merged lambda class: the sort key of ModelStore's items (kind 28; which key it reads is not
 * known, so it is the item itself) and the player's error sink (StreamPlayer's errorReporter), which
 * logs what the player could not show.
 */
class ErrorReporter(@JvmField val kind: Byte) : Mapper, ErrorHandler {
    override fun apply(o: Any?): Any? = o

    override fun report(error: Throwable) {
        android.util.Log.w("StreamPlayer", error)
    }
}

class ModelAdapter(@JvmField val key: ErrorReporter, @JvmField val order: Mapper) : Comparator<Any?> {
    /**
     * With identity mappers, comparing 3 and 5 gives 3.compareTo(5), which is negative; an item
     * that is not Comparable, or a null item, fails the cast and throws instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(first: Any?, second: Any?) =
        (order.apply(key.apply(first)) as Comparable<Any?>).compareTo(order.apply(key.apply(second)))
}

class ModelList(items: List<Any?>) : List<Any?> by items {
    companion object {
        @JvmField val EMPTY = ModelList(emptyList())
    }
}

class ListCursor(cursor: ListIterator<Any?>) : ListIterator<Any?> by cursor

object SharedStrings {
    const val DEFAULT = ""
}
