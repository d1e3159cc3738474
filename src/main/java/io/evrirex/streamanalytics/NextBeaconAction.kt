/*
 * Scheduled follow-up beacon: clears pendingFirstBeacon, then runs the CDN check and a regular
 * send.
 */
package io.evrirex.streamanalytics

internal class NextBeaconAction(
    private val session: SessionController,
    private val manager: SessionManager,
) : () -> Unit {
    override fun invoke() {
        session.state.pendingFirstBeacon = false
        SessionManager.checkThenSend(manager, session, false)
    }
}
