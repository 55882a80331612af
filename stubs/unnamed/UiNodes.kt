package unnamed

/*
 * Stand-in for compose-ui node machinery the merged lambdas reach (MoviesCallable 24, 27, 28 and
 * its default): node handles and their registry, modifier nodes, modifier elements, and the
 * composition local that holds the host view with its uri handler.
 */

interface NodeHandle

open class ActiveNode : NodeHandle {
    @JvmField var active = true
}

object NodeRegistry {
    @JvmField val nodes = HashSet<ActiveNode>()

    @JvmStatic fun unregister(node: ActiveNode) {
        nodes.remove(node)
    }
}

interface Node

open class ModifierNode : Node {
    @JvmField var detached = false
}

object Logger {
    // The library throws here: applying to a deactivated node is a bug.
    @JvmStatic fun warn(message: String): Nothing = throw IllegalStateException(message)
}

/** A modifier element; a Leaf is one composed from others. */
interface TreeItem

interface Leaf : TreeItem

class LocalKey

interface LocalValueScope {
    fun currentValue(key: LocalKey): Any?
}

object HostLocals {
    @JvmField val hostView = LocalKey()
}

interface HostView {
    val uriHandler: Any?
}

object LocalReader {
    @JvmStatic fun read(scope: LocalValueScope, key: LocalKey): Any? = scope.currentValue(key)
}
