package evrirex.analytics

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.installer.InstallerProvider
import io.evrirex.streamanalytics.SessionController
import logging.AppLogger
import tv.arte.plus7.core.preferences.privacy.PrivacyPreferences
import tv.arte.plus7.core.tracking.model.subsets.Subsets

/**
 * Sends off analytics events.
 */
class EvrirexTracker(
    val player: ExoPlayer,
    val privacyPreferences: PrivacyPreferences,
    private val flavorProvider: InstallerProvider,
    private val context: Context
) {
    /** reference to existing session */
    var session : SessionController? = null

    private var listener : EvrirexPlayerListener? = null

    private var currentMediaId : String? = null

    init {
        player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                mediaItem?.let { startSession(it) }
            }
        })
    }

    /**
     * A new item of the player gets its own session, from the evrirex extras its metadata carries
     * (as the shorts tracker does); the same item keeps its session. Without tracking consent no
     * session is made.
     */
    private fun startSession(mediaItem: MediaItem) {
        val extras = mediaItem.mediaMetadata.extras ?: return
        val mediaId = extras.getString("evrirex_media_id_key") ?: return
        if (mediaId == currentMediaId) return
        release()
        if (!privacyPreferences.isTrackingAllowed()) return
        currentMediaId = mediaId
        val sessionData = SessionData(
            mediaId,
            extras.getString("evrirex_uri_key"),
            extras.getString("evrirex_title_key"),
            extras.getString("evrirex_media_series_key"),
            extras.getString("evrirex_category_key")
        )
        session = SessionFactory.createSession(sessionData, context.applicationContext, Subsets.forStore(flavorProvider.store).subsetName)
        session?.let {
            listener = EvrirexPlayerListener(session = it).also { playerListener -> player.addAnalyticsListener(playerListener) }
        }
    }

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
