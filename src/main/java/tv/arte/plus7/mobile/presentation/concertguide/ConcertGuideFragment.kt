/*
 * Shows the concert guide list. The fragment takes navigation events and screen state from
 * `ConcertGuideViewModel`, forwarding navigation to the controller and state to a
 * `DebugActionDispatcher`. Teaser clicks and item transitions open content through the
 * controller's entry point or `openTeaser`. The binding is auto-cleared with the view, and a page
 * view is reported again on each resume after the first.
 */
package tv.arte.plus7.mobile.presentation.concertguide

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import app.callbacks.DebugActionDispatcher
import app.navigation.ItemTransitionListener
import app.navigation.NavigationAction
import app.program.ProgramTeaser

import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.FragmentConcertGuideBinding
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType

class ConcertGuideFragment : ConcertGuideFragmentBase(), ItemTransitionListener {
    internal val viewModel: ConcertGuideViewModel by viewModels()
    var binding: FragmentConcertGuideBinding by autoCleared()
    /**
     * Used to skip tracking on the first `onResume`.
     */
    private var isFirstResume = true

    private val callbackAdapter = DebugActionDispatcher(this, 2)
    override val toolbarActionType = ToolbarActionType.SECOND_LEVEL
    override fun getScreenName() = "Concert Guide"

    /**
     * `swipeRefreshLayout` is set before the base setup runs, so the base works with this
     * binding's layout.
     */
    override fun initViews() {
        swipeRefreshLayout = binding.swipeRefreshLayout
        super.initViews()
    }

    override fun onItemTransition(teaser: ProgramTeaser?, view: Pair<View, ProgramTeaser>?) {
        // Nothing happens without a controller; a teaser with no deeplink resolves with a null
        // Uri.
        arteController?.let {
            it.entryPoint.resolveUrl(teaser?.deeplink?.let(Uri::parse), NavigationAction(teaser, it, view))
        }
    }

    override fun onItemClicked(teaser: ProgramTeaser, menuIcon: View) {
        openTeaser(teaser, viewModel.stats)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentConcertGuideBinding.inflate(inflater, container, false)
        // Stored in the auto-cleared property so that it lives only as long as the view.
        this.binding = binding
        val toolbar = binding.toolbarBinding.toolbarBinding.toolbar
        setupToolbar(toolbar, getString(R.string.plus7_planet_concert), true)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Resumes after the first one, such as returning from another screen, report the page view
        // again if stats are available.
        if (!isFirstResume) {
            viewModel.stats?.let { viewModel.serverSideTrackingRepository.trackPageView(it) }
        }
        isFirstResume = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.guidesList.navigationHelper = this

        // Both observers are tied to the view's lifecycle, so they stop when the view is
        // destroyed.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { arteController?.navigateTo(it) }
        viewModel.state.observe(viewLifecycleOwner) { callbackAdapter.invoke(it) }
    }

    override fun onRefreshChanged(refreshing: Boolean) {
        // The refresh flag is forwarded unchanged as the connection-change signal.
        viewModel.onConnectionChanged(refreshing)
    }
}
