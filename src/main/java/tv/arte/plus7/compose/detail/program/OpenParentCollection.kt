/*
 * Tracks a more-episodes click and opens the parent program's detail on top of the back stack,
 * passing along its deeplink.
 */
package tv.arte.plus7.compose.detail.program

import navigation.NavigationUtils
import tv.arte.plus7.core.model.emac.EmacParentCollectionElement
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent

/**
 * Handles opening of the parent collection of a program
 */
internal class OpenParentCollection(
    private val receiver: ProgramDetailFragmentTv
) : (EmacParentCollectionElement?) -> Unit {

     override fun invoke(p1: EmacParentCollectionElement?) {
        receiver.viewModel.trackButtonClick(SSTButtonControlEvent.MORE_EPISODE)
        // Tracking runs before this check, so a null element or missing program id still records a
        // click but opens nothing.
        val parentProgramId = p1?.programId ?: return
        NavigationUtils.findNavigator(receiver)?.navigateToProgram(
            parentProgramId,
            addToBackStack = true,
            deeplink = p1.deeplink
        )
    }
}
