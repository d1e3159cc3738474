package tv.arte.plus7.core.ui.model

import androidx.annotation.StringRes

/**
 * The favourite button of a teaser as shown: its [status] and the label it carries, which also
 * names the button in the tracking ([labelRes], a string resource).
 */
data class FavouriteDisplayInformation(
    val status: FavouriteStatus,
    @StringRes val labelRes: Int?,
)
