/*
 * Stand-in for the parts of compose-ui that drive the real runtime on Android: the frame clock
 * (AndroidUiFrameClock), the global snapshot apply notifications (GlobalSnapshotManager) and the
 * window recomposer. Frames and notifications run as main-looper messages, which Robolectric runs.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object ComposeHost {
    private val main by lazy { Handler(Looper.getMainLooper()) }
    private var observing = false

    /** A frame is the next main-looper message. */
    private object FrameClock : MonotonicFrameClock {
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R =
            suspendCancellableCoroutine { continuation ->
                val frame = Runnable { continuation.resumeWith(runCatching { onFrame(System.nanoTime()) }) }
                // Posts a plain message stamped with System.nanoTime, where AndroidUiFrameClock
                // waits on a Choreographer frame.
                main.post(frame)
                continuation.invokeOnCancellation { main.removeCallbacks(frame) }
            }
    }

    /** A recomposer that runs on the main thread for as long as the owner's lifecycle scope. */
    @JvmStatic
    fun recomposer(owner: LifecycleOwner): Recomposer {
        // Each write posts its own message here, where compose-ui's GlobalSnapshotManager
        // coalesces pending ones.
        if (!observing) {
            observing = true
            // Writes outside a composition reach the recomposer once the global snapshot is
            // applied; compose-ui schedules that on the main thread after each write.
            Snapshot.registerGlobalWriteObserver { main.post { Snapshot.sendApplyNotifications() } }
        }
        val context = Dispatchers.Main + FrameClock
        val recomposer = Recomposer(context)
        owner.lifecycleScope.launch(context, CoroutineStart.UNDISPATCHED) { recomposer.runRecomposeAndApplyChanges() }
        return recomposer
    }
}
