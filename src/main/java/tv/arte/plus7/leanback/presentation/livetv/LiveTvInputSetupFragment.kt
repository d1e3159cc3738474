/*
 * Screen that runs the live TV input check and, once the view model reports success, opens the
 * settings activity. onStart triggers reload, which asks the view model to load. View states are
 * passed to showError, and the loaded event sets preferencesOpened so that later starts skip the
 * check.
 */
package tv.arte.plus7.leanback.presentation.livetv

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import errorhandling.LoadingErrorHandler
import javax.inject.Inject
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.leanback.databinding.FragmentLivetvInputSetupBinding
import tv.arte.plus7.leanback.databinding.LoadingErrorContainerBinding
import tv.arte.plus7.leanback.presentation.settings.SettingsActivityTv as PreferenceActivity
import userstatus.UserStatusManager

@AndroidEntryPoint
class LiveTvInputSetupFragment : Fragment(), LoadingErrorHandler {

    /**
     * The binding is only assigned in onCreateView, so loadingErrorContainer must not be read
     * before the view exists.
     */
    private var binding: FragmentLivetvInputSetupBinding by autoCleared()

    override val loadingErrorContainer: LoadingErrorContainerBinding
        get() = binding.loadingErrorContainer

    @Inject
    override lateinit var preferenceFactory: PreferenceFactory

    @Inject
    override lateinit var userStatusManager: UserStatusManager

    internal val viewModel by viewModels<LiveTvInputViewModel>()

    /**
     * Set once the settings activity has been started and never reset, so this fragment instance
     * stops reloading in onStart after that.
     */
    private var preferencesOpened = false

    /** The view models come from the TV app's component, as the activity's do. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as BaseActivity).component.inject(this)
    }

    /**
     * Runs the check on every start, including when returning from the background, until
     * PreferenceActivity has been opened.
     */
    override fun onStart() {
        super.onStart()
        if (!preferencesOpened) reload()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = FragmentLivetvInputSetupBinding.inflate(layoutInflater, container, false)

        binding = viewBinding

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.viewState.observe(viewLifecycleOwner, LambdaObserver(::showError))
        viewModel.loaded.observe(viewLifecycleOwner, LambdaObserver {
            // The flag is set before startActivity, so the onStart that follows the return from
            // settings does not run the check again.
            preferencesOpened = true
            startActivity(Intent(requireContext(), PreferenceActivity::class.java))
        })
    }

    override fun reload() {
        viewModel.load(false)
    }

    override fun getLeftView(): View? {
        return null
    }
}
