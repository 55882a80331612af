package unnamed

// Stands in for compose animation-core's keyframes pieces (not served) that IndexedTableBuilder
// (KeyframesSpec.vectorize) reaches, with the androidx.collection int list and map in the shapes
// it reads them: an IntObjectMap's open-addressing arrays, a MutableIntList's content and size.

/** DurationBasedAnimationSpec: vectorize. */
interface TableBuilder {
    fun build(buildContext: BuildContext): IndexedTable?
}

/** The TwoWayConverter vectorize takes: resolver is its convertToVector. */
class BuildContext(@JvmField val resolver: ValueResolver)

fun interface ValueResolver {
    fun get(value: Any?): Any?
}

/** KeyframesSpecConfig: its keyframes by time and durationMillis (index). */
class TableHolder(@JvmField val table: IntKeyTable, @JvmField val index: Int)

/** An IntObjectMap's arrays: keys, values, and one control byte per slot (below 0x80 = used). */
class IntKeyTable(@JvmField val keyArray: IntArray, @JvmField val values: Array<Any?>, @JvmField val controlArray: LongArray, @JvmField val size: Int) {
    fun containsKey(key: Int): Boolean {
        // Scans every slot instead of probing by hash, which gives the same answer.
        for (i in keyArray.indices) {
            if (keyArray[i] == key && (controlArray[i shr 3] ushr ((i and 7) shl 3) and 0xFFL) < 0x80L) return true
        }
        return false
    }
}

/** MutableIntList. */
class GrowableIntList(capacity: Int) {
    @JvmField
    var content = IntArray(capacity)

    @JvmField
    var size = 0

    fun ensureCapacity(capacity: Int) {
        if (content.size < capacity) content = content.copyOf(maxOf(capacity, content.size * 3 / 2))
    }

    fun add(value: Int) {
        ensureCapacity(size + 1)
        content[size++] = value
    }
}

/** MutableIntObjectMap. */
class IntKeyMap(capacity: Int) {
    @JvmField
    val map = HashMap<Int, Any?>(capacity)

    fun put(key: Int, value: Any?) {
        map[key] = value
    }
}

/** KeyframeEntity: its value and easing. */
class Slot(@JvmField val key: Any?, @JvmField val value: Any?)

/** AnimationVector. */
class Key

/** The keyframe with its value as a vector. */
class ResolvedEntry(@JvmField val key: Key?, @JvmField val value: Any?)

/** VectorizedKeyframesSpec(timestamps, keyframes, durationMillis, arc mode). */
class IndexedTable(@JvmField val timestamps: GrowableIntList, @JvmField val keyframes: IntKeyMap, @JvmField val durationMillis: Int, @JvmField val mode: Any?)

/** ArcMode's default. */
object Defaults {
    @JvmField
    val EMPTY = Any()
}
