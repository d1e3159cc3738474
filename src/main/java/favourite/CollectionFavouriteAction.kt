package favourite

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.favourite.FavouriteDisplayInfo
import tv.arte.plus7.R
import tv.arte.plus7.core.ui.model.FavouriteStatus
import tv.arte.plus7.mobile.presentation.compose.component.LeadingTrailingIconButton

/**
 * The favourite button of a collection, as the detail screen's favourite button shows it: a star
 * for reminders, a bookmark otherwise, filled while favoured. A DISABLED status shows no button.
 */
@Composable
fun CollectionFavouriteAction(
    onClick: () -> Unit,
    status: FavouriteDisplayInfo,
) {
    if (status.favouriteStatus == FavouriteStatus.DISABLED) return
    val favoured = status.favouriteStatus == FavouriteStatus.FAVOURED
    val (icon, label) = when {
        status.showAsReminder && favoured -> R.drawable.ic_star_black_24px to R.string.archive_star
        status.showAsReminder -> R.drawable.ic_star_border_black_24px to R.string.archive_star_off
        favoured -> R.drawable.ic_bookmark_black_24px to R.string.remove_to_watchlist
        else -> R.drawable.ic_bookmark_border_black_24px to R.string.add_to_watchlist
    }
    LeadingTrailingIconButton(
        onClick = onClick,
        label = stringResource(label),
        leadingIcon = painterResource(icon),
    )
}
