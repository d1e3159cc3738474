/*
 * Sends the final beacon at once, skipping the CDN HEAD check.
 */
package io.evrirex.streamanalytics

internal class OnTerminateAction(
    private val session: SessionController,
    private val manager: SessionManager,
) : () -> Unit {
    override fun invoke() {
        SessionManager.checkThenSend(manager, session, true)
    }
}
