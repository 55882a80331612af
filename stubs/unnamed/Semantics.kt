package unnamed

/*
 * Stand-in for compose-ui semantics as the lambda classes reach it: Session is the
 * SemanticsPropertyReceiver, SemanticsKey a SemanticsPropertyKey, Bindings the property setters
 * (paneTitle, contentDescription, liveRegion, role), Binding their delegated property.
 */

open class SemanticsKey(@JvmField val name: String) : SemanticsPropertyKey()

class Binding(@JvmField val name: String) : tz1()

class Session : fx3 {
    // DelayedRequest's session overload launches through this.
    lateinit var launcher: Launcher

    @JvmField val values = LinkedHashMap<SemanticsKey, Any?>()

    override fun a(key: Any?, value: Any?) = put(key as SemanticsKey, value)

    fun put(key: SemanticsKey, value: Any?) {
        values[key] = value
    }
}

object SemanticsKeys {
    @JvmField val paneTitle = SemanticsKey("PaneTitle")
    @JvmField val contentDescription = SemanticsKey("ContentDescription")
    @JvmField val liveRegion = SemanticsKey("LiveRegion")
    @JvmField val role = SemanticsKey("Role")
    @JvmField val floatKey = SemanticsKey("TraversalIndex")
    @JvmField val u: SemanticsPropertyKey = floatKey
}

object Bindings {
    // The setters' delegated properties in the library's order; 13 is traversalIndex.
    @JvmField val bindings = Array(14) { Binding(if (it == 13) "TraversalIndex" else "property$it") }
    @JvmField val a: Array<out tz1> = bindings

    @JvmStatic fun e(receiver: fx3, text: String) = receiver.a(SemanticsKeys.contentDescription, text)

    @JvmStatic fun bindText(session: Session, text: String) = session.put(SemanticsKeys.paneTitle, text)

    /**
     * Compose's contentDescription setter stores a one-element list holding the text, while this
     * stub stores the bare String, and e does the same through the receiver.
     */
    @JvmStatic fun bindName(session: Session, text: String) = session.put(SemanticsKeys.contentDescription, text)

    @JvmStatic fun setMode(session: Session, mode: Int) = session.put(SemanticsKeys.liveRegion, mode)

    @JvmStatic fun setLimit(session: Session, role: Int) = session.put(SemanticsKeys.role, role)

    @JvmStatic fun attach(session: Session, role: Int) = session.put(SemanticsKeys.role, role)

    @JvmStatic fun bind(session: Session, role: Int) = session.put(SemanticsKeys.role, role)
}
