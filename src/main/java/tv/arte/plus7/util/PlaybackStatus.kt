/*
 * Models why a video can or cannot play, and derives that state from player config attributes. The
 * factory checks a player error first, then missing rights, then a rights start in the future. If
 * none of these applies, it falls back to Default.
 */
package tv.arte.plus7.util

import java.io.Serializable
import tv.arte.plus7.api.player.ConfigAttributes
import tv.arte.plus7.api.player.PlayerAPIErrorCode
import tv.arte.plus7.api.util.date.ArteDate

sealed class PlaybackStatus : Serializable {

	object Default : PlaybackStatus()
	data class PlayerAPIError(private val code: PlayerAPIErrorCode, val title: String, private val message: String) :
		PlaybackStatus() {

		fun getMessage(): String {
			return message
		}

		fun isAdultOrWarning(): Boolean {
			return code == PlayerAPIErrorCode.CODE_ADULT || code == PlayerAPIErrorCode.CODE_WARNING
		}
	}

	object AvailableInXHours : PlaybackStatus()
	object AvailableOnXDate : PlaybackStatus()
	object LiveInXHours : PlaybackStatus()
	object LiveOnXDate : PlaybackStatus()
	object LiveNoAutoPlayBlocked : PlaybackStatus()

	object GeoBlocked : PlaybackStatus()
	object NoRights : PlaybackStatus()

	object PlaybackStatusFactory {
		fun fromAttributes(configAttributes: ConfigAttributes, date: ArteDate): PlaybackStatus {

			val playerError = configAttributes.playerError
			if (playerError != null) {
				return PlayerAPIError(playerError.code, playerError.title ?: "", playerError.message ?: "")
			}

			// Null rights reach the elvis and return NoRights. Otherwise the block yields Unit,
			// and flow falls through to Default unless it returned earlier.
			configAttributes.rights?.let { rights ->
				val rightsBegin = ArteDate.fromLong(rights.videoRightsBeginLong)
				val rightsEnd = ArteDate.fromLong(rights.videoRightsEndLong)

				val begin = rights.videoRightsBeginLong
				// A video counts as upcoming only when begin is set, lies after date, and the end
				// has not expired. For example, a begin 30 hours ahead picks an OnXDate variant
				// and 5 hours ahead picks an InXHours one.
				if (begin > 0 && begin > date.toMillis() && !rightsEnd.isExpired()) {
					return if (configAttributes.live)
						if (rightsBegin.isMoreHoursAheadThan(date, 24))
							LiveOnXDate
						else LiveInXHours
					else if (rightsBegin.isMoreHoursAheadThan(date, 24))
						AvailableOnXDate
					else AvailableInXHours
				}
			} ?: return NoRights
			return Default
		}
	}
}
