/*
 * Handles clicks on an untyped target, chosen by an action code. Code 0 sends the start-scan event
 * to the educational fragment's view model, code 1 hands a shop link to the detail view's
 * listener, and any other value opens the quality settings dialog with the stored resolution.
 */
package com.renbelia.mobile.android.documentcapture.view.educational

import android.view.View
import app.detail.ProgramDetailView
import tv.arte.plus7.mobile.presentation.playback.dialog.QualitySettingsBottomDialog
import tv.arte.plus7.mobile.presentation.preferences.PlayerSettingsFragment

internal class EducationalOptionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            0 -> {
                val fragment = target as DocumentEducationalFragment
                fragment.viewModel.handleViewEvent(DocumentEducationalViewEvent.OnStartScanCtaClicked)
            }
            // When the detail view has no listener set, the click does nothing.
            1 -> (target as ProgramDetailView).detailListener?.onLinkSelected("https://shop.example/")
            else -> {
                val fragment = target as PlayerSettingsFragment
                val childFragmentManager = fragment.childFragmentManager
                val quality = fragment.preferenceFactory.tvPreferences.getResolution()
                QualitySettingsBottomDialog.show(childFragmentManager, quality, false, false)
            }
        }
    }
}
