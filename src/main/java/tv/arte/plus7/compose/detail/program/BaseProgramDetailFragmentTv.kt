package tv.arte.plus7.compose.detail.program

import favourite.FavouriteReminderClickStateTV
import model.DetailItem
import tv.arte.plus7.compose.detail.common.BaseDetailFragment
import tv.arte.plus7.core.model.emac.EmacProgram
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.ui.model.FavouriteStatus

/** The base of the program's detail page: what its buttons and teasers do. */
abstract class BaseProgramDetailFragmentTv : BaseDetailFragment() {

    abstract override val viewModel: ProgramDetailViewModelTv

    /** Plays the program, or opens the picked teaser's page. */
    fun onUserSelectedItem(item: DetailItem) {
        when (item) {
            is DetailItem.Play -> {
                viewModel.trackButtonClick(SSTButtonControlEvent.WATCH_CONTENT)
                withNavigator { it.playProgram(item.programId, clickOrigin) }
            }
            is DetailItem.Teaser -> onTeaserClick(item.teaser)
        }
    }

    /** Adds the program to the favourites or removes it; signed out, opens the sign-in. */
    fun onFavouriteReminderClick(state: FavouriteReminderClickStateTV, origin: String?) {
        when (viewModel.reminderStatusFlow.value.favouriteStatus) {
            FavouriteStatus.NOT_LOGGED_IN -> withNavigator { it.openLogin() }
            FavouriteStatus.FAVOURED -> {
                viewModel.trackButtonClick(SSTButtonControlEvent.REMOVE_FAVOURITE)
                viewModel.toggleFavourite()
            }
            FavouriteStatus.NOT_FAVOURED -> {
                viewModel.trackButtonClick(SSTButtonControlEvent.ADD_FAVOURITE)
                viewModel.toggleFavourite()
            }
            FavouriteStatus.DISABLED -> Unit
        }
    }
}

/** The program's kind code (e.g. TRAILER, CLIP). */
internal fun EmacProgram.getKindString(): String = kindString
