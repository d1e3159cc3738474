package tv.arte.plus7.core.preferences

import android.content.Context

import app.playback3.Playable
import app.settings2.TeaserWidths
import tv.arte.plus7.core.model.video.VideoPreviewState
import tv.arte.plus7.playback.VideoResolution
import util.DateUtils

public class VideoPreferences(
    private val preferences: ArtePreferences,
    private val context: Context,
) {
    /** The store the player settings switches write under this class's keys. */
    @JvmField
    public val artePreferences: ArtePreferences = preferences

    /** The store the video settings are kept in. */
    public val store: ArtePreferences get() = preferences

    private companion object {
        private const val KEY_SUBTITLES_ENABLED = "video.KEY_SUBTITLES_ENABLED"
        private const val KEY_SUBTITLES_LANGUAGE = "video.KEY_SUBTITLES_LANGUAGE"
        private const val KEY_TEXT_ROLE_FLAGS = "video.KEY_TEXT_ROLE_FLAGS"
        private const val KEY_LANGUAGE_PREFERENCES = "video.LANGUAGE_PREFERENCES"
        private const val KEY_VIDEO_LANGUAGE_PREFERENCES_ENABLED = "video.VIDEO_LANGUAGE_PREFERENCES_ENABLED"
        private const val KEY_VIDEO_PREVIEW_STATE = "video.VIDEO_PREVIEW_STATE"
        private const val KEY_USE_VIDEO_CLIPS = "video.USE_VIDEO_CLIPS"
        private const val KEY_LOWDATA_STATUS = "video.LOWDATA_STATUS"
        private const val KEY_VIDEO_RESOLUTION = "video.VIDEO_RESOLUTION"
    }

    /**
     * Nothing is stored while the language filter is off. A null textRoleFlags is stored as 0.
     */
    public fun setSubtitles(enabled: Boolean, language: String?, textRoleFlags: Int?) {
        if (isLanguageFilterEnabled()) {
            preferences.putBoolean2(key = KEY_SUBTITLES_ENABLED, value = enabled)
            preferences.putString2(key = KEY_SUBTITLES_LANGUAGE, value = language)
            preferences.putInt2(key = KEY_TEXT_ROLE_FLAGS, value = textRoleFlags ?: 0)
        }
    }

    /**
     * Puts the given language in front of the stored language preferences,
     * keeping at most five distinct entries, if the language filter is enabled.
     */
    public fun setLanguagePreferences(shortLabel: String) {
        if (isLanguageFilterEnabled()) {
            val newList = listOf(shortLabel)
            val languagePreferences = newList + preferences.getStringList(KEY_LANGUAGE_PREFERENCES)
            // distinct() keeps the first occurrence. For example, stored [de, fr, en] plus "fr"
            // gives [fr, de, en].
            val languagePreferencesUnique =
                languagePreferences.distinct().take(5)
            preferences.putStringList(KEY_LANGUAGE_PREFERENCES, languagePreferencesUnique)
        }
    }

    /**
     * An unset flag counts as enabled.
     */
    public fun isLanguageFilterEnabled(): Boolean =
        preferences.getBoolean(KEY_VIDEO_LANGUAGE_PREFERENCES_ENABLED, true)

    /** The player follows the preferred audio and subtitle tracks while the language filter is on. */
    public fun areTrackPreferencesEnabled(): Boolean = isLanguageFilterEnabled()

    /**
     * Get video preview setting.
     *
     * @return the stored preview state.
     */
    public fun getPreviewState(): VideoPreviewState {
        // An explicitly stored preview state wins. Otherwise the state comes from
        // KEY_USE_VIDEO_CLIPS, and an unset value there means ALWAYS.
        if (preferences.contains(KEY_VIDEO_PREVIEW_STATE)) {
            val value: Int =
                preferences.getInt(VideoPreviewState.ALWAYS.value, KEY_VIDEO_PREVIEW_STATE)
            return VideoPreviewState.fromValue(value)
        }
        return if (preferences.getBoolean(KEY_USE_VIDEO_CLIPS, true))
            VideoPreviewState.ALWAYS
        else
            VideoPreviewState.NEVER
    }

    /**
     * Get the desired video resolution as set in the user preferences.
     *
     * @return the resolution id.
     */
    public fun getResolution(): Int = preferences.getInt(
        default = if (preferences.getBoolean(KEY_LOWDATA_STATUS, false))
            VideoResolution.LOW.resolution
        else {
            context as Playable
            VideoResolution.STANDARD.resolution
        },
        key = KEY_VIDEO_RESOLUTION,
    )

    /**
     * Sets the video resolution and updates the "lowData" status
     *
     * @param resolution negative number indicates lowdata
     */
    public fun setResolution(resolution: Int) {
        preferences.putInt2(key = KEY_VIDEO_RESOLUTION, value = resolution)
        // Any negative resolution, e.g. -1, turns low data on. Zero or a positive value turns it
        // off.
        val lowData = resolution < 0
        preferences.putBoolean2(key = KEY_LOWDATA_STATUS, value = lowData)
        DateUtils.trackTeaserWidth(
            width = TeaserWidths.defaultWidth,
            isLowData = lowData,
            isPlus7Enabled = (context as Playable).isEnabled,
        )
    }

}
