package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellableContinuation

/*
 * Stand-in for material3's TooltipState as DispatchContinuation kind 5 (its show()) reaches it:
 * show marks the tooltip shown and stores the continuation that dismissing it resumes. Nothing in
 * the tree builds one.
 */
interface PromptController {
    val state: State
    var continuation: CancellableContinuation<Any?>?

    interface State {
        val shown: MutableState<Boolean>
    }
}
