/*
 * Keeps the download requirements in step with the Wi-Fi-only setting. invoke starts, on the given
 * continuation, a collection of the settings repository's downloadWifiOnly flow. Each value sends
 * the download coordinator RequirementFlags(2) when true and RequirementFlags(1) when false, so
 * the latest value is the one in force.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Keeps the download manager's requirements in step with the Wi-Fi-only setting: unmetered network
 * while it is on, any network while it is off.
 */
class ContainerCoroutine(val container: AppContainer, val manager: DownloadCoordinator, completion: Continuation<*>?, val kind: Byte) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = suspend {
        (container.settings.getValue() as SettingsRepository).downloadWifiOnly.collect { wifiOnly ->
            manager.applyRequirements(RequirementFlags(if (wifiOnly) 2 else 1))
        }
    }.startCoroutineUninterceptedOrReturn(continuation)
}
