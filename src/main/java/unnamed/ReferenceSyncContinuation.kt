/*
 * Fills an AtomicReference from a settings value, then hands control to the repository's current
 * SyncTask and passes that task's result back unchanged.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import java.util.concurrent.atomic.AtomicReference

/**
 * Resolves settings.liveFormat, stores it in reference, then runs the sync task and returns that
 * task's result. label 0 starts, 1 resumes after the source, 2 resumes after the task.
 */
class ReferenceSyncContinuation(
    val reference: AtomicReference<Any?>,
    val settings: SettingsRepository,
    val repository: ProviderRepository,
    completion: sf0?,
) : SuspendLambdaBase(1, completion), Fn1 {

  var savedReference: AtomicReference<Any?>? = null
  var label: Byte = 0

  override fun b(completion: Any?): Any? {
    val continuation = completion as sf0
    val settings = this.settings
    val repository = this.repository
    return ReferenceSyncContinuation(reference, settings, repository, continuation).u(Unit)
  }

  override fun u(result: Any?): Any? {
    val suspended = COROUTINE_SUSPENDED
    var value = result
    val ref: AtomicReference<Any?>
    when (label.toInt()) {
      0 -> {
        ks0.I(result)
        val source = settings.liveFormat
        ref = reference
        savedReference = ref
        label = 1
        // If obtaining the value suspends, label 1 resumes with the value in result and continues
        // to the store below.
        value = ks0.l(source, this)
        if (value === suspended) return suspended
      }
      1 -> {
        ref = savedReference!!
        ks0.I(result)
      }
      2 -> {
        ks0.I(result)
        return result
      }
      else -> {
        mz0.o("call to 'resume' before 'invoke' with coroutine")
        return null
      }
    }
    ref.set(value)
    // The task is read from repository.earlyCenterValue only after the reference has been set; a
    // value of another type fails the cast.
    val task = repository.earlyCenterValue.value as SyncTask
    // The saved reference is cleared before label 2, because the label 2 branch only returns the
    // task's result.
    savedReference = null
    label = 2
    val outcome = task.run(this)
    if (outcome !== suspended) return outcome
    return suspended
  }
}
