package tracking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate

/**
 * Tracking facts of a zone, handed from screen to screen with the intents and arguments that open
 * its content.
 *
 * @param position index of the zone on its page
 * @param code code of the zone
 * @param template display template of the zone, null when the zone names none
 * @param title title of the zone
 */
@Parcelize
data class ZoneTrackingData(
    val position: Int,
    val code: String?,
    val template: EmacDisplayOptionTemplate?,
    val title: String?
) : Parcelable
