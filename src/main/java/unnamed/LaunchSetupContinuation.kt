/*
 * Starts launch-time watchers in the given scope, then collects events with a LaunchEventCollector
 * built from the shared stores. SessionWatcher and the collector receive the same pj3 and rj3
 * objects. SettingsWatcher is launched only when settings is non-null. h ignores u's return and
 * always returns the suspended marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class LaunchSetupContinuation(
    val settings: LaunchSettings?,
    val session: SessionStore,
    val storage: StorageState,
    val playlist: PlaylistSession,
    val events: ob,
    val catalog: CatalogStore,
    val tracker: SubtitleTracker,
    val cache: TimeshiftCache,
    val resolver: PlaybackResolver,
    val observer: ConnectivityObserver,
    completion: sf0?,
) : SuspendLambdaBase(2, completion), Fn2 {

  /**
   * True once collection has begun; any resume after that ends in KotlinNothingValueException.
   */
  var started: Boolean = false
  var savedScope: Any? = null

  override fun h(receiver: Any?, completion: Any?): Any? {
    val scope = receiver as ah0
    (s(completion as sf0, scope) as LaunchSetupContinuation).u(Unit)
    return COROUTINE_SUSPENDED
  }

  override fun s(completion: sf0, value: Any?): sf0 {
    val resolver = this.resolver
    val observer = this.observer
    val created = LaunchSetupContinuation(settings, session, storage, playlist, events, catalog, tracker, cache, resolver, observer, completion)
    created.savedScope = value
    return created
  }

  override fun u(result: Any?): Any? {
    val scope = savedScope as ah0?
    val started = this.started
    if (started) {
      if (!started) {
        mz0.o("call to 'resume' before 'invoke' with coroutine")
        return null
      }
      // Collecting the events never completes normally
      ks0.I(result)
      throw KotlinNothingValueException()
    }
    ks0.I(result)
    val objectRef = pj3()
    val valueRef = rj3()
    val playlist = this.playlist
    wf2.S(scope, null, SessionWatcher(session, playlist, objectRef, valueRef, null, 1), 1)
    val settings = this.settings
    if (settings != null) {
      wf2.S(scope, null, SettingsWatcher(settings, playlist, null, 2), 3)
    }
    // The collector gets the scope through LaunchContext, which is why savedScope can be cleared
    // afterwards.
    val launchContext = LaunchContext(session, storage, playlist, scope)
    val collector = LaunchEventCollector(objectRef, valueRef, session, catalog, playlist, tracker, launchContext, storage, cache, resolver, observer)
    savedScope = null
    this.started = true
    // started is set and savedScope cleared before collection begins, so any resume takes the
    // throwing branch.
    events.a(collector, this)
    return COROUTINE_SUSPENDED
  }
}
