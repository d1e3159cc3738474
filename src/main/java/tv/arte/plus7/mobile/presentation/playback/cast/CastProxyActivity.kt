/*
 * Opens when the cast notification or expanded controller is tapped, and forwards the user
 * according to the media currently loaded in the cast session. It reads either the receiver-app
 * JSON customData or the metadata extras. From these it decides whether the stream is live and
 * extracts a program id and a trailer flag. It then navigates through navigator.
 */
package tv.arte.plus7.mobile.presentation.playback.cast

import app.cast.CastingCustomData
import app.cast.InjectedArteActivity
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.cast.MediaInfo
import logging.AppLogger
import app.navigation.ActivityNavigator
import org.json.JSONException
import tv.arte.plus7.core.tracking.crash.CrashHandler
import javax.inject.Inject

class CastProxyActivity : InjectedArteActivity() {

    companion object {
        /**
         * True only when metadata exists and EXTRA_IS_TRAILER is a positive int; a value of 0
         * gives false.
         */
        fun isTrailer(mediaInfo: MediaInfo): Boolean {
            return (mediaInfo.metadata != null && mediaInfo.metadata!!.containsKey("EXTRA_IS_TRAILER") && (mediaInfo.metadata?.getInt("EXTRA_IS_TRAILER") ?: -1) > 0)
        }
    }

    @Inject
    lateinit var objectMapper: ObjectMapper

    override fun onExtraHook() {
        val castSession = castSession
        val mediaInfo = castSession?.remoteMediaClient?.mediaInfo

        if (mediaInfo != null) {
            // The isReceiverApp key selects the customData JSON over metadata; a non-boolean live
            // value throws JSONException and counts as not live.
            val isLive = if (mediaInfo.customData?.has("isReceiverApp") == true) {
                try {
                    mediaInfo.customData?.has("live") == true
                        && mediaInfo.customData?.getBoolean("live") == true
                } catch (e: JSONException) {
                    false
                }
            } else {
                mediaInfo.metadata?.containsKey("EXTRA_LIVE_ACTIVE") == true
                    && (mediaInfo.metadata?.getInt("EXTRA_LIVE_ACTIVE") ?: -1) > 0
            }

            if (isLive) {
                navigator.openHome()
                return
            }

            // Parse failures are logged and reported, leaving programId null; the navigation below
            // still runs with that null id.
            val programId = if (mediaInfo.customData?.has("isReceiverApp") == true) {
                try {
                    val castingCustomData = objectMapper.readValue("${mediaInfo.customData}", CastingCustomData::class.java)
                    castingCustomData?.programId
                } catch (e: Exception) {
                    AppLogger.error(e, "Failed to retrieve programId from casting customData")
                    CrashHandler.logException(e)
                    null
                }
            } else {
                mediaInfo.metadata?.getString("EXTRA_PROGRAM_ID")
            }

            // customData wins when present: a missing trailer key yields false without checking
            // metadata, which is only consulted when customData is null or getBoolean throws.
            val isTrailer = mediaInfo.customData?.let {
                try {
                    it.has("trailer") && it.getBoolean("trailer")
                } catch (e: JSONException) {
                    isTrailer(mediaInfo)
                }
            } ?: isTrailer(mediaInfo)

            if (isTrailer) {
                ActivityNavigator.openTrailer(navigator, programId)
            } else {
                navigator.openUrl(programId, null)
            }
        } else {
            // Reached when there is no session, no remote media client, or no loaded media.
            navigator.openSearchResults()
        }
    }
}
