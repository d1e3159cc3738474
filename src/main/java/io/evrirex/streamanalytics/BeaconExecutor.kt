/*
 * Holds one shared pool of five threads that runs every timed and queued beacon task, and builds
 * beacon check URLs.
 */
package io.evrirex.streamanalytics

import java.util.concurrent.ScheduledThreadPoolExecutor

object BeaconExecutor {
    @JvmStatic
    val executor: ScheduledThreadPoolExecutor = ScheduledThreadPoolExecutor(5).apply {
        this.removeOnCancelPolicy = true
    }

    @JvmStatic
    fun appendErn(ern: Int, mediaUrl: String): String {
        val parameterStart = if (mediaUrl.contains("?")) "&" else "?"
        return "${mediaUrl}${parameterStart}ern=$ern"
    }

    fun execute(action: () -> Unit) {
        executor.execute { action() }
    }
}
