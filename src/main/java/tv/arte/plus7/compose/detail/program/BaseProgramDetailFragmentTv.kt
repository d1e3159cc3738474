package tv.arte.plus7.compose.detail.program

import favourite.FavouriteReminderClickStateTV
import model.DetailItem
import tv.arte.plus7.compose.detail.common.BaseDetailFragment
import tv.arte.plus7.core.model.emac.EmacProgram
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent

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
    fun onFavouriteReminderClick(state: FavouriteReminderClickStateTV, origin: String?) = handleFavourite()
}

/** The program's kind code (e.g. TRAILER, CLIP). */
internal fun EmacProgram.getKindString(): String = kindString
