package evrirex.analytics

import androidx.media3.exoplayer.ExoPlayer
import app.installer.InstallerProvider
import io.evrirex.streamanalytics.SessionController
import logging.AppLogger
import tv.arte.plus7.core.preferences.privacy.PrivacyPreferences

/**
 * Sends off analytics events.
 */
class EvrirexTracker(
    val player: ExoPlayer,
    val privacyPreferences: PrivacyPreferences,
    private val flavorProvider: InstallerProvider
) {
    /** reference to existing session */
    var session : SessionController? = null

    private var listener : EvrirexPlayerListener? = null

    private var currentMediaId : String? = null

    /**
     * Removes the listener from the player and releases the current session
     */
    fun release() {
        currentMediaId = null
        // The listener is removed before terminate(), so no player callbacks reach a terminated
        // session.
        listener?.let { player.removeAnalyticsListener(it) }
        listener = null
        // Every field ends up null, so a second release() removes and terminates nothing.
        session?.terminate()
        session = null
    }

    fun logWithSession(message: String) {
        // Without a session every field prints as null; the title part is always appended.
        AppLogger.logger.info("$message -- session = ${session?.recorder?.sessionId}, progamId = ${session?.config?.mediaId}${", title = ${session?.config?.mediaTitle}"}")
    }
}
