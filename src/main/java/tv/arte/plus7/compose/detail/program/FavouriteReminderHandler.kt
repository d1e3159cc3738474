/*
 * Turns the fragment's favourite/reminder click handling into a function value, adding the
 * fragment's current click origin to each click.
 */
package tv.arte.plus7.compose.detail.program

import favourite.FavouriteReminderClickStateTV

internal class FavouriteReminderHandler(
    private val receiver: ProgramDetailFragmentTv
) : (FavouriteReminderClickStateTV) -> Unit {

     override fun invoke(p1: FavouriteReminderClickStateTV) {
        receiver.onFavouriteReminderClick(p1, receiver.clickOrigin)
    }

}
