/*
 * Reads download settings from ArtePreferences afresh on every property access, and lists storage
 * types.
 */
package tv.arte.plus7.persistence.preferences

import javax.inject.Inject
import tv.arte.plus7.core.preferences.ArtePreferences
import tv.arte.plus7.playback.VideoResolution

class DownloadPreferences @Inject constructor(val preferences: ArtePreferences) {
  val downloadResolution: Int
    get() = preferences.getInt(VideoResolution.STANDARD.resolution, "download.DOWNLOAD_RESOLUTION")
  val storagePath: String
    get() = preferences.getString("download.STORAGE_PATH", "defaultPath") ?: "defaultPath"

  enum class DownloadStorageType {
    INTERNAL_PRIVATE,
    EXTERNAL_EMULATED,
    EXTERNAL_REMOVABLE,
    UNKNOWN
  }
}
