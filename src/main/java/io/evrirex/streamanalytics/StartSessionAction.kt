/*
 * Starts a session's beacons with the CDN check and a regular send.
 */
package io.evrirex.streamanalytics

internal class StartSessionAction(
    private val session: SessionController,
    private val manager: SessionManager,
) : () -> Unit {
    override fun invoke() {
        SessionManager.checkThenSend(manager, session, false)
    }
}
