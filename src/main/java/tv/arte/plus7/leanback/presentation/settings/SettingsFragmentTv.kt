/*
 * Hosts settings as a main page inside a leanback BrowseSupportFragment. The fragment inflates its
 * layout, and once that view exists it has DetailNavigator show the settings screen.
 */
package tv.arte.plus7.leanback.presentation.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.BrowseSupportFragment
import tv.arte.plus7.R
import tv.arte.plus7.leanback.presentation.navigation.DetailNavigator

class SettingsFragmentTv : Fragment(), BrowseSupportFragment.MainFragmentAdapterProvider {
    /**
     * Created on first use, which is in onViewCreated. The cast throws ClassCastException if the
     * host context is not a FragmentActivity.
     */
    private val navigator by lazy { DetailNavigator(context as FragmentActivity) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so showSettings is called again whenever the view is
        // recreated.
        navigator.showSettings()
    }

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> {
        // Each call returns a new adapter that wraps this fragment.
        return object : BrowseSupportFragment.MainFragmentAdapter<Fragment>(this) {}
    }
}
