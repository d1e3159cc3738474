package tv.arte.plus7.leanback.presentation.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.Preference
import kotlinx.coroutines.launch
import tv.arte.plus7.R
import tv.arte.plus7.leanback.ArteTvActivity

/**
 * The main page of the TV settings: the language entry opens [LanguageSelectionPrefFragment],
 * the video blocker entry shows the video blocker's state ([MainPreferencesViewModelTV.statusLabel]).
 */
class MainPreferencesFragmentTv : LeanbackPreferenceFragmentCompat() {

    private val viewModel: MainPreferencesViewModelTV by viewModels {
        (requireActivity() as ArteTvActivity).defaultViewModelProviderFactory
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.main_preferences_tv, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.statusLabel.collect { label ->
                    findPreference<Preference>(KEY_VIDEO_BLOCKER)?.summary = label
                }
            }
        }
    }

    companion object {
        const val KEY_VIDEO_BLOCKER = "video_blocker"
    }
}
