/*
 * Opens VideoPreviewSettingsBottomDialog as a child of the owning settings dialog, passing the
 * preview state currently stored in the tv preferences.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog

import android.view.View

internal class PreviewSettingsClickListener(private val owner: PlayerSettingsBottomDialog) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        VideoPreviewSettingsBottomDialog.show(
            owner.childFragmentManager,
            owner.preferenceFactory.tvPreferences.getPreviewState()
        )
    }
}
