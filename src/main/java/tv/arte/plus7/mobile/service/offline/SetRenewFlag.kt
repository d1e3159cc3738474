/*
 * Raises the offline-videos-to-renew preference flag that clearRenewFlagAndDeleteOld resets to
 * false.
 */
package tv.arte.plus7.mobile.service.offline

suspend fun setRenewFlag(manager: ArteVideoDownloadManager) {
        manager.preferenceFactory.downloadPreferences.preferences.putBoolean("download.KEY_OFFLINE_VIDEOS_TO_RENEW", true)
}
