package tv.arte.plus7.leanback.presentation.player

import tv.arte.plus7.api.emac.EmacV3DataElement
import tv.arte.plus7.api.emac.EmacV3Program

/**
 * Sets up playback for the given program.
 *
 * - Refreshes the player view.
 * - Updates the favourite status of the provided program.
 * - Registers this presenter as a listener of the favourite manager.
 * - Asks the favourite manager about the program's `programId`.
 *
 * @param programInfo The [EmacV3DataElement] representing the program to be played. Expected to be an [EmacV3Program].
 */
internal fun PlayerContainerPresenterTv.startProgramPlayback(programInfo: EmacV3DataElement) {
    playerView.refreshView()
    updateFavouriteStatus(programInfo as EmacV3Program)
    favouriteManager.addListener(this)
    favouriteManager.checkFavourite(programInfo.programId, this)
}
