/*
 * Creates one session for a single shorts item when the tracker is built, and attaches an
 * EvrirexPlayerListener to the given player. If tracking is not allowed, or the factory returns
 * null, session and analyticsListener stay null and nothing is attached.
 */
package evrirex.analytics

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import app.installer.InstallerProvider
import io.evrirex.streamanalytics.SessionController
import logging.AppLogger
import tv.arte.plus7.core.preferences.privacy.PrivacyPreferences
import tv.arte.plus7.core.tracking.model.subsets.Subsets

/**
 * Sends off analytics events for shorts player.
 */
class ShortsEvrirexTracker(
    val player: ExoPlayer,
    sessionData: SessionData,
    private val flavorProvider: InstallerProvider,
    privacyPreferences: PrivacyPreferences,
    context: Context
) {
    /** reference to existing session */
    var session : SessionController? = null

    /**
     * Public so the owner can detach it from the player; this class never removes it.
     */
    var analyticsListener : EvrirexPlayerListener? = null

    init {
        if (privacyPreferences.isTrackingAllowed()) {
            AppLogger.logger.debug("Initializing Shorts evrirex Session for $sessionData")

            session = SessionFactory.createSession(
                sessionData = sessionData,
                context = context.applicationContext,
                subset = Subsets.forStore(flavorProvider.store).subsetName
            )
            session?.let {
                analyticsListener = EvrirexPlayerListener(session = it).also { playerListener -> player.addAnalyticsListener(playerListener) }
            }
        }
    }

    /**
     * When session is null, each field in the log line reads null.
     */
    fun logWithSession(message: String) {
        AppLogger.logger.info("$message -- session = ${session?.recorder?.sessionId}, progamId = ${session?.config?.mediaId}${", title = ${session?.config?.mediaTitle}"}")
    }
}
