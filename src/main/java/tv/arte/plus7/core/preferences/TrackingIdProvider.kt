/*
 * Hands out a stored random UUID as the tracking ID and replaces it once it is missing or past the
 * cutoff. Its age is measured against server time, and each new ID is saved together with its
 * renewal time.
 */
package tv.arte.plus7.core.preferences

import java.util.UUID

import logging.AppLogger
import tv.arte.plus7.core.common.servertime.ServerTimeProvider

public class TrackingIdProvider(
    private val preferences: ArtePreferences,
    private val timeProvider: ServerTimeProvider,
) {

    private companion object {
        // 1 Month
        private const val TRACKING_ID_CUTOFF_PERIOD = 2_592_000_000L

        private const val CURRENT_ID = "sst.CURRENT_ID"
        private const val LAST_RENEWED_TIMESTAMP = "sst.LAST_RENEWED_TIMESTAMP"
    }

    public fun getOrCreateTrackingId(): String {
        val currentId = preferences.getStringOrNull(CURRENT_ID)
        val lastRenewedTimestamp = preferences.sharedPreferences.getLong(LAST_RENEWED_TIMESTAMP, 0L)

        // True while less than the cutoff has passed since the last renewal; a missing timestamp
        // reads as 0, so it is then false.
        val isEligibleForNewID =
            lastRenewedTimestamp + TRACKING_ID_CUTOFF_PERIOD > timeProvider.currentMillis()

        if (currentId == null || !isEligibleForNewID) {
            AppLogger.warn("TrackingId was never set or expired: currentId=$currentId, lastRenewedTimestamp=$lastRenewedTimestamp")
            return UUID.randomUUID().toString().also {
                preferences.putString2(CURRENT_ID, it)
                // putLong2 takes the value before the key.
                preferences.putLong2(timeProvider.currentMillis(), LAST_RENEWED_TIMESTAMP)
            }
        }

        return currentId
    }
}
