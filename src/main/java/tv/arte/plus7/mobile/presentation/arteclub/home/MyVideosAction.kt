/*
 * Function object that runs one of four behaviours chosen by kind. It clears a button's click
 * listener, toggles a collection's favourite state with tracking and a snackbar event, converts
 * 100 dp to pixels, or reads a pager's current page. Callers get Unit for the first two and an Int
 * for the others.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home

import androidx.compose.foundation.pager.PagerState
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailFragment
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailState
import tv.arte.plus7.mobile.presentation.onboarding.pages.OnboardingPrivacyFragment
import tv.arte.plus7.mobile.presentation.playback.SnackBarType
import tv.arte.plus7.mobile.presentation.base.ArteActivity

/** Runs one of several actions on [target]; [kind] selects which one. */
class MyVideosAction(private val target: Any, private val kind: Int) : () -> Any {
    override operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                (target as MyVideosFragment).binding.actionButton.setOnClickListener(null)
                Unit
            }
            1 -> {
                val fragment = target as CollectionDetailFragment
                // Nothing happens unless the collection has loaded.
                val content = fragment.viewModel.uiState.value as? CollectionDetailState.SuccessState
                if (content != null) {
                    // Ordinals 1 and 2 toggle the favourite, 3 opens login, and any other ordinal
                    // does nothing.
                    when (content.collectionButtonInfo.favouriteReminderStatus.favouriteStatus.ordinal) {
                        1, 2 -> {
                            val model = fragment.viewModel
                            // toggleFavourite returns true when the collection was added, and that
                            // result picks both the tracking event and the snackbar wording.
                            val added = model.favouriteManager.toggleFavourite(model.collectionId)
                            if (added) {
                                model.trackButtonControl(SSTButtonControlEvent.ADD_FAVOURITE)
                            } else {
                                model.trackButtonControl(SSTButtonControlEvent.REMOVE_FAVOURITE)
                            }
                            // State is read again after the toggle instead of reusing the earlier
                            // content; a collection shown as a reminder names the reminder.
                            val updated = model.uiState.value as? CollectionDetailState.SuccessState
                            if (updated != null) {
                                val asReminder = updated.collectionButtonInfo.favouriteReminderStatus.showAsReminder
                                // For example, added true with asReminder false gives
                                // ADD_TO_FAVORITES, and added false with asReminder true gives
                                // DELETE_REMINDER.
                                val type: SnackBarType = when {
                                    added && asReminder -> SnackBarType.ADD_REMINDER
                                    added -> SnackBarType.ADD_TO_FAVORITES
                                    asReminder -> SnackBarType.DELETE_REMINDER
                                    else -> SnackBarType.REMOVE_FROM_FAVORITES
                                }
                                // tryEmit does not suspend, so the event can be sent from this
                                // plain, non-coroutine call.
                                model.refreshEvents.tryEmit(type)
                            }
                        }
                        // The safe casts skip the login when the fragment has no activity or its
                        // activity is not an ArteActivity.
                        3 -> (fragment.activity as? ArteActivity)?.navigator?.openLogin("", false, false)
                    }
                }
                Unit
            }
            // Rounds 100 dp to whole pixels by adding 0.5 before truncating. For example, density
            // 2.625 gives 262.5 + 0.5 = 263.0, so 263.
            2 -> {
                val resources = (target as OnboardingPrivacyFragment).resources
                (100 * resources.displayMetrics.density + 0.5f).toInt()
            }
            else -> (target as PagerState).currentPage
        }
    }
}
