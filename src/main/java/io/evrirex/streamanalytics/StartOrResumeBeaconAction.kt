/*
 * Runs after the initial delay. It does nothing if the session has terminated or is already
 * playing; otherwise it marks the session as playing with a pending first beacon and sends.
 */
package io.evrirex.streamanalytics

internal class StartOrResumeBeaconAction(
    private val session: SessionController,
    private val manager: SessionManager,
) : () -> Unit {
    override fun invoke() {
        BeaconExecutor.executor.apply {
            val state = session.state
            if (state.terminated) return
            if (state.playing) return
            state.playing = true
            state.pendingFirstBeacon = true
            SessionManager.checkThenSend(manager, session, false)
        }
    }
}
