/*
 * Shows the TV login screen by inflating the binding, setting up the toolbar and pull-to-refresh,
 * and passing each code the view model emits into the Compose screen view. Refresh changes go to
 * the view model. onStop cancels the refresh job and onStart re-checks a stored expiration date,
 * so these two lifecycle callbacks must stay paired.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.FragmentTvLoginBinding
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType

class TvLoginFragment : TvLoginFragmentBase() {
    private val toolbarType = ToolbarActionType.MYARTE_LEVEL

    private var binding: FragmentTvLoginBinding by autoCleared()
    private val viewModel: TvLoginViewModel by viewModels()

    override fun getScreenName(): String = "TV Login"

    override val toolbarActionType: ToolbarActionType
        get() = toolbarType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentTvLoginBinding.inflate(inflater, container, false)
        // Reads the auto-cleared delegate once into a local for the calls below.
        val binding = binding
        setupToolbar(binding.includeite.toolbarBinding.toolbar, getString(R.string.tv_login), true)
        return binding.root
    }

    override fun onRefreshChanged(isRefreshing: Boolean) {
        viewModel.onConnectionChanged(isRefreshing)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle stops updates once the view is destroyed, and with it
        // the binding that handleTvCode uses.
        viewModel.tvCode.observe(viewLifecycleOwner, ::handleTvCode)
    }

    override fun initViews() {
        // Assigned before super.initViews() so the base setup finds the layout.
        swipeRefreshLayout = binding.swipeRefreshLayout
        super.initViews()
    }

    override fun onStart() {
        super.onStart()
        // Null or blank expiration dates are skipped; any other value is handed to the view model
        // with the true flag.
        viewModel.expirationDate?.takeIf { it.isNotBlank() }?.let { viewModel.handleExpiration(it, true) }
    }

    override fun onStop() {
        super.onStop()
        viewModel.refreshJob?.cancel()
        viewModel.refreshJob = null
    }

    fun handleTvCode(code: String) {
        binding.tvLoginScreenView.tvCode = code
    }
}
