/*
 * Three overloads apply a durationMillis delay: the Ticker one calls its delayer, the others
 * launch a DelayRequest with standard defaults.
 */
package unnamed

suspend fun DelayedRequest(ticker: Ticker, durationMillis: Long) {
    val delayer = ticker.delayer
    delayer.delay(durationMillis)
}

suspend fun DelayedRequest(launcher: Launcher, durationMillis: Long) {
    val timeSource = DelayRequest(durationMillis)
    launcher.launch(timeSource, LaunchDefaults.standard)
}

suspend fun DelayedRequest(session: Session, durationMillis: Long) {
    val pendingAction = DelayRequest(durationMillis)
    // Goes through the session's own launcher, as the Launcher overload does.
    session.launcher.launch(pendingAction, LaunchDefaults.standard)
}
