package tv.arte.plus7.mobile.presentation.arteclub.home

import androidx.compose.foundation.pager.PagerState
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailFragment
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailState
import tv.arte.plus7.mobile.presentation.onboarding.pages.OnboardingPrivacyFragment
import tv.arte.plus7.mobile.presentation.playback.SnackBarType
import tv.arte.plus7.mobile.presentation.playback.SnackBarTypeMapper

/** Runs one of several actions on [target]; [kind] selects which one. */
class MyVideosAction(private val target: Any, private val kind: Int) : () -> Any {
    override operator fun invoke(): Any {
        return when (kind) {
            // Kind 0 detaches the action button's click listener.
            0 -> {
                (target as MyVideosFragment).binding.actionButton.setOnClickListener(null)
                Unit
            }
            1 -> {
                val fragment = target as CollectionDetailFragment
                // Nothing happens unless the state is Content.
                val content = fragment.viewModel.stateHolder.state.value as? CollectionDetailState.Content
                if (content != null) {
                    // Ordinals 1 and 2 toggle the favourite, 3 opens login, and any other ordinal
                    // does nothing.
                    when (content.data.favourite.status.ordinal) {
                        1, 2 -> {
                            val model = fragment.viewModel
                            // The tracking event follows toggleFavourite's Boolean result.
                            if (model.favouritesRepository.toggleFavourite(model.collectionId)) {
                                model.sendButtonControlEvent(SSTButtonControlEvent.ADD_FAVOURITE)
                            } else {
                                model.sendButtonControlEvent(SSTButtonControlEvent.REMOVE_FAVOURITE)
                            }
                            // State is read again after the toggle instead of reusing the earlier
                            // content.
                            val updated = model.stateHolder.state.value as? CollectionDetailState.Content
                            if (updated != null) {
                                val type: SnackBarType? = SnackBarTypeMapper.toSnackBarType(updated.data.favourite)
                                if (type != null) {
                                    model.snackBarController.show(type)
                                }
                            }
                        }
                        3 -> fragment.findNavigator()?.openLogin()
                    }
                }
                Unit
            }
            // Converts 100 dp to pixels, rounded to nearest: density 2.625 gives 262.5 + 0.5 =
            // 263.
            2 -> {
                val resources = (target as OnboardingPrivacyFragment).resources
                (100 * resources.displayMetrics.density + 0.5f).toInt()
            }
            else -> (target as PagerState).j()
        }
    }
}
