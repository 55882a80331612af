/*
 * DrawTask runs an executor's single pending task and then clears it. InsetsCompat keeps a
 * WindowInsetsCompat that InsetsImpl rebuilds on refresh, from the platform insets and the last
 * root view it was given.
 */
package unnamed

import android.view.View
import android.view.WindowInsets
import androidx.activity.ComponentActivity
import androidx.core.view.WindowInsetsCompat

// The androidx.activity and androidx.core types that DrawSyncExecutor and WindowInsetsHelper use.

/** androidx.activity's ComponentActivity: stateHolder is its lazy fullyDrawnReporter. */
abstract class ActivityHolder : ComponentActivity() {
    /**
     * The ReadyFlag is created on the first read of stateHolder.value, not together with the
     * activity.
     */
    @JvmField
    val stateHolder: Lazy<ReadyFlag> = lazy { ReadyFlag() }
}

/** The next-frame task of ReportFullyDrawnExecutorImpl: runs the pending task, then clears it. */
class DrawTask(@JvmField val executor: DrawSyncExecutor, @JvmField val kind: Byte) : Runnable {
    override fun run() {
        // A null pending task makes the run a no-op, so running again after the task was cleared
        // does nothing.
        val task = executor.pendingTask ?: return
        task.run()
        executor.pendingTask = null
    }
}

/** androidx.core's WindowInsetsCompat as WindowInsetsHelper builds it; compat is the real one. */
class InsetsCompat private constructor(@JvmField val platform: WindowInsets, view: View?) {
    /**
     * Initialized before impl, so compat already exists when InsetsImpl receives this owner.
     */
    @JvmField
    var compat: WindowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(platform, view)

    @JvmField
    val impl = InsetsImpl(this)

    companion object {
        @JvmStatic
        fun from(insets: WindowInsets, view: View?) = InsetsCompat(insets, view)
    }
}

/** The compat's impl: it takes the root view, and refresh rebuilds the insets from it. */
class InsetsImpl(private val owner: InsetsCompat) {
    private var rootView: View? = null

    // WindowInsetsCompat.toWindowInsetsCompat(insets, rootView) sets the root insets itself.
    fun setRootWindowInsets(root: InsetsCompat?) {
    }

    fun copyRootViewBounds(view: View) {
        rootView = view
    }

    fun setRootView(view: View) {
        rootView = view
    }

    fun refresh() {
        // Until setRootView or copyRootViewBounds has been called, rootView is null and the
        // rebuild uses no view.
        owner.compat = WindowInsetsCompat.toWindowInsetsCompat(owner.platform, rootView)
    }
}
