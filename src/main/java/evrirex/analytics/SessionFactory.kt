/*
 * Builds a SessionController from SessionData for both trackers. It returns null when no media URI
 * is given, and callers then attach no listener.
 */
package evrirex.analytics

import android.content.Context
import app.playback3.Playable
import io.evrirex.streamanalytics.BeaconExecutor
import io.evrirex.streamanalytics.EvrirexIoSessionConfiguration
import io.evrirex.streamanalytics.SessionController
import logging.AppLogger

object SessionFactory {

    fun createSession(
        sessionData: SessionData,
        context: Context,
        subset: String
    ):SessionController? {

        val uri = sessionData.uri
        // A null or empty URI ends the call before anything is logged.
        if (uri.isNullOrEmpty()) return null

        AppLogger.logger.info("Creating new EvrirexSession for <${sessionData.title}>, programId = ${sessionData.mediaId}")

        checkNotNull(context)
        // applicationVersion takes the title of the application context when that context is a
        // Playable, otherwise it is null; applicationName is a fixed string.
        val playable = context.applicationContext as? Playable
        val brand: String? = playable?.getTitle()
        val executor = BeaconExecutor.executor

        checkNotNull(context)

        val config = EvrirexIoSessionConfiguration(
            mediaUrl = uri,
            mediaId = sessionData.mediaId,
            mediaTitle = sessionData.title,
            mediaSeries = sessionData.mediaSeries,
            mediaCategory = sessionData.category,
            applicationName = "example-android",
            applicationVersion = brand,
            customData = null,
        )

        return SessionController(config)
    }
}
