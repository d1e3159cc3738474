/*
 * Shows a home page as a vertical list of zones, each holding a row of teasers, and plays the clip
 * of the top teaser in one visible zone at a time. onCreate reads the page code, deeplink date and
 * deeplink preview from saved state or arguments, and the viewModel delegate passes them to the
 * view model's assisted factory. onViewCreated builds the zone adapter and list, then observes the
 * view model so zone data and next pages reach the adapter. Adapter callbacks send clicks back to
 * the view model, the deep link resolver or the navigator. Playback is checked in onResume and
 * when scrolling stops, and stopped in onPause.
 */
package tv.arte.plus7.mobile.presentation.home

import app.ralsano.ZoneAdapter
import app.ralsano.ZoneViewHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import app.binding.AppBarBinding
import app.binding.RefreshListBinding
import tv.arte.plus7.mobile.databinding.FragmentHomeBinding
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLog
import messaging.MessageData
import messaging.MessagePresenter
import app.preview.PreviewData
import tab.TabInfo
import tv.arte.plus7.core.model.presentation.RequestParamValues
import snackbar.ui.SnackbarEvent
import app.tooltips.TooltipManager
import tracking.ZoneTrackingData
import tv.arte.plus7.core.data.domain.model.myarte.AvatarSizes
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.video.VideoPreviewState
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.core.ui.playback.ClipPlayer
import tv.arte.plus7.core.ui.teaserview.ClipPlayerViewImpl
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder
import tv.arte.plus7.core.ui.teaserview.TeaserImageView
import sst.model.SSTControl
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType
import tv.arte.plus7.mobile.presentation.base.CustomLinearLayoutManager
import tv.arte.plus7.mobile.presentation.home.tooltip.TooltipEvent
import tv.arte.plus7.mobile.presentation.navigation.TabBarNavigation
import tv.arte.plus7.mobile.presentation.teaser.TeaserAdapter
import tv.arte.plus7.mobile.presentation.teaser.TeaserClipsPlaybackRunnable
import tv.arte.plus7.mobile.presentation.teaser.TeaserProgressViewHolder
import tv.arte.plus7.mobile.presentation.teaser.TeaserViewImplMobile
import app.program.Zone

/**
 * Represents the homepage.
 */
