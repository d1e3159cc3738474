/*
 * Resets the renew flag that setRenewFlag raises, then calls deleteBefore with the server clock's
 * current time in milliseconds and three fixed integer arguments.
 */
package tv.arte.plus7.mobile.service.offline

suspend fun clearRenewFlagAndDeleteOld(manager: ArteVideoDownloadManager) {
        manager.preferenceFactory.downloadPreferences.preferences.putBoolean("download.KEY_OFFLINE_VIDEOS_TO_RENEW", false)
        manager.downloadsDao.deleteBefore(
                manager.serverTimeProvider.currentDate().toMilliseconds(),
                "4".toInt(),
                "1".toInt(),
                "1".toInt()
        )
}
