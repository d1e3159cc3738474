/*
 * Maps a rights window, checked against server time, and the stream list to a PlaybackStatus,
 * testing upcoming rights first, then expiry, then missing streams.
 */
package tv.arte.plus7.presentation.playback

import tv.arte.plus7.api.player.ConfigAttributes
import tv.arte.plus7.api.util.date.ArteDate
import tv.arte.plus7.util.PlaybackStatus

/**
 * Determines the playback status based on the ConfigAttributes.
 *
 * @return the status.
 */
private suspend fun PlayerContainerPresenter<*>.resolvePlaybackStatus(
	configAttributes: ConfigAttributes
): PlaybackStatus {
	val rights = configAttributes.rights ?: return PlaybackStatus.NO_RIGHTS

	val trustedDate = serverTimeProvider.currentDate()

	val beginTime = ArteDate.fromTimestamp(rights.videoRightsBeginLong)
	val endTime = ArteDate.fromTimestamp(rights.videoRightsEndLong)

	return when {
		// Only a nonzero begin later than server time counts as upcoming, for example 30 hours
		// ahead gives X_DATE and 5 hours gives X_HOURS, while an ended window falls through to
		// NO_RIGHTS.
		rights.videoRightsBeginLong > 0 && rights.videoRightsBeginLong > trustedDate.toTimestamp() && !endTime.isInPast() -> {
			if (configAttributes.live) {
				if (beginTime.isAtLeastHoursAfter(trustedDate, 24)) {
					PlaybackStatus.LIVE_ON_X_DATE
				} else {
					PlaybackStatus.LIVE_IN_X_HOURS
				}
			} else if (beginTime.isAtLeastHoursAfter(trustedDate, 24)) {
				PlaybackStatus.AVAILABLE_ON_X_DATE
			} else {
				PlaybackStatus.AVAILABLE_IN_X_HOURS
			}
		}

		endTime.isInPast() -> PlaybackStatus.NO_RIGHTS

		// Null streams also match, because a null isEmpty() result is not equal to false.
		configAttributes.streams?.isEmpty() != false -> PlaybackStatus.NO_STREAMS_AVAILABLE
		else -> PlaybackStatus.DEFAULT
	}
}
