package tv.arte.plus7.core.preferences

import tv.arte.plus7.core.model.video.VideoResolution

class DownloadPreferences(
    val preferences: ArtePreferences,
) {
    /** The download quality chosen in the settings (a VideoResolution id), STANDARD when none is stored. */
    val resolution: Int
        get() = preferences.getInt(VideoResolution.STANDARD.resolution, "download.DOWNLOAD_RESOLUTION")

    /** Whether downloads may run on a metered (mobile) network. */
    var useMobileData: Boolean
        get() = preferences.getBoolean("download.USE_MOBILE_DATA", false)
        set(value) = preferences.putBoolean("download.USE_MOBILE_DATA", value)

    enum class DownloadStorageType {
        INTERNAL_PRIVATE,
        EXTERNAL_EMULATED,
        EXTERNAL_REMOVABLE,
        UNKNOWN
    }
}
