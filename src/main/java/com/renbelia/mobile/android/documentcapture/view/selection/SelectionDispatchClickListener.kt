/*
 * Routes a click to one of three handlers by actionType. Kind 0 sends CountryNotListed to a
 * DocumentSelectionFragment's view model. Kind 1 scrolls the scroll view of an onboarding privacy
 * binding. Every other value opens the quality settings bottom sheet from a SettingsFragment. Each
 * handler casts target itself, so a mismatched target fails only at click time.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import android.view.View
import tv.arte.plus7.mobile.databinding.FragmentOnboardingPrivacyBinding
import tv.arte.plus7.mobile.presentation.playback.dialog.QualitySettingsBottomDialog
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment

// actionType picks which of the shared click handlers runs for target
class SelectionDispatchClickListener(private val target: Any?, private val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(actionType) {
            0 -> onClickClickableText3()
            1 -> onClickLandingButton1()
            else -> onClickPreferenceBtnSettingsQuality()
        }
    }

    private fun onClickClickableText3() {
        ((target as DocumentSelectionFragment).viewModel).handleViewEvent(DocumentSelectionViewEvent.CountryNotListed)
    }
    private fun onClickLandingButton1() {
        (target as FragmentOnboardingPrivacyBinding).apply {
            // The offset is the measured height minus the answers' top, e.g. 1200 - 800 passes
            // 400.
            scrollView.smoothScrollTo(0, scrollView.measuredHeight - includeValidate.root.top)
        }
    }
    private fun onClickPreferenceBtnSettingsQuality() {
        val fragment = (target as SettingsFragment)
        // Uses the fragment's child fragment manager, so the sheet is tied to that fragment, and
        // passes the download resolution with two fixed flags.
        QualitySettingsBottomDialog.show(fragment.childFragmentManager, fragment.preferenceFactory.downloadPreferences.resolution, false, true)
    }
}
