/*
 * Dispatches an untyped value by the callback integer. 0 sets a RecyclerView's top padding and the
 * refresh indicator offset of a HomeFragment. Any other number renders an AgeVerificationState on
 * a DetailsFragment. The target and fragment arguments are cast per branch. In the second branch,
 * fragment is cast to DetailsViewModelMobile only for a ContentState during a cast session.
 */
package tv.arte.plus7.mobile.presentation.home

import androidx.recyclerview.widget.RecyclerView
import app.favourite.AgeVerificationState
import app.favourite.AgeVerificationStateOutcome
import app.favourite.ContentState
import app.favourite.ErrorAvailableInOtherLanguage
import tv.arte.plus7.core.model.presentation.toDisplayString
import tv.arte.plus7.core.model.result.ErrorResponse
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.playback.DetailsFragment
import tv.arte.plus7.mobile.presentation.playback.DetailsViewModelMobile
import tv.arte.plus7.mobile.presentation.playback.LanguageSelectClickListener
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity

class HomeCallback(
    private val callback: Int,
    private val target: Any,
    private val fragment: Any
) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        when (callback) {
            0 -> setRefreshContainerScrollPadding(t as Int, target as RecyclerView, fragment as HomeFragment)
            else -> processStateChanges(t as AgeVerificationState, target as DetailsFragment, fragment)
        }
    }

    private fun setRefreshContainerScrollPadding(offset: Int, list: RecyclerView, fragment: HomeFragment) {
        // Padding is reset only when the top value changed, and the other three sides are kept.
        if (list.paddingTop != offset) {
            list.setPadding(list.paddingLeft, offset, list.paddingRight, list.paddingBottom)
        }
        fragment.resources.run {
            // 25dp rounded to pixels; at density 2.0 this gives 25*2+0.5 = 50.5, truncated to 50.
            // With an offset of 100, the indicator then moves between 50 and 150.
            val dimension = (DEFAULT_CONTENT_PADDING * displayMetrics.density + 0.5f).toInt()
            fragment.swipeRefreshLayout?.setProgressViewOffset(false, dimension, offset + dimension)
        }
    }

    private fun processStateChanges(state: AgeVerificationState, target: DetailsFragment, fragmentObj: Any) {
        if (state is ErrorAvailableInOtherLanguage) {
            val availableLanguages = state.availableLanguages
            val languageAction = LanguageSelectClickListener(target, state)
            // The error state is shown first, then its description and button are overridden.
            target.showErrorState(ErrorResponse.NOT_FOUND_IN_LANGUAGE, false, false, "NOT_FOUND_IN_LANGUAGE")
            // With no languages listed, the description is left as showErrorState set it.
            if (availableLanguages.isNotEmpty()) {
                target.errorDescriptionView.text = target.getString(R.string.error_view_message_no_lang_variant, availableLanguages.toDisplayString())
            }
            target.changeLanguageButton.text = target.getString(R.string.error_view_button_change_language)
            target.changeLanguageButton.visible()
            target.changeLanguageButton.setOnClickListener(languageAction)
        } else {
            // An unverified outcome resets the details content before the state is rendered.
            if (state is AgeVerificationStateOutcome && !state.verified) {
                target.detailsContentView.reset()
            }
            target.renderState(state)
        }
        // The download click fires only for a ContentState while the hosting PlayerActivity
        // reports a cast session; any other activity skips it.
        if (state is ContentState && (target.requireActivity() as? PlayerActivity)?.isCastSession == true) {
            (fragmentObj as DetailsViewModelMobile).onDownloadClicked()
        }
    }

    companion object {
        private const val DEFAULT_CONTENT_PADDING = 25
    }
}
