package unnamed

/** A one-argument function, as Guava's transforming list (MappedList) applies it. */
interface Mapper {
    fun apply(o: Any?): Any?
}

/** Guava's TransformedListIterator over MappedList: each element read goes through the mapper; set and add are refused. */
class MappedListIterator(@JvmField val list: MappedList, @JvmField val backing: MutableListIterator<Any?>, @JvmField val kind: Byte) :
    MutableListIterator<Any?> by backing {
    override fun next(): Any? = list.mapper.apply(backing.next())

    override fun previous(): Any? = list.mapper.apply(backing.previous())

    override fun set(element: Any?) = throw UnsupportedOperationException()

    override fun add(element: Any?) = throw UnsupportedOperationException()
}
