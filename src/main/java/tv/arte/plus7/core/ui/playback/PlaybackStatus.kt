/*
 * Models a video's playback state as a parcelable sealed type, and its companion derives that
 * state from player config attributes and the current time. A player error takes priority over
 * everything else. Otherwise the rights decide between Available and four upcoming variants, split
 * by whether the content is live and by a 24-hour horizon, and missing rights give Unavailable.
 */
package tv.arte.plus7.core.ui.playback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.arte.plus7.core.model.player.ConfigAttributes
import tv.arte.plus7.core.model.player.PlayerAPIErrorCode
import tv.arte.plus7.core.model.util.date.ArteDate

sealed class PlaybackStatus : Parcelable {

    @Parcelize
    object Loading : PlaybackStatus()
    @Parcelize
    object Available : PlaybackStatus()
    @Parcelize
    object Ended : PlaybackStatus()
    @Parcelize
    object Unavailable : PlaybackStatus() // != PlayerAPIError
    @Parcelize
    object Upcoming : PlaybackStatus()
    @Parcelize
    object LiveUpcoming : PlaybackStatus()
    @Parcelize
    object UpcomingFar : PlaybackStatus()
    @Parcelize
    object LiveUpcomingFar : PlaybackStatus()
    @Parcelize
    data class PlayerAPIError(
        val code: PlayerAPIErrorCode, val title: String, val message: String
    ) : PlaybackStatus()

    companion object PlaybackStatusFactory {
        fun create(configAttributes: ConfigAttributes, now: ArteDate): PlaybackStatus {
            // Null titles and messages become empty strings, so the error status always carries
            // non-null text.
            val playerApiError = configAttributes.playerError?.let {
                PlayerAPIError(
                    it.code,
                    it.title.orEmpty(),
                    it.message.orEmpty()
                )
            }

            if (playerApiError != null) {
                return playerApiError
            }

            return configAttributes.rights?.let { videoRights ->
                val videoRightsBegin = ArteDate.from(videoRights.videoRightsBeginLong)
                val videoRightEnd = ArteDate.from(videoRights.videoRightsEndLong)
                when {
                    // A begin of zero or less counts as no start limit, so the content is
                    // Available; a begin of 1000 with now at 2000 has already passed and is
                    // Available too.
                    videoRights.videoRightsBeginLong <= 0L ||
                            videoRights.videoRightsBeginLong <= now.toMilliseconds() ||
                            videoRightEnd.isSoonerThanNow() -> {
                                Available
                    }
                    configAttributes.live -> {
                        when {
                            // If the begin is 30 hours after now, this gives LiveUpcomingFar, and
                            // 5 hours after gives LiveUpcoming; the exact boundary is set by
                            // isMoreHoursAheadThan.
                            videoRightsBegin.isMoreHoursAheadThan(now, 24) -> LiveUpcomingFar
                            else -> LiveUpcoming
                        }
                    }
                    else -> {
                        when {
                            videoRightsBegin.isMoreHoursAheadThan(now, 24) -> UpcomingFar
                            else -> Upcoming
                        }
                    }
                }
            } ?: Unavailable
        }
    }
}
