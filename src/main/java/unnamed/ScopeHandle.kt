package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The container's scope: one failed task does not cancel the others, and it lives as long as the app. */
class ScopeHandle : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default)
