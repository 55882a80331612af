/*
 * Waits for a delay taken from a DelaySource by passing it, with the capture plan, to
 * CaptureWorker.wait, then finishes with Unit. All three kind values build and run the same logic.
 * h makes a fresh instance through s and starts it with u, and resumed marks whether the wait has
 * already been issued.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class DelayedCallContinuation(
    val worker: CaptureWorker,
    val plan: CapturePlanContext,
    val source: DelaySource,
    completion: sf0?,
    val kind: Byte,
) : SuspendLambdaBase(2, completion), Fn2 {

  /**
   * Set to true just before the wait is issued, so a later resume goes straight to completion
   * instead of waiting again.
   */
  var resumed: Boolean = false

  override fun h(receiver: Any?, completion: Any?): Any? {
    val done = Unit
    val scope = receiver as ah0
    val continuation = completion as sf0
    return when (kind.toInt()) {
      0 -> (s(continuation, scope) as DelayedCallContinuation).u(done)
      1 -> (s(continuation, scope) as DelayedCallContinuation).u(done)
      else -> (s(continuation, scope) as DelayedCallContinuation).u(done)
    }
  }

  /**
   * The new instance copies worker, plan, source and kind; the value passed in is not stored.
   */
  override fun s(completion: sf0, value: Any?): sf0 {
    when (kind.toInt()) {
      0 -> {
        val source = this.source
        return DelayedCallContinuation(worker, plan, source, completion, 0)
      }
      1 -> {
        val source = this.source
        return DelayedCallContinuation(worker, plan, source, completion, 1)
      }
      else -> {
        val source = this.source
        return DelayedCallContinuation(worker, plan, source, completion, 2)
      }
    }
  }

  override fun u(result: Any?): Any? {
    var outcome: Any? = Unit
    val source = this.source
    val plan = this.plan
    val worker = this.worker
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
          // delayMillis is read when the coroutine starts running, not when the instance is
          // created.
          val delayMillis = source.delayMillis
          val request = DelayRequest(delayMillis)
          this.resumed = true
          // The suspended marker is returned only when the wait suspends; if the wait finishes at
          // once, outcome stays Unit and the coroutine completes immediately.
          if (worker.wait(plan, request, this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }
      1 -> {
        val resumed = this.resumed
        // On resume, the result goes through ks0.I and Unit is returned, whatever value the wait
        // produced.
        if (resumed) {
          if (resumed) {
            ks0.I(result)
          } else {
            mz0.o("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          ks0.I(result)
          val delayMillis = source.delayMillis
          val request = DelayRequest(delayMillis)
          this.resumed = true
          if (worker.wait(plan, request, this) === suspended) {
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
          val delayMillis = source.delayMillis
          val request = DelayRequest(delayMillis)
          this.resumed = true
          if (worker.wait(plan, request, this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }
    }
  }
}
