/*
 * Handles the more-info action. It records a tracking event, then shows a dialog built from the
 * current emacText value, the player country preference and the live flag.
 */
package tv.arte.plus7.compose.detail.live

import logging.AppLog
import tv.arte.plus7.core.model.emac.EmacProgram
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.core.ui.util.DialogUtil
import tv.arte.plus7.leanback.presentation.player.PlayerMoreInformationDialog

@Suppress("TooGenericExceptionCaught", "SwallowedException")
internal class MoreInfoAction(private val receiver: LiveFragmentTv) : (Boolean) -> Unit {
    override operator fun invoke(isLive: Boolean) {
        with(receiver) {
            viewModel.trackButtonEvent(SSTButtonControlEvent.MORE_INFO)
            try {
                // A null value skips the dialog, but the tracking call above has already run.
                viewModel.emacText.value?.let {
                    val dialog = PlayerMoreInformationDialog.newInstance(
                        it as EmacProgram,
                        preferenceFactory.playerPreferences().country(),
                        isLive
                    )
                    DialogUtil.showDialog(this.childFragmentManager, dialog, "PLAYER_MORE_INFORMATION_DIALOG_TAG")
                }
            } catch (e: IllegalStateException) {
                // Only logged at debug level, and no dialog is shown.
                AppLog.debug("onItemClicked: Fragment wasn't added.")
            } catch (e: ClassCastException) {
                // A value that isn't an EmacProgram fails the cast. It is logged and reported, and
                // no dialog appears.
                AppLog.error(e, "onMoreInfoButtonClicked: Wrong type of EmacDataElement received, expected an EmacProgram")
                CrashHandler.reportException(e)
            }
        }
    }
}
