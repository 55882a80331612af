/*
 * Acts as a suspend lambda over a CoroutineScope, scrolling the given ListPositionState to index 0
 * when invoked.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SuspendInvoker(val owner: ListPositionState, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every value of kind leads to the same scrollTo call with index 0.
        when (kind.toInt()) {
            0 -> ListPositionState.scrollTo(owner, 0)
            else -> ListPositionState.scrollTo(owner, 0)
        }
    }
}
