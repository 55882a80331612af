/*
 * Each target here takes the caller's continuation and returns whatever that step returns, and the
 * dispatch hands that on as its own result. ProviderRepository also exposes the content
 * repository's lazy, so a continuation can run it directly. EngineTask is the one concrete target:
 * a suspend function of a CoroutineScope that ignores the scope and calls only engine.prefetch().
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The targets of DispatchContinuation's kinds. The container (kind 0) and the engine task are the
// app's; nothing in the tree builds a target of kinds 2, 3 or 4, so those are the members the
// dispatch calls and no more.

/** The container as the content loader reaches it: load() gives the content repository, built on first use. */
interface ProviderRepository {
    /**
     * load() and earlyCenterValue reach the same lazy, so whichever runs first builds the
     * repository and the other gets that instance.
     */
    fun load(): CatalogRepository

    /** The content repository's own lazy (the one load() reads): ReferenceSyncContinuation runs it as its SyncTask. */
    val earlyCenterValue: Lazy<Any?>
}

/** A sync run with the caller's continuation; its result is the sync's outcome. */
interface SyncTask {
    fun run(continuation: Continuation<Any?>): Any?
}

/**
 * The content loader's work on the repository's dispatcher: kind 2 gives a sort key to every
 * name stored without one (CatalogRepository.prefetch).
 */
class EngineTask(val kind: Byte, completion: Continuation<*>?, val engine: CatalogRepository) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = engine.prefetch()
}

/** A step run with the caller's continuation; its result is the dispatch's result. */
interface PendingAction {
    fun run(continuation: Continuation<Any?>): Any?
}

interface RefreshJob {
    fun execute(continuation: Continuation<Any?>): Any?

    companion object {
        // The static form lets Java callers pass the job explicitly; it only forwards to the job's
        // own execute with the same continuation.
        @JvmStatic
        fun execute(job: RefreshJob, continuation: Continuation<Any?>): Any? = job.execute(continuation)
    }
}

/** A series whose info is fetched through store. */
interface ProviderApi {
    val store: Store
    val id: Long

    interface Store {
        fun getSeriesInfo(type: ContentType, id: Long, continuation: Continuation<Any?>): Any?
    }
}