@AndroidEntryPoint
open class HomeFragment : HiltHomeFragmentBase(), ZoneAdapter.ZoneCallbacks,
    ZoneSelectionFragment.ZoneSelectionListener, ClipPlayer.PlayerListener {

    /**
     * Keys used both in the arguments bundle and in the saved-state bundle, so onCreate can read
     * either one the same way.
     */
    companion object {
        private const val PAGE_CODE_EXTRA = "PAGE_CODE_EXTRA"
        private const val DEEPLINK_DATE_EXTRA = "DEEPLINK_DATE_EXTRA"
        private const val DEEPLINK_PREVIEW_EXTRA = "DEEPLINK_PREVIEW_EXTRA"
    }

    /**
     * The zone adapter installs an instance through the last lambda of its constructor; the
     * instance hears whole-data changes of that adapter.
     */
    interface DataChangeListener {
        fun onDataChanged()
    }

    /**
     * Chooses which tooltip, if any, goes with a TooltipEvent in showTooltip.
     */
    @Inject
    lateinit var toolTipManager: TooltipManager

    /**
     * Its network flag gates playVisibleClips, and this fragment sits in its listener list from
     * onResume to onPause at most.
     */
    @Inject
    lateinit var clipsPlayerController: ClipPlayer

    /**
     * Code of the displayed page.
     */
    protected var pageCode: String = "HOME"

    /**
     * Date passed with the deeplink.
     */
    private var deeplinkDate: String? = null

    /**
     * Preview data passed with the deeplink.
     */
    private var deeplinkPreview: PreviewData? = null

    /**
     * Set by the zone adapter and dropped in onDestroyView, so a listener from a destroyed view is
     * no longer called.
     */
    var dataChangeListener: DataChangeListener? = null

    var adapter: ZoneAdapter by autoCleared()

    /**
     * Assigned in onCreateView; the open accessors below read it by default, and subclasses may
     * override them.
     */
    var binding: FragmentHomeBinding by autoCleared()

    /**
     * Final, so subclasses showing other page codes still count as the highlights tab.
     */
    final override fun currentNavigation(): TabBarNavigation = TabBarNavigation.HIGHLIGHTS

    /**
     * The highlights tab's place in the bar in use (the Europe bar has no TV tab).
     */
    final override fun tabIndex(): Int =
        if (RequestParamValues.Lang.isEuropeLang(preferenceFactory.languagePreferences.getLanguage())) {
            // A Europe language such as one accepted by isEuropeLang yields alternativeIndex; any
            // other language yields the plain index.
            currentNavigation().alternativeIndex
        } else {
            currentNavigation().index
        }

    override val toolbarActionType: ToolbarActionType = ToolbarActionType.LOGGED_IN

    override fun getScreenName(): String = "Home"

    /** Tracks a teaser click of the page's zones. */
    private val retryAction = TeaserDownloadBinder { trackingData ->
        viewModel.serverSideTrackingRepository.trackTeaserInteraction(viewModel.stats, trackingData, SSTControl(null, null, null))
    }

    /** A long press on a teaser opens its context menu. */
    private val scrollAction = TeaserContextMenuListener { teaser, _ -> openTeaser(teaser, viewModel.stats) }

    /**
     * The page code, the deeplink date (the page title until the page answers) and the deeplink
     * preview reach the view model through its assisted factory.
     */
    val viewModel: HomeViewModelMobile by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<HomeViewModelMobile.Factory> { factory ->
            factory.create(pageCode, deeplinkDate.orEmpty(), true, deeplinkPreview)
        }
    })

    /**
     * Open so a subclass with its own layout can supply the app bar, list container and status bar
     * view.
     */
    open val appbar: AppBarBinding
        get() = binding.appbar

    open val contentContainer: RefreshListBinding
        get() = binding.contentContainer

    open val scrollableContent: LinearLayout
        get() = binding.scrollableContent

    open val statusBarBackgroundView: View
        get() = binding.statusBarBackgroundView

    /**
     * swipeRefreshLayout is set before the base call, so the base setup works with this page's
     * refresh layout.
     */
    final override fun initViews() {
        swipeRefreshLayout = contentContainer.refreshLayout
        super.initViews()
    }

    /**
     * When true, the toolbar gets an empty title instead of the navigation's title.
     */
    open val shouldHideTitle: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes precedence over the arguments. This class writes the page code, the
        // deeplink date and the deeplink preview into it, so they survive recreation.
        val args = savedInstanceState ?: arguments
        // A missing page code key gives "" rather than "HOME"; "HOME" stays only when there is
        // neither saved state nor arguments.
        args?.let { bundle ->
            pageCode = bundle.getString(PAGE_CODE_EXTRA, "")
            deeplinkDate = bundle.getString(DEEPLINK_DATE_EXTRA)
            // API 33 and up uses the typed getParcelable and older versions use the untyped one.
            // Any exception is logged and leaves the preview null, so a bad parcel doesn't stop
            // creation.
            deeplinkPreview = try {
                if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable(DEEPLINK_PREVIEW_EXTRA, PreviewData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<PreviewData>(DEEPLINK_PREVIEW_EXTRA)
                }
            } catch (e: Exception) {
                AppLog.Forest.error(e, "Bundle.parcelable failed to retrieve data for key <DEEPLINK_PREVIEW_EXTRA>")
                null
            }
        }

        // Turns on the options menu, so onPrepareOptionsMenu runs and can load the avatar icon.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored in the property before the toolbar is set up, so the open
        // accessors work from here on.
        val binding = FragmentHomeBinding.inflate(inflater, container, false)
        this.binding = binding
        val title = if (shouldHideTitle) "" else getString(currentNavigation().titleStringRes)
        setupToolbar(binding.appbar.toolbarBinding.toolbar, title, false)
        return binding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter's listener along with the view, after the base teardown.
        dataChangeListener = null
    }

    final override fun onPause() {
        super.onPause()
        // While paused, player state changes no longer reach onStateChanged, so no tooltip is
        // shown.
        clipsPlayerController.listeners.remove(this)
        // Only a LinearLayoutManager can report visible positions; with any other manager nothing
        // is stopped.
        val layoutManager = contentContainer.list.layoutManager as? LinearLayoutManager ?: return
        val zonesAdapter = adapter
        val startSearchAt = layoutManager.findFirstVisibleItemPosition()
        val endSearchAt = layoutManager.findLastCompletelyVisibleItemPosition()

        // For example, first visible zone 2 and last fully visible zone 4 visit zones 2, 3 and 4.
        // Each failed lookup below skips to the next index.
        if (listOf(startSearchAt, endSearchAt).any { it != RecyclerView.NO_POSITION }) {
            for (index in startSearchAt..endSearchAt) {
                zonesAdapter.zones.getOrNull(index)?.takeIf { ZoneAdapter.isTopTeaserWithClip(it) }
                    ?: continue
                val zoneViewHolder =
                    zonesAdapter.recyclerView?.findViewHolderForAdapterPosition(index) as? ZoneViewHolder
                        ?: continue

                val teaserAdapter =
                    zoneViewHolder.recyclerView.adapter as? TeaserAdapter
                        ?: continue

                val topTeaserHolder =
                    teaserAdapter.recyclerView?.findViewHolderForAdapterPosition(0) as? TeaserProgressViewHolder
                        ?: continue

                val teaserView = topTeaserHolder.itemView as? TeaserViewImplMobile
                    ?: continue
                // Stops only the top teaser, at adapter position 0 of each zone's inner row, of
                // zones whose top teaser has a clip.
                teaserView.stopClipPlayback(false)
            }
        }
    }

    /**
     * The page code, the deeplink date and the deeplink preview are persisted here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super, under the same keys onCreate reads first, so recreation restores
        // them ahead of the arguments.
        outState.putString(PAGE_CODE_EXTRA, pageCode)
        outState.putString(DEEPLINK_DATE_EXTRA, deeplinkDate)
        outState.putParcelable(DEEPLINK_PREVIEW_EXTRA, deeplinkPreview)
        super.onSaveInstanceState(outState)
    }

    final override fun onStart() {
        super.onStart()
        viewModel.onViewStarted()
        // A true small_screen resource asks for the LARGE avatar and anything else for MEDIUM.
        viewModel.refreshAvatar(
            when (resources.getBoolean(R.bool.small_screen)) {
                true -> AvatarSizes.LARGE
                else -> AvatarSizes.MEDIUM
            }
        )
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The app bar container is tagged for an edge-to-edge coordinator workaround. The zone
        // adapter then receives this fragment as its callbacks, the tracking and long-press
        // listeners, and a short clip config lookup. That lookup throws IllegalArgumentException
        // through requireNotNull when no config exists. It also receives a setter through which it
        // installs dataChangeListener.
        super.onViewCreated(view, savedInstanceState)

        // .. EDGE_TO_EDGE_COORDINATOR_WORKAROUND ..
        view.findViewById<View>(R.id.appBarContainer)?.also { appBarContainer ->
            appBarContainer.tag = "EDGE_TO_EDGE_COORDINATOR_WORKAROUND_TAG"
        }


        // UI SETUP
        adapter = ZoneAdapter(
            this,
            retryAction,
            scrollAction,
            { shortId: String ->
                // A short whose player config can't be had fails the load.
                requireNotNull(viewModel.teaserState.getClipConfig(shortId, ClipLoaderDelegate.ClipType.SHORTS)) { "No player config for short $shortId" }
            },
            { listener -> dataChangeListener = listener }
        )

        // Reading binding's list can throw IllegalStateException, which is caught and logged. The
        // list then keeps its own bottom padding and setup goes on.
        try {
            binding.contentContainer.list.apply {
                setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.grid_padding_bottom))
            }
        } catch (e: IllegalStateException) {
            AppLog.Forest.warn("Did not set bottom padding to recyclerView, binding was not FragmentHomeBinding")
        }
        // Layout manager, adapter and listeners go on the list reached through contentContainer,
        // which subclasses may override.
        contentContainer.list.apply {
            layoutManager = CustomLinearLayoutManager(requireContext())
            adapter = this@HomeFragment.adapter
            // Only onChanged is overridden, so notifyDataSetChanged reaches dataChangeListener,
            // but item-range notifications such as notifyItemChanged in onZoneSelected don't.
            this@HomeFragment.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    dataChangeListener?.onDataChanged()
                }
            })

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Clips are re-chosen only when scrolling settles, using the list's current
                    // vertical offset, not on every scroll step.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        playVisibleClips(recyclerView.computeVerticalScrollOffset())
                    }
                }
            })
        }

        // ViewModel SETUP
        viewModel.apply {
            // Navigation requested by the page (zone links, deeplinks) goes through the navigator.
            navigationEvents.observe(viewLifecycleOwner) { arteController?.navigateTo(it) }
            uiState.observe(viewLifecycleOwner, VideoDebugCallback(this@HomeFragment, 0))
            // Each emission replaces the adapter's zones and hands the page title to
            // onDeeplinkReceived, which does nothing here but subclasses may override.
            zones.observe(viewLifecycleOwner) { container ->
                adapter.setZones(container.zones)
                onDeeplinkReceived(container.title)
            }
            userStatusFlow.observe(viewLifecycleOwner) { onUserStatusChanged() }
            // A zone's next page joins the zone's teasers; a failed one ends the zone's loading.
            pagedZones.observe(viewLifecycleOwner) { page ->
                if (page.success) adapter.appendTeasers(page.nextPageUrl, page.position, page.teasers)
                else adapter.resetZoneLoading(page.position)
            }
        }

        // Collection runs only while the view is at least STARTED and restarts on each return to
        // it. A true value rebuilds the options menu.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                preferenceFactory.artePreferences
                    .getBooleanFlow("SHOW_LOGOUT_HINT_KEY", false)
                    .collect {
                        if (it) {
                            requireActivity().invalidateOptionsMenu()
                        }
                    }
            }
        }
    }

    /**
     * Reports the shown tab with the current language's request parameter, the tab index from
     * tabIndex() and the tab's deeplink name.
     */
    final override fun onVisible() {
        airshipSDK.trackEnabledTab(
            preferenceFactory.languagePreferences.getLanguage().requestParam,
            TabInfo(tabIndex(), currentNavigation().deepLinkName)
        )
    }

    fun onUserStatusChanged() {
        // The menu is rebuilt only once a user status is known.
        if (viewModel.userStatusFlow.value != null) {
            // Rebuilding makes onPrepareOptionsMenu run again, so the avatar item can reflect the
            // new user status.
            requireActivity().invalidateOptionsMenu()
        }
    }

    /**
     * Only a player that is ready and set to play triggers the tooltip; the tooltip manager may
     * still pick none.
     */
    final override fun onStateChanged(playbackState: Int, playWhenReady: Boolean) {
        // 3: the player is ready to play
        if (playWhenReady && playbackState == 3) {
            showTooltip(TooltipEvent.VIDEO_PREVIEW_PLAYBACK_STARTED)
        }
    }

    /**
     * Playback failures need no handling at page level here.
     */
    final override fun onPlaybackFailed() {}

    /**
     * A zone without a deeplink gives the resolver a null Uri; HomeSectionStateUpdater receives
     * the result for that zone.
     */
    final override fun onZoneLoadMore(zone: Zone) {
        viewModel.deepLinkResolver.resolveUrl(
            zone.link?.deeplink?.let(Uri::parse),
            HomeSectionStateUpdater(viewModel, zone)
        )
    }

    /**
     * A position outside the current zones is ignored.
     */
    final override fun onPositionSelected(position: Int) {
        val zones = adapter.zones
        val zone = zones.getOrNull(position) ?: return

        val link = zone.link

        // For example, a zone with a vertical-last template and no deeplink opens a default grid
        // starting at its next page URL, or "" when there is none. Every other zone resolves its
        // deeplink like onZoneLoadMore.
        if (zone.displayOptions?.template?.isVerticalLast == true
            && link?.deeplink.isNullOrEmpty()
        ) {
            arteController?.openGrid(
                GridType.DEFAULT,
                firstPageUrl = zone.nextPage.orEmpty(),
            )
        } else {
            viewModel.deepLinkResolver.resolveUrl(
                link?.deeplink?.let(Uri::parse),
                HomeSectionStateUpdater(viewModel, zone)
            )
        }
    }

    /**
     * The elvis return sits inside the argument list, so a null zoneCode leaves the method before
     * openGrid is called; with no arteController nothing runs at all.
     */
    final override fun onClipClicked(zoneCode: String?, trackingData: ZoneTrackingData?) {
        arteController?.openGrid(
            GridType.DEFAULT,
            firstPageUrl = zoneCode ?: return,
            stats = viewModel.stats,
            zoneTrackingData = trackingData,
        )
    }

    fun onNextPageLoaded() {}

    /**
     * Lists the titles of the zone's grouped zones, with a null title shown as an empty string,
     * together with the zone's position. onZoneSelected takes a selection by that position and a
     * title.
     */
    final override fun onZoneChanged(zone: Zone, position: Int) {
        ZoneSelectionFragment.show(
            childFragmentManager,
            zone.title, zone.showSliderIndicator, position,
            zone.groupedZones.map { it.title ?: "" } as ArrayList<String>
        )
    }

    /**
     * For example, with zone 2 titled "News" and the input "Sport", a grouped zone titled "Sport"
     * replaces zone 2 and only row 2 is redrawn. With no grouped zone of that title, nothing
     * changes.
     */
    final override fun onZoneSelected(position: Int, input: String) {
        val zonesAdapter = adapter
        val zones = zonesAdapter.zones
        // A zone whose title already equals the selection stays as it is
        val zone: Zone = zones.getOrNull(position)?.takeIf { input != it.title } ?: return

        // Replace the zone with the selected one of its grouped zones
        val groupedZones = zone.groupedZones
        groupedZones.find { it.title == input }?.let {
            // The replacement is built with the full group list, and the indexed set needs the
            // adapter's zones to be a mutable list.
            zones[position] = Zone.withGroupedZones(it, groupedZones)
            zonesAdapter.notifyItemChanged(position)
        }
    }

    final override fun onTeaserClicked(
        zoneCode: String?,
        teaserIndex: Int,
        onlySpot: Boolean,
        teaserClickedDisplayOption: EmacDisplayOptions?,
        trackingData: ZoneTrackingData?,
        choiceIndex: Int?
    ) {
        // A null zoneCode returns before any pagination; otherwise all click details go to the
        // view model unchanged.
        viewModel.paginateZoneSlider(
            zoneCode ?: return,
            teaserIndex,
            onlySpot,
            teaserClickedDisplayOption,
            trackingData,
            choiceIndex
        )
    }

    /**
     * Called with each zones emission's title; a hook for subclasses.
     */
    open fun onDeeplinkReceived(title: String?) {}

    @Deprecated("Deprecated in Java")
    final override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Without a stored avatar thumbnail URL, or without the avatar menu item, the item keeps
        // its current icon.
        val thumbnailUrl = preferenceFactory.clubPreferences.preferences.getString("club.avatar_thumbnail", null)

        val avatarMenuItem = menu.findItem(R.id.actionAvatar)
        if (thumbnailUrl != null && avatarMenuItem != null) {
            // Resize the avatar icon to the action bar icon size
            val resources = requireContext().resources
            // Converts 24 dp to pixels, where adding 0.5 rounds to nearest. At density 2.0 this
            // gives 24 × 2 + 0.5 = 48.5, stored as 48 pixels.
            val actionBarIconSize =
                (24 * resources.displayMetrics.density + 0.5f).toInt()

            // Glide.with(this) ties the request to the fragment's lifecycle.
            Glide.with(this)
                .load(thumbnailUrl)
                .apply(
                    RequestOptions()
                        .override(actionBarIconSize, actionBarIconSize)
                        .centerInside()
                        .circleCrop()
                )
                .circleCrop()
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        avatarMenuItem.icon = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // When Glide clears the loaded image, the default account icon is put
                        // back.
                        avatarMenuItem.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_account)
                    }
                })
        }
    }

    /**
     * Smooth-scrolls to the first zone and aligns its top with the list's top. Without a layout
     * manager nothing happens.
     */
    fun scrollTopOfList() {
        val layoutManager = contentContainer.list.layoutManager
        val smoothScroller = TopSmoothScroller(requireContext())
        smoothScroller.targetPosition = 0
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    final override fun onRefreshChanged(enabled: Boolean) {
        viewModel.onRefreshChanged(enabled)
    }

    final override fun onResume() {
        super.onResume()

        val videoPreferences = preferenceFactory.tvPreferences
        // The player listener, which leads to the playback tooltip, is added only when previews
        // always play and the cellular snackbar flag is still false.
        if (videoPreferences.getPreviewState() == VideoPreviewState.ALWAYS
            && !videoPreferences.artePreferences.getBoolean("video.HAS_SHOWN_VIDEO_PREVIEW_ON_CELLULAR_SNACKBAR", false)
        ) {
            clipsPlayerController.listeners.add(this)
        }

        // Re-runs clip selection on resume, at the list's current scroll offset.
        playVisibleClips(contentContainer.list.computeVerticalScrollOffset())
    }

    /** Starts the clip of the first visible top teaser and stops the clips of the other visible ones */
    fun playVisibleClips(scrollDistance: Int) {
        // Without network no clip is started or stopped.
        if (!clipsPlayerController.isNetworkAvailable) return

        // While the list is scrolled no more than one header height, the first zone may play even
        // if it isn't fully visible.
        val isCoveredByToolbar =
            scrollDistance <= resources.getDimension(R.dimen.grid_item_header_height)

        // Only a LinearLayoutManager reports the four positions below; with any other manager
        // nothing is done.
        val layoutManager = contentContainer.list.layoutManager as? LinearLayoutManager ?: return
        val zonesAdapter = adapter

        // scan through holders in sequence and attach clip players
        val firstFullyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastFullyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        val visibleModelPositions = listOf(
            firstVisibleItemPosition,
            firstFullyVisibleItemPosition,
            lastFullyVisibleItemPosition,
            lastVisibleItemPosition
        )
        // Returns when all four positions are NO_POSITION.
        if (visibleModelPositions.none { it != RecyclerView.NO_POSITION }) return

        // At most one zone per pass gets a play request; the others are stopped.
        var videoPlayRequested = false

        for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
            zonesAdapter.zones.getOrNull(index)?.takeIf { ZoneAdapter.isTopTeaserWithClip(it) } ?: continue

            // For example, with zones 0 to 3 visible, 1 to 3 fully visible and a small offset,
            // zone 0 plays if its top teaser has a clip. Zones 1 to 3 are stopped. The flag is set
            // before the view holder lookups, so a zone whose holder is missing still keeps the
            // others from playing.
            val shouldRequestPlay = (index in firstFullyVisibleItemPosition..lastFullyVisibleItemPosition ||
                    (index == 0 && isCoveredByToolbar)) && !videoPlayRequested

            if (shouldRequestPlay) {
                videoPlayRequested = true
            }

            val zoneViewHolder =
                zonesAdapter.recyclerView?.findViewHolderForAdapterPosition(index) as? ZoneViewHolder
                    ?: continue

            val teaserAdapter =
                zoneViewHolder.recyclerView.adapter as? TeaserAdapter
                    ?: continue

            val topTeaserHolder =
                teaserAdapter.recyclerView?.findViewHolderForAdapterPosition(0) as? TeaserProgressViewHolder
                    ?: continue

            val teaserView = topTeaserHolder.itemView as? TeaserViewImplMobile
                ?: continue
            val clipId = teaserView.teaser?.clipId
            // A top teaser without a clip ID is neither started nor stopped.
            if (clipId.isNullOrEmpty()) {
                continue
            }

            if (shouldRequestPlay) {
                // The teaser view registers as a listener on its player controller before playback
                // is requested.
                teaserView.clipsPlayerController.listeners.add(teaserView)
                val playableItem = teaserView.playableItem
                if (playableItem != null) {
                    // A player view is created only when the container has none and no earlier
                    // ExoPlayer error occurred. It is then given the controller's player, if one
                    // exists.
                    if (teaserView.imageContainer?.clipPlayerView == null
                        && !teaserView.exoPlayerErrorOccurred
                    ) {
                        teaserView.imageContainer?.let { imageContainer ->
                            imageContainer.clipPlayerView = ClipPlayerViewImpl()
                            TeaserImageView.startPlayerView(imageContainer)
                            teaserView.clipsPlayerController.player?.let {
                                imageContainer.setPlayer(it)
                            }
                        }
                    }
                    val playableId = playableItem.programId
                    // When the teaser's programId matches the playable item, the clip is either
                    // resumed or started with a new TeaserClipsPlaybackRunnable. Otherwise the
                    // teaser view's clipRunnable is posted.
                    if (teaserView.teaser?.programId == playableId) {
                        // The clip already loaded in the player only resumes; another one starts.
                        if (teaserView.clipsPlayerController.isCurrentClip(playableItem.url, playableItem.teaserId)) {
                            teaserView.postClipRunnableIfIdle { teaserView.clipsPlayerController.player?.play() }
                        } else {
                            teaserView.postClipRunnableIfIdle(
                                TeaserClipsPlaybackRunnable(
                                    teaserView,
                                    playableItem
                                )
                            )
                        }
                    } else {
                        teaserView.postClipRunnableIfIdle(teaserView.clipRunnable)
                    }
                } else {
                    // With no playable item, the teaser view's clipRunnable is posted.
                    teaserView.postClipRunnableIfIdle(teaserView.clipRunnable)
                }
            } else {
                // Visible top-teaser zones not chosen in this pass are stopped.
                teaserView.stopClipPlayback(true)
            }
        }
    }

    private class TopSmoothScroller(context: Context) :
        LinearSmoothScroller(context) {

        override fun getVerticalSnapPreference(): Int {
            // SNAP_TO_START stops the scroll with the target item's top at the list's top edge.
            return SNAP_TO_START
        }
    }

    /**
     * Nothing is shown without a navigator or a selected tooltip, or when the activity isn't a
     * MessagePresenter. The snackbar's message action runs the tooltip's action with the
     * navigator.
     */
    fun showTooltip(tooltipEvent: TooltipEvent) {
        val navigator = arteController ?: return
        val spec = toolTipManager.selectTooltip(tooltipEvent) ?: return
        val newMessage = MessageData(spec.messageRes) { spec.action(navigator) }
        (requireActivity() as? MessagePresenter)
            ?.showSnackbar(getString(spec.titleRes), newMessage, SnackbarEvent(), spec.durationMillis)
    }
}
