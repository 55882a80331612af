package unnamed

// Stands in for the Compose internals that ActionFunction's slider dot and SetArgumentOp reach:
// material3's draw scope, colour and dot, and the runtime's change-list operation (internal and
// sealed in the library). Only the members those files call; nothing is drawn.

/** DrawScope: dp is Dp.toPx, drawBar drawCircle. */
abstract class Chart {
    fun dp(value: Float): Float = value

    companion object {
        @JvmStatic
        fun drawBar(scope: Chart, color: Long, radius: Float, center: Long, style: Any?, mask: Int) {
        }
    }
}

/** A Color's packed value. */
class PackedColor(@JvmField val value: Long)

/** changelist.Operation: (ints, objects, default mask); execute runs it on the applier. */
abstract class ArgumentOp(@JvmField val ints: Int, @JvmField val objects: Int, mask: Int) {
    abstract fun execute(frame: Frame, emitter: Emitter, scope: Scope, environment: Environment, context: Context)
}

/** The operation's arguments: get(i) is its i-th object. */
class Frame(@JvmField val values: Array<Any?>) {
    fun get(index: Int): Any? = values[index]
}

/** SlotWriter. */
class Scope

/** RememberManager. */
class Environment

/** OperationErrorContext. */
class Context

/**
 * kotlinx-serialization-json's internal JsonTreeEncoder (not public): the tree content a map
 * encoder fills through putValue, with its Json, the consumer of the finished node and a label.
 */
abstract class MapWriter(@JvmField val config: Config, @JvmField val nodeConsumer: Invokable, @JvmField val label: Byte) {
    @JvmField
    protected val content = LinkedHashMap<String, kotlinx.serialization.json.JsonElement>()

    abstract fun getResult(): kotlinx.serialization.json.JsonElement

    abstract fun putValue(key: String, value: kotlinx.serialization.json.JsonElement)
}
