/*
 * Runs one suspending call, chosen by kind, against target and reports completion to the given
 * continuation. b casts target to the type that kind expects and starts a fresh instance; u then
 * makes the call once, guarded by resumed. Kind 2 returns the action's own value, while the other
 * kinds return Unit when done. Kind 5 parks the coroutine on a cancellable continuation stored in
 * a PromptController until something resumes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CancellableContinuationImpl
import dev.melralix.iptv.data.local.AppDatabase

class DispatchContinuation(
    val kind: Byte,
    completion: sf0?,
    val target: Any?,
) : SuspendLambdaBase(1, completion), Fn1 {

  /**
   * Becomes true just before the call is made; on a later resume, u only passes the result through
   * ks0.I and finishes.
   */
  var resumed: Boolean = false

  override fun b(completion: Any?): Any? {
    val done = Unit
    val target = this.target
    val continuation = completion as sf0
    return when (kind.toInt()) {
      // A non-null target of the wrong type fails at this cast before any work starts.
      0 -> DispatchContinuation(0, continuation, target as ProviderRepository?).u(done)
      1 -> DispatchContinuation(1, continuation, target as AppDatabase?).u(done)
      2 -> DispatchContinuation(2, continuation, target as PendingAction?).u(done)
      3 -> DispatchContinuation(3, continuation, target as RefreshJob?).u(done)
      4 -> DispatchContinuation(4, continuation, target as ProviderApi?).u(done)
      else -> DispatchContinuation(5, continuation, target as PromptController?).u(done)
    }
  }

  override fun u(result: Any?): Any? {
    var outcome: Any? = Unit
    val target = this.target
    val suspended = COROUTINE_SUSPENDED
    when (kind.toInt()) {
      0 -> {
        val resumed = this.resumed
        if (resumed) {
          if (resumed) {
            ks0.I(result)
          } else {
            mz0.o("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          ks0.I(result)
          // load is called each time this kind starts; the engine's dispatcher and the engine
          // itself both go to wf2.l0 through EngineTask(2, null, engine).
          val engine = (target as ProviderRepository).load()
          this.resumed = true
          val taskOutcome = wf2.l0(engine.dispatcher, EngineTask(2, null, engine), this)
          if (taskOutcome === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }
      1 -> {
        val resumed = this.resumed
        if (resumed) {
          if (resumed) {
            ks0.I(result)
          } else {
            mz0.o("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          ks0.I(result)
          val database = target as AppDatabase
          this.resumed = true
          // If ensureCreated does not suspend, the coroutine completes right away with Unit.
          if (AppDatabase.ensureCreated(database, this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }
      2 -> {
        // This branch hands back the action's own result
        var value = result
        val resumed = this.resumed
        if (resumed) {
          if (resumed) {
            ks0.I(result)
          } else {
            mz0.o("call to 'resume' before 'invoke' with coroutine")
            value = null
          }
        } else {
          ks0.I(result)
          val action = target as PendingAction
          this.resumed = true
          // If run suspends, its suspended marker is returned as is; the later resume delivers the
          // action's value through result.
          value = action.run(this)
        }
        return value
      }
      3 -> {
        val resumed = this.resumed
        if (resumed) {
          if (resumed) {
            ks0.I(result)
          } else {
            mz0.o("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          ks0.I(result)
          val job = target as RefreshJob
          this.resumed = true
          if (RefreshJob.execute(job, this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }
      4 -> {
        val resumed = this.resumed
        if (resumed) {
          if (resumed) {
            ks0.I(result)
          } else {
            mz0.o("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          ks0.I(result)
          val api = target as ProviderApi
          val store = api.store
          val id = api.id
          this.resumed = true
          // Uses the store and id carried by the api object and always passes ContentType.SERIES.
          if (store.getSeriesInfo(ContentType.SERIES, id, this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }
      else -> {
        val resumed = this.resumed
        if (resumed) {
          if (resumed) {
            ks0.I(result)
          } else {
            mz0.o("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          ks0.I(result)
          val prompt = target as PromptController
          this.resumed = true
          // Suspends until the prompt resumes the stored continuation
          val continuation = CancellableContinuationImpl<Any?>(intercepted(), 1)
          // Cancellability is set up before the continuation is handed to the prompt.
          continuation.initCancellability()
          val state = prompt.state
          // The shown flag is raised and the continuation stored before getResult is called, so
          // whatever resumes the prompt finds a continuation waiting.
          state.shown.value = true
          prompt.continuation = continuation
          // getResult returns the suspended marker unless the continuation was already resumed; in
          // that case outcome stays Unit.
          if (continuation.getResult() === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }
    }
  }
}
