package unnamed

/*
 * Stand-in for compose-ui semantics as the merged lambdas reach it: Session is the
 * SemanticsPropertyReceiver, ColumnKey a SemanticsPropertyKey, Bindings the property setters
 * (paneTitle, contentDescription, liveRegion, role), Binding their delegated property.
 */

open class ColumnKey(@JvmField val name: String) : ex3()

class Binding(@JvmField val name: String) : tz1()

class Session : fx3 {
    // DelayedRequest's session overload launches through this.
    lateinit var launcher: Launcher

    @JvmField val values = LinkedHashMap<ColumnKey, Any?>()

    override fun a(key: Any?, value: Any?) = put(key as ColumnKey, value)

    fun put(key: ColumnKey, value: Any?) {
        values[key] = value
    }
}

object Columns {
    @JvmField val paneTitle = ColumnKey("PaneTitle")
    @JvmField val contentDescription = ColumnKey("ContentDescription")
    @JvmField val liveRegion = ColumnKey("LiveRegion")
    @JvmField val role = ColumnKey("Role")
    @JvmField val floatKey = ColumnKey("TraversalIndex")
    @JvmField val u: ex3 = floatKey
}

object Bindings {
    // The setters' delegated properties in the library's order; 13 is traversalIndex.
    @JvmField val bindings = Array(14) { Binding(if (it == 13) "TraversalIndex" else "property$it") }
    @JvmField val a: Array<out tz1> = bindings

    @JvmStatic fun e(receiver: fx3, text: String) = receiver.a(Columns.contentDescription, text)

    @JvmStatic fun bindText(session: Session, text: String) = session.put(Columns.paneTitle, text)

    @JvmStatic fun bindName(session: Session, text: String) = session.put(Columns.contentDescription, text)

    @JvmStatic fun setMode(session: Session, mode: Int) = session.put(Columns.liveRegion, mode)

    @JvmStatic fun setLimit(session: Session, role: Int) = session.put(Columns.role, role)

    @JvmStatic fun attach(session: Session, role: Int) = session.put(Columns.role, role)

    @JvmStatic fun bind(session: Session, role: Int) = session.put(Columns.role, role)
}
