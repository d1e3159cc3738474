/*
 * Loads a program into a Media3 MediaController. It applies the user's track preferences to the
 * controller, builds a MediaItem either from a stored download request (offline) or straight from
 * the content URL, attaches title, artwork and extras, then sets the item at the seek position and
 * prepares it. Track parameters are written before the item is set and prepared, so the first
 * track selection for the new item already uses them. If an offline program has no stored download
 * request, nothing is loaded.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaController
import com.fasterxml.jackson.databind.JsonNode
import app.ui.helpers.getStringList as getStringOrNull
import logging.Logger
import playback.PlaybackInfoState.PlaybackInformation
import tv.arte.plus7.core.model.video.VideoResolution
import tv.arte.plus7.mobile.ArteMobileApplication
import java.util.concurrent.TimeUnit

internal class PlayNewProgramAction(
    private val playbackInfo: PlaybackInformation,
    private val playerSettings: PlayerSettings,
    private val seekTime: Long,
    private val playWhenReady: Boolean,
    private val jsonNode: JsonNode?,
    private val isLiveStream: Boolean,
) : (MediaController) -> Unit {
    override fun invoke(controller: MediaController) {
        val mediaUri = Uri.parse(playbackInfo.contentVideoConfig.url)
        Logger.debug("MediaControllerManager received playNewProgram with playbackInfo: $playbackInfo")
        val videoPreferences = playerSettings.videoPreferences
        val preferences = videoPreferences.artePreferences
        val playerParams = controller.trackSelectionParameters.buildUpon().apply {
            // The stored resolution id is mapped to a VideoResolution whose width and height cap
            // the selected video size.
            VideoResolution.fromId(videoPreferences.getResolution()).run {
                setMaxVideoSize(width, height)
            }
            // The first stored language is preferred, or null when the list is empty or track
            // preferences are off.
            setPreferredAudioLanguage(
                if (videoPreferences.areTrackPreferencesEnabled()) {
                    preferences.getStringList("video.LANGUAGE_PREFERENCES").firstOrNull()
                } else {
                    null
                },
            )
            setPreferredAudioRoleFlags(
                if (videoPreferences.areTrackPreferencesEnabled()) {
                    // getInt takes the default first, so a missing value gives 0, meaning no role
                    // flags are preferred.
                    preferences.getInt(0, "video.KEY_AUDIO_ROLE_FLAGS")
                } else {
                    0
                },
            )
            // A subtitle language is only preferred when track preferences and subtitles are both
            // enabled; a missing stored language becomes an empty string.
            setPreferredTextLanguage(
                if (videoPreferences.areTrackPreferencesEnabled() &&
                    preferences.getBoolean("video.KEY_SUBTITLES_ENABLED", false)
                ) {
                    preferences.getString("video.KEY_SUBTITLES_LANGUAGE", "") ?: ""
                } else {
                    null
                },
            )
            setPreferredTextRoleFlags(
                if (videoPreferences.areTrackPreferencesEnabled() &&
                    preferences.getBoolean("video.KEY_SUBTITLES_ENABLED", false)
                ) {
                    preferences.getInt(0, "video.KEY_TEXT_ROLE_FLAGS")
                } else {
                    0
                },
            )
        }
        // The builder works on a copy, so the result has to be assigned back to take effect.
        controller.trackSelectionParameters = playerParams.build()
        // The download request is looked up by the content URI; if none exists, mediaItem is null
        // and the apply block is skipped, leaving the controller untouched and unprepared.
        val mediaItem = if (playbackInfo.isOfflinePlayable) {
            val download = (
                playerSettings.context
                    .applicationContext as ArteMobileApplication
                ).downloadManager.getDownloadRequest(mediaUri)
            // Offline playback is built from the stored download request
            download?.run {
                MediaItem.Builder()
                    .setMediaId(id)
                    .setUri(uri)
                    .setMimeType(mimeType)
                    .setStreamKeys(streamKeys)
                    .setCustomCacheKey(customCacheKey)
                    .build()
            }
        } else {
            MediaItem.fromUri(mediaUri)
        }
        mediaItem?.apply {

            // Both values stay null when no JSON node was passed or the field is absent.
            val seriesId: String? = jsonNode?.let {
                it.getStringOrNull("associatedCollections")
            }
            val category: String? = jsonNode?.let { it.getStringOrNull("category") }

            val mediaId = playbackInfo.realProgramId

            val mediaMetadata = MediaMetadata.Builder().apply {
                setTitle(playbackInfo.contentVideoConfig.title)
                setArtist(playbackInfo.contentVideoConfig.subtitle)
                setArtworkUri(playbackInfo.contentVideoConfig.imageUrl?.run { Uri.parse(this) })
                setMediaType(6)
                // IS_LIVE_STREAM is always present; every other extra is added only when its value
                // is non-null.
                setExtras(
                    bundleOf(
                        "IS_LIVE_STREAM" to isLiveStream,
                    ).apply {
                        putString("evrirex_media_id_key", mediaId)
                        playbackInfo.contentVideoConfig.url?.run { putString("evrirex_uri_key", this) }
                        playbackInfo.contentVideoConfig.title?.run { putString("evrirex_title_key", this) }
                        seriesId?.run { putString("evrirex_media_series_key", this) }
                        category?.run { putString("evrirex_category_key", this) }
                    },
                )
            }
            // buildUpon keeps the URI, MIME type, stream keys and cache key of the built item and
            // adds the id and metadata; seekTime is in seconds, so 90 becomes a start position of
            // 90000 ms.
            controller.setMediaItem(
                buildUpon()
                    .setMediaId(mediaId)
                    .setMediaMetadata(mediaMetadata.build())
                    .build(),
                TimeUnit.SECONDS.toMillis(seekTime),
            )
            // Set before prepare, so when true, playback starts on its own once the item is ready.
            controller.playWhenReady = playWhenReady
            controller.prepare()
        }
    }

}
