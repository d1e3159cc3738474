package app.tracking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Tracking facts of one teaser.
 *
 * @param id id of the teaser, else of its program
 * @param programId id of the program the teaser opens
 * @param teaserTitle title shown on the teaser
 * @param teaserPosition index of the teaser in its zone
 */
@Parcelize
data class TeaserInfo(
    val id: String,
    val programId: String?,
    val teaserTitle: String,
    val teaserPosition: Int
) : Parcelable
