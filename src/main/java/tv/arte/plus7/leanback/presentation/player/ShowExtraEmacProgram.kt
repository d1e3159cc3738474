package tv.arte.plus7.leanback.presentation.player

import tv.arte.plus7.api.emac.EmacV3DataElement
import tv.arte.plus7.api.emac.EmacV3Program

/**
 * ShowExtraEmacProgram handles the case when there are extra data from EMAC that can be displayed
 *
 * @param programInfo the EMAC program to display
 */
internal fun PlayerContainerPresenterTv.showExtraEmacProgram(programInfo: EmacV3DataElement?) {
    playerView.clearProgramInfo()
    // The cast throws if programInfo is null or not an EmacV3Program.
    val program = programInfo as EmacV3Program
    updateFavouriteStatus(program)
    // The presenter is attached as view before the request that also passes it as receiver.
    this@PlayerContainerPresenterTv.favouriteManager.attachView(fragmentView = this@PlayerContainerPresenterTv)
    this@PlayerContainerPresenterTv.favouriteManager.requestFavouriteStatus(
        program.programId,
        this@PlayerContainerPresenterTv,
    )
}
