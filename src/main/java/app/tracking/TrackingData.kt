package app.tracking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tracking.ZoneTrackingData

/**
 * Tracking facts of a teaser: the teaser itself and the zone it was shown in.
 */
@Parcelize
data class TrackingData(
    val teaserInfo: TeaserInfo? = null,
    val zoneInfo: ZoneTrackingData? = null
) : Parcelable
