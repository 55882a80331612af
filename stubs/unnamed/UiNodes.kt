package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation

/*
 * Stand-in for compose-ui node machinery that TableQuery reaches (its kinds 24, 27, 28 and
 * its default): node handles and their registry, modifier nodes, modifier elements, and the
 * composition local that holds the host view with its uri handler.
 */

interface NodeHandle

open class ActiveNode : NodeHandle {
    @JvmField var active = true

    // BoundMemberRef kind 0 (a focus/interaction node's change handler): the subscriptions
    // waiting and the current one, the owner they are started for, and the node's scope.
    @JvmField val pending = PackedSet()
    @JvmField var owner: Any? = null
    @JvmField var current: Subscription? = null
    /**
     * A Modifier.Node's coroutineScope is cancelled when the node detaches, but this scope runs
     * unconfined and nothing here cancels it, not even deactivate.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    fun activate() {
        active = true
    }

    fun deactivate() {
        active = false
    }

    fun scope(): CoroutineScope = scope
}

/**
 * androidx.collection's MutableScatterSet as kind 0 walks it: 8 one-byte slot markers per metadata
 * word (0x80 = empty) and a trailing sentinel word; this stand-in holds no elements.
 */
class PackedSet {
    @JvmField var elements = arrayOfNulls<Any>(7)
    @JvmField var metadata = longArrayOf(EMPTY, EMPTY)

    fun clear() {
        elements.fill(null)
        metadata.fill(EMPTY)
    }

    private companion object {
        const val EMPTY = -0x7f7f7f7f7f7f7f80L
    }
}

class Subscription

/** The task kind 0 starts per subscription (0 pending, 1 current); the library's body is unidentified. */
class SubscriptionTask(@JvmField val node: ActiveNode, @JvmField val subscription: Subscription, completion: Continuation<*>?, @JvmField val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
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

    // media3's Log, as DownloadNotificationUpdater's library code logs.
    @JvmStatic fun info(tag: String, message: String) = androidx.media3.common.util.Log.i(tag, message)
    @JvmStatic fun warn(tag: String, message: String) = androidx.media3.common.util.Log.w(tag, message)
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
