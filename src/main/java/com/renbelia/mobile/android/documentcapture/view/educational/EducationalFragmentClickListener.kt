/*
 * Handles clicks by an integer action code given at construction. Code 0 sends a
 * do-not-have-document event to the educational fragment's view model. Any other value opens the
 * video preview settings dialog, built from the settings fragment's stored preview state.
 */
package com.renbelia.mobile.android.documentcapture.view.educational

import android.view.View
import androidx.fragment.app.Fragment
import com.renbelia.mobile.android.documentcapture.view.DocumentViewEvent
import tv.arte.plus7.mobile.presentation.playback.dialog.VideoPreviewSettingsBottomDialog
import tv.arte.plus7.mobile.presentation.preferences.PlayerSettingsFragment

internal class EducationalFragmentClickListener(
        private val fragment: Fragment,
        private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            0 -> {
                // The cast throws ClassCastException if code 0 is paired with any other fragment
                // type, so the action code and the fragment passed in must match.
                val educationalFragment = fragment as DocumentEducationalFragment
                educationalFragment.viewModel.handleViewEvent(DocumentViewEvent.DoNotHaveDocument)
            }
            else -> {
                val settingsFragment = fragment as PlayerSettingsFragment
                val childFragmentManager = settingsFragment.childFragmentManager
                val state = settingsFragment.preferenceFactory.tvPreferences.getPreviewState()
                VideoPreviewSettingsBottomDialog.show(childFragmentManager, state)
            }
        }
    }
}
