/*
 * Turns a tapped long-press menu entry into its effect. Every branch first reports a button event
 * through the dialog's view model, then works from the item data held by that view model. List
 * entries go to the view model's updateMyList with a LongPressMessageAction built from the dialog
 * and a message resource. Bookmark entries check the login session and launch a coroutine block.
 * Calendar, share, trailer, info, playback and fullscreen entries act through the host activity or
 * its navigator and then dismiss the dialog themselves.
 */
package tv.arte.plus7.mobile.presentation.dialog.longpress

import android.content.Intent

import androidx.lifecycle.viewModelScope

import app.settings.CalendarReminderHelper
import android.net.Uri
import app.navigation.ActivityNavigator
import app.image.ImageUrlBuilder
import app.ui.helpers.ShareUtils
import app.teaser.TeaserNavigationData


import kotlinx.coroutines.launch

import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.model.util.EmacKindUtils
import tv.arte.plus7.core.ui.contextmenu.LongPressAction
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareContextData
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity

/**
 * Used as a plain (LongPressAction) -> Unit callback, it holds only the dialog and reaches the
 * view model, activity and context from it on each call.
 */
class LongPressActionClickHandler(private val dialog: LongPressBottomSheetDialog) :
    Function1<LongPressAction, Unit> {
    override fun invoke(action: LongPressAction) {
        // Read once per click and used by most branches below.
        val longPressData = dialog.viewModel.longPressData

        when (action) {
            LongPressAction.ADD_TO_MY_LIST -> {
                dialog.viewModel.trackButtonClick(SSTButtonControlEvent.ADD_FAVOURITE)
                dialog.viewModel.updateMyList(LongPressMessageAction(dialog, R.string.shorts_saved))
            }

            LongPressAction.REMOVE_FROM_MY_LIST -> {
                dialog.viewModel.trackButtonClick(SSTButtonControlEvent.REMOVE_FAVOURITE)
                dialog.viewModel.updateMyList(LongPressMessageAction(dialog, R.string.remove_to_watchlist))
            }

            LongPressAction.ADD_BOOKMARK -> {
                dialog.viewModel.trackButtonClick(SSTButtonControlEvent.ADD_FAVOURITE)
                val viewModel = dialog.viewModel
                val onBookmarked = LongPressMessageAction(dialog, R.string.shorts_saved)
                // A logged-out user is sent to login instead, and no bookmark call is made from
                // this click.
                if (!viewModel.session.isLoggedIn(true)) {
                    viewModel.requestLogin()
                } else {
                    // The view model's scope keeps the suspending repository call running past
                    // this click; the block calls onBookmarked only when a programId exists, then
                    // closes the dialog.
                    viewModel.viewModelScope.launch { AddBookmarkBlock(viewModel, onBookmarked)(this) }
                }
            }

            LongPressAction.REMOVE_BOOKMARK -> {
                dialog.viewModel.trackButtonClick(SSTButtonControlEvent.REMOVE_FAVOURITE)
                val viewModel = dialog.viewModel
                val onRemoved = LongPressMessageAction(dialog, R.string.remove_to_watchlist)
                if (!viewModel.session.isLoggedIn(true)) {
                    viewModel.requestLogin()
                } else {
                    // Same flow as adding: onRemoved runs only when a programId exists, and the
                    // dialog closes either way.
                    viewModel.viewModelScope.launch { RemoveBookmarkBlock(viewModel, onRemoved)(this) }
                }
            }

            LongPressAction.ADD_TO_CALENDAR -> {
                dialog.viewModel.trackButtonClick(SSTButtonControlEvent.ADD_TO_DEVICE_CALENDAR)
                val details = LongPressBottomSheetDialog.LongPressDetails(longPressData)
                // The hard cast requires the host activity to be an ArteActivity; any other host
                // makes it throw.
                val activity = dialog.requireActivity() as ArteActivity
                CalendarReminderHelper.addToCalendar(activity, details)
                dialog.dismiss()
            }

            LongPressAction.ADD_TO_WATCHLIST -> {
                dialog.viewModel.trackButtonClick(SSTButtonControlEvent.ADD_FAVOURITE)
                dialog.viewModel.updateMyList(LongPressMessageAction(dialog, R.string.add_to_watchlist))
            }

            LongPressAction.REMOVE_FROM_WATCHLIST -> {
                dialog.viewModel.trackButtonClick(SSTButtonControlEvent.REMOVE_FAVOURITE)
                dialog.viewModel.updateMyList(LongPressMessageAction(dialog, R.string.remove_to_watchlist))
            }

            LongPressAction.SHARE -> {
                dialog.viewModel.trackButtonClick(SSTButtonControlEvent.SHARE)
                val imageUrl = longPressData.imageUrl
                // Shorts are recognised by comparing the kind string with the SHORTS value, so a
                // short that has an image still takes the plain-link path.
                val isShorts = longPressData.kindString == EmacKindUtils.Kind.SHORTS.value
                val deeplink = longPressData.programId
                val programUrl = longPressData.programUrl

                // Shorts and content without an image are shared as a plain link
                if (imageUrl.isNullOrBlank() || isShorts) {
                    // Without a programUrl nothing is shared, yet the dialog is still dismissed
                    // below.
                    if (programUrl != null) {
                        val context = dialog.requireContext()
                        ShareUtils.shareUrl(context, programUrl, deeplink)
                    }
                } else {
                    (dialog.requireActivity() as? ArteActivity)?.showShareDialog(
                        ShareContextData(
                            programUrl = programUrl,
                            imageUrl = imageUrl,
                            title = longPressData.title,
                            programId = deeplink
                        ),
                        dialog.viewModel.trackingData
                    )
                }
                dialog.dismiss()
            }

            LongPressAction.TRAILER -> {
                dialog.viewModel.trackButtonClick(SSTButtonControlEvent.WATCH_TRAILER)
                val activity = dialog.requireActivity() as? ArteActivity
                val url = longPressData.trailerUrl
                // Because of the safe casts, a host that is not an ArteActivity, or has no
                // navigator, skips opening the trailer but still dismisses.
                activity?.navigator?.let { ActivityNavigator.openTrailer(it, url) }
                dialog.dismiss()
            }

            // Both entries share one branch and navigate to the same teaser data.
            LongPressAction.MORE_INFORMATION,
            LongPressAction.GO_TO_PROGRAM -> {
                dialog.viewModel.trackButtonClick(SSTButtonControlEvent.MORE_INFO)
                val activity = dialog.requireActivity() as ArteActivity
                activity.navigator.navigateToTeaserData(
                    TeaserNavigationData(
                        longPressData.programId,
                        longPressData.isLive,
                        longPressData.isIllico,
                        longPressData.teaserLayoutType,
                        longPressData.kindString,
                        longPressData.clipId,
                        longPressData.deeplink,
                        longPressData.programUrl
                    ),
                    null
                )
                dialog.dismiss()
            }

            LongPressAction.WATCH_FROM_START -> {
                dialog.viewModel.trackButtonClick(SSTButtonControlEvent.WATCH_FROM_START)
                val navigator = (dialog.requireActivity() as ArteActivity).navigator
                val deeplink = longPressData.deeplink
                // A non-empty deeplink takes priority and is resolved by the navigator's entry
                // point. Only when there is none, and only for short kinds, is the player started
                // directly; any other item just closes the dialog.
                if (!deeplink.isNullOrEmpty()) {
                    navigator.entryPoint.resolveUrl(Uri.parse(deeplink)) { navigator.navigateTo(it) }
                } else if (EmacKindUtils.isShort(longPressData.kindString)) {
                    // Start the player directly at the beginning of the program
                    val context = navigator.activity
                    val intent = Intent(context, PlayerActivity::class.java)
                    longPressData.programId?.let { intent.putExtra("EXTRA_PROGRAM_ID", it) }
                    // Position 0 starts playback from the beginning; the image extra is built from
                    // fixed arguments rather than from the item's imageUrl.
                    intent.putExtra("EXTRA_POSITION", 0)
                    intent.putExtra("EXTRA_PLAYER_TYPE", PlayerType.DETAILS)
                    intent.putExtra(
                        "EXTRA_IMAGE_URL",
                        ImageUrlBuilder.build(EmacModelEnums.ImageFormat.LANDSCAPE, 0, "", false)
                    )
                    navigator.startIntent(intent)
                }

                dialog.dismiss()
            }

            LongPressAction.REMOVE_FROM_HISTORY -> {
                dialog.viewModel.trackButtonClick(SSTButtonControlEvent.REMOVE_HISTORY)
                val viewModel = dialog.viewModel
                // Deletion needs a logged-in session and a programId, and the listener is asked to
                // dismiss only after a delete. Unlike the bookmark branches, a logged-out user
                // gets no login prompt, and closeDialog below runs in every case.
                if (viewModel.session.isLoggedIn(true)) {
                    val programId = viewModel.longPressData.programId
                    if (programId != null) {
                        viewModel.historyRepository.delete(programId)
                        dialog.listener?.requestDismiss()
                    }
                }
                viewModel.closeDialog()
            }

            LongPressAction.FULLSCREEN -> {
                dialog.viewModel.trackButtonClick(SSTButtonControlEvent.WATCH_FULLSCREEN)
                val navigator = (dialog.requireActivity() as? ArteActivity)?.navigator
                // Live items open the fullscreen player with the fixed id "LIVE"; other items pass
                // their programId, which may be null.
                if (longPressData.isLive) {
                    navigator?.openFullscreenPlayer("LIVE", false)
                } else {
                    navigator?.openFullscreenPlayer(longPressData.programId, false)
                }
                dialog.dismiss()
            }
        }
    }
}
