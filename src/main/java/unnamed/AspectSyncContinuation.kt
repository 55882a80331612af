/*
 * A suspending coroutine body that animates one animatable in the shared targets toward its
 * matching target, chosen by kind; any kind other than 0, 1 or 2 takes the packed pair.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class AspectSyncContinuation(
    private val targets: AnimatedTargets,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> targets.primaryAnimatable.value.animateTo(targets.primaryTarget)
            1 -> targets.secondaryAnimatable.value.animateTo(targets.secondaryTarget)
            2 -> targets.colorAnimatable.value.animateTo(targets.colorTarget)
            else -> targets.packedAnimatable.value.animateTo(targets.packedTarget)
        }
    }
}
