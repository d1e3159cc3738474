/*
 * Shows the user's saved video zones in a vertical list and forwards taps, paging and tracking
 * between a ZoneAdapter and MyVideosViewModel. onCreateView inflates the binding and toolbar.
 * onViewCreated then registers view-scoped observers, builds the adapter, attaches the list and
 * starts collectors that run only while the view is resumed. Pull-to-refresh, the retry button and
 * resuming all end in viewModel.onConnectionChanged(false). The adapter calls back through the
 * ZoneCallbacks overrides below.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.doOnBackPressed
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.FragmentMyvideosBinding
import tv.arte.plus7.mobile.presentation.navigation.TabBarNavigation
import tv.arte.plus7.mobile.presentation.home.ZoneSelectionFragment
import app.ralsano.ZoneAdapter
import sst.model.SSTControl
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder
import app.program.Zone
import app.review.ReviewPrompt
import sstmodel.SSTTabEvent
import tab.TabInfo
import tabs.TabAction
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tracking.ZoneTrackingData

@AndroidEntryPoint
class MyVideosFragment : ArteClubFragmentBase(), ZoneAdapter.ZoneCallbacks  {

    /**
     * Assigned in onCreateView, so members that read it can only run after the view has been
     * created.
     */
    internal var binding by autoCleared<FragmentMyvideosBinding>()
    private val viewModel: MyVideosViewModel by viewModels()
    internal var adapter by autoCleared<ZoneAdapter>()
    private val loadMoreListener = { zone: Zone -> onZoneLoadMore(zone) }
    /**
     * Reads binding when it is called, not when it is built, so it can be created before the view
     * exists.
     */
    private val pagingHelper = { position: Int -> binding.content.list.scrollToPosition(position) }
    private val title = "My Videos"
    private val navigation: TabBarNavigation = TabBarNavigation.MY_VIDEOS

    override fun initViews() {
        // Set before super.initViews() so the base initialisation already sees this refresh
        // layout.
        swipeRefreshLayout = binding.content.refreshLayout
        super.initViews()
        // Retry takes the same path as a pull-to-refresh with refreshing = true, so the loading
        // state is raised first.
        errorRetryButton.setOnClickListener { onRefreshChanged(true) }
    }
    override fun onVisible() {
        airshipSDK.trackEnabledTab(
            preferenceFactory.languagePreferences.getLanguage().requestParam,
            TabInfo(tabIndex(), currentNavigation().deepLinkName)
        )
    }

    override fun currentNavigation(): TabBarNavigation = navigation
    /**
     * Read on every call, so the index follows language changes. The Europe bar puts the tab at
     * another index.
     */
    override fun tabIndex(): Int = if (RequestParamValues.Lang.isEuropeLang(preferenceFactory.languagePreferences.getLanguage()))  TabBarNavigation.MY_VIDEOS.alternativeIndex else  TabBarNavigation.MY_VIDEOS.index

    /**
     * The TabAction argument is not read; each action reports one tab event with the current
     * deep-link name and index.
     */
    override fun onTabAction(tab: TabAction) {
        viewModel.serverSideTrackingRepository.trackTabEvent(
            stats = viewModel.trackingStats,
            tabEvent = SSTTabEvent(currentNavigation().deepLinkName, tabIndex())
        )
    }

    override fun onTeaserClicked(id: String?, position: Int, autoPlay: Boolean, data: EmacDisplayOptions?, zoneTrackingStats: ZoneTrackingData?, trackingType: Int?) {
        /* used for zones whose authenticated content id is still unknown only */
        val contentId = viewModel.zones.value?.zones?.get(position)?.authenticatedContentId
        // When zones are not loaded yet, contentId is null and nothing happens; the view model is
        // only asked for known-unknown zones.
        if (contentId == AuthenticatedContentId.UNKNOWN) {
            viewModel.paginateZoneSlider(id, position, autoPlay, data, zoneTrackingStats, trackingType)
        }
    }

    override fun onClipClicked(youTubeId: String?, data: ZoneTrackingData?) {
        arteController?.let {
            // When youTubeId is null, the `?: return` leaves onClipClicked before openGrid runs;
            // when arteController is null, nothing opens.
            it.openGrid(
                GridType.DEFAULT,
                false,
                firstPageUrl = youTubeId ?: return,
                stats = viewModel.trackingStats,
                zoneTrackingData = data
            )
        }
    }

    override fun onZoneChanged(zone: Zone, currentPosition: Int) {
        childFragmentManager.let { fm ->
            ZoneSelectionFragment.show(
                fm,
                zone.title,
                zone.showSliderIndicator,
                currentPosition,
                arrayListOf<String>().apply {
                    // A null title becomes "" so the list keeps one entry per teaser and stays
                    // aligned with currentPosition; a null teaser list gives an empty list.
                    addAll(zone.ralsaNo.orEmpty().map { teaser -> teaser.title ?: "" })
                },
            )
        }
    }
    override fun onZoneLoadMore(zone: Zone) {
        val deeplink = zone.link?.deeplink
        // The handler gets the zone's deeplink, which may be null, and a fallback that loads the
        // zone's next page.
        viewModel.deeplinkHandler.handle(deeplink, zone) { viewModel.loadNextPage(zone) }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentMyvideosBinding.inflate(inflater, container, false)
        setupToolbar(binding.appBar.toolbarBinding.toolbar, this@MyVideosFragment.getString(R.string.app_favorites), false)
        return binding.root
    }
    override fun getScreenName(): String = title
    /**
     * Only a true value raises the loading state, but both values ask the view model to reload.
     */
    override fun onRefreshChanged(refreshing: Boolean) {
        if (refreshing) viewModel.setLoadingState(true)
        viewModel.onConnectionChanged(false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener {
            viewModel.onConnectionChanged(false)
        }

        // requireActivity throws without a host, so the review prompt is skipped when the fragment
        // is detached.
        if (activity != null) {
            val hostActivity = requireActivity()
            if (ReviewPrompt.shouldAskForReview(hostActivity)) {
                if (ReviewPrompt.debugMode) {
                    Toast.makeText(hostActivity, "All conditions met - App review can be requested.", Toast.LENGTH_LONG).show()
                }
                val reviewManager = ReviewManagerFactory.create(hostActivity)
                // The review request is asynchronous; the flow launches only on success with the
                // returned ReviewInfo, and failures are ignored.
                reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        reviewManager.launchReviewFlow(hostActivity, task.result!!)
                    }
                }
            }
        }

        // Registered before the adapter is assigned. This still works because LiveData delivers
        // only once the view owner is STARTED, which is after onViewCreated returns.
        viewModel.vsConsent.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.deeplinkPressed.observe(viewLifecycleOwner) { deeplink -> arteController?.openDeeplink(deeplink) }
        // A zone's resolved link opens its screen through the navigator.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { arteController?.navigateTo(it) }
        viewModel.refreshHandler.refresh.observe(viewLifecycleOwner) { onRefreshChanged(it) }
        // All UI state changes go to MyVideosResultHandler, which receives this fragment.
        viewModel.uiState.observe(viewLifecycleOwner, MyVideosResultHandler(this))

        // Download interactions are tracked with an SSTControl whose fields are all null. The
        // shorts lambda throws IllegalArgumentException when the view model has no player config
        // for the id.
        adapter = ZoneAdapter(
            this,
            TeaserDownloadBinder { trackingData ->
                viewModel.serverSideTrackingRepository.trackTeaserInteraction(viewModel.trackingStats, trackingData, SSTControl(null, null, null))
            },
            TeaserContextMenuListener { teaser, _ -> openTeaser(teaser, viewModel.trackingStats) },
            { shortId: String -> requireNotNull(viewModel.getClipConfig(shortId, ClipLoaderDelegate.ClipType.SHORTS)) { "No player config for short $shortId" } },
        )

        val list = binding.content.list
        // The padding values are in pixels, not dp.
        list.setPadding(0, 40, 0, 40)
        list.layoutManager = LinearLayoutManager(
            requireContext(),
        )
        list.adapter = adapter

        // Each emission replaces the adapter's zones with the full new list.
        viewModel.zones.observe(viewLifecycleOwner) { response ->
            adapter.setZones(response.zones)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block restarts on every resume and is cancelled on pause, so the reload below
            // runs each time the screen returns.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {

                viewModel.onConnectionChanged(false)

                launch {
                    viewModel.zoneLoading.isLoading.collect { isLoading ->
                        if (isLoading)
                            binding.progressIndicator.show()
                        else
                            binding.progressIndicator.gone()
                    }
                }

                launch {
                    // These collectors only keep their flows active while resumed; the values are
                    // discarded.
                    viewModel.shortsLoading.collect()
                }
                launch {
                    viewModel.favouritesCount.collect()
                }
                launch {
                    viewModel.shortsCount.collect()
                }
            }
        }

        // Back closes the host activity instead of popping this fragment.
        doOnBackPressed { arteController?.activity?.finish() }
    }

}
