/*
 * Hosts Compose content inside a fragment that inflates a fixed wrapper layout, hands its
 * ComposeView to subclasses and passes results from a list-menu view model back to them while the
 * fragment is resumed. The same layout has a container into which a long-press dialog fragment is
 * added on demand. The navigator is created in onCreate and may be null later, so callers reach it
 * through withNavigator.
 */
package tv.arte.plus7.compose

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.AppLog
import teaser.SearchItem
import navigation.FragmentNavigator
import graphics.createBitmap
import tv.arte.plus7.compose.overlaydialog.longpress.LongPressComposeDialog
import tv.arte.plus7.compose.overlaydialog.standardlist.StandardListMenuViewModel
import tv.arte.plus7.compose.overlaydialog.standardlist.StandardListResult
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.extensions.ViewExtensions
import tv.arte.plus7.core.ui.extensions.viewBinding
import tv.arte.plus7.leanback.databinding.FragmentComposeWrapperBinding

@AndroidEntryPoint
abstract class BaseComposeFragment : BaseFragment() {

    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    /**
     * Scoped to this fragment, so each instance collects from its own view model.
     */
    private val viewModel by viewModels<StandardListMenuViewModel>()

    private var binding: FragmentComposeWrapperBinding by viewBinding()

    protected var navigator: FragmentNavigator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigator = FragmentNavigator(requireActivity())
    }

    /**
     * Final so subclasses cannot swap the wrapper layout and supply content only through
     * initComposeView; the binding stored here is read later by onViewCreated and
     * showLongPressDialog.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentComposeWrapperBinding.inflate(layoutInflater).run {
        binding = this
        root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initComposeView(binding.composeWrapper, savedInstanceState)

        // Release the navigator once the view lifecycle owner is gone
        viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) { owner ->
            if (owner == null) navigator = null
        }

        // Listen to viewmodel results
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the fragment's lifecycle, so collection restarts on each resume and is
            // cancelled on pause, while the launching scope ends with the view.
            this@BaseComposeFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.results.collect { onResultReceived(it) }
            }
        }
    }

    protected abstract fun initComposeView(composeView: ComposeView, savedInstanceState: Bundle?)

    protected open fun onResultReceived(result: StandardListResult) = Unit

    /**
     * Makes the container visible before adding the dialog to it; a null stats value stores a null
     * tracking string.
     */
    protected fun showLongPressDialog(item: SearchItem, stats: Stats?) {
        ViewExtensions.show(binding.longPressDialog)
        parentFragmentManager.commit {
            add(
                binding.longPressDialog.id,
                LongPressComposeDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable("TEASER_INTERFACE_KEY", item)
                        putString("STATS_KEY", stats?.serverSideTracking?.toString())
                    }

                },
                "LONG_PRESS_DIALOG_FRAGMENT_KEY"
            )
        }
    }

    /**
     * Creates a new bitmap on every read and throws if the fragment is not attached.
     */
    protected val bitmap: Bitmap
        get() = requireContext().createBitmap(preferenceFactory)

    fun withNavigator(block: (FragmentNavigator) -> Unit) {
        // The log runs only when navigator is null, because let returns Unit otherwise.
        navigator?.let(block) ?: AppLog.log("Navigator is not ready yet or was already cleared")
    }
}
