/*
 * Opens HTTP connections with ten-second connect and read timeouts, and turns off a session's CDN
 * check while still queueing its beacon.
 */
package io.evrirex.streamanalytics

import com.newrelic.agent.android.instrumentation.Instrumented
import java.net.URL
import java.net.HttpURLConnection

@Instrumented
internal object Sender {
    fun openConnection(method: String, url: String) =
        URL(url).openConnection().let { it as HttpURLConnection }.apply {
            requestMethod = method
            connectTimeout = 10000
            readTimeout = 10000
        }

    fun disableCdnInfo(session: SessionController) {
        // Acts once: clearing ready makes later calls return here and makes checkThenSend skip the
        // HEAD request.
        if (!session.state.ready) {
            return
        }
        session.state.ready = false
        BeaconExecutor.execute {
            session.sessionManager.sendBeacon(session)
        }
    }
}
