/*
 * Stores the mobile-data download choice and passes the same value to the download manager of the
 * hosting activity; that second step is skipped when the fragment has no activity or the activity
 * has no download manager.
 */
package tv.arte.plus7.mobile.presentation.preferences

import android.widget.CompoundButton
import tv.arte.plus7.mobile.presentation.base.ArteActivity

class MobileDataSwitchListener(private val fragment: SettingsFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        with(fragment) {
            preferenceFactory.downloadPreferences.useMobileData = isChecked
            (activity as ArteActivity?)?.arteVideoDownloadManager?.updateDownloadRequirements(
                isChecked
            )
        }
    }
}
