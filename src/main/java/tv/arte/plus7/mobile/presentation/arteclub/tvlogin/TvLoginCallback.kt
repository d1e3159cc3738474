package tv.arte.plus7.mobile.presentation.arteclub.tvlogin

import androidx.fragment.app.Fragment
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment

/**
 * Shared observer callback; kind selects the fragment it serves. Kind 1 stores the settings
 * screen's download count, which the delete-downloads dialog shows. A mismatched fragment or value
 * throws ClassCastException.
 */
class TvLoginCallback(
    private val fragment: Fragment,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            else -> (fragment as SettingsFragment).selectedIndex = p1 as Int
        }
        return Unit
    }
}
