/*
 * Hosts the area beneath a player: a program detail view, teaser zones appended to a vertical
 * container, and a chapter slider. It relays their clicks to the player view model or to the
 * playback child fragment found by tag. Subclasses supply the container, overlay, app bar binding,
 * view model and that tag. onViewCreated must run before anything touches the detail view, because
 * it creates that view and ties the view model's streams to the view lifecycle. setFullscreen and
 * exitFullscreen switch system bars, mini controller, app bar and container together and record
 * the result in controlsHidden, which onResume reads.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.WindowMetricsCalculator
import app.binding.AppBarBinding
import utils.findActivity
import app.ui2.PlayerDetailsListener
import sst.model.SSTControl
import kotlinx.coroutines.launch
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginFragment
import app.detail.ProgramDetailView
import android.net.Uri
import com.google.android.gms.cast.MediaSeekOptions
import app.live.ui.DispatchLambda
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder
import tracking.ZoneTrackingData
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.result.ErrorResponse
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.fragmentViewBinder
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.core.ui.model.FavouriteStatus
import tv.arte.plus7.core.ui.navigation.Navigator
import tv.arte.plus7.core.ui.playback.PlaybackMode
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.core.ui.playback.PlayerViewModel
import tv.arte.plus7.core.ui.playback.WarningInfo
import tv.arte.plus7.core.ui.teaserview.DownloadStatusListener
import tv.arte.plus7.core.ui.teaserview.TeaserActionListener
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.LoginStateDispatcher
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.MessageCenterDispatcher
import tv.arte.plus7.mobile.presentation.base.ContentStateFragment
import tv.arte.plus7.mobile.presentation.playback.cast.CustomMiniControllerFragment
import tv.arte.plus7.mobile.presentation.views.ChapterSliderLayout
import app.ralsano.ZoneAdapter
import app.program.ProgramTeaser
import app.program.Zone
import app.zone.CollectionView
import app.zone.NextVideoView
import app.zone.ZoneView

abstract class BasePlayerDetailsFragment :
    ContentStateFragment(),
    ZoneAdapter.ZoneCallbacks,
    ProgramDetailView.DetailListener,
    ZoneView.ZoneListener,
    TeaserActionListener,
    PlaybackCallbacks.Listener {

    /**
     * Created in onViewCreated, so setPlaylist or applyZoneOffset called before that throws on the
     * uninitialized lateinit property.
     */
    lateinit var detailsContentView: ProgramDetailView
    var adapter: ZoneAdapter? = null
    var recyclerView: RecyclerView? = null
    /**
     * Holds only the zone view most recently added by addZone, so later padding changes reach that
     * zone alone.
     */
    var zoneLayout: MotionLayout? = null
    /**
     * Read only when a zone is bound; changing it later does not rebind zones already in the
     * container.
     */
    var expanded: Boolean = false

    abstract val container: LinearLayout
    abstract val playerViewModel: PlayerViewModel
    abstract val overlayContainer: FrameLayout
    abstract val detailsView: AppBarBinding
    /**
     * Tag under which the playback child fragment is looked up; playerFragment yields null if no
     * fragment under this tag implements PlaybackCallbacks.
     */
    abstract val fragmentTag: String

    val chaptersLayoutPortrait: ChapterSliderLayout by fragmentViewBinder(this,
        R.id.chapterPagerStatePortrait
    )

    /**
     * Set by setFullscreen, cleared by exitFullscreen; onResume keeps the app bar hidden while it
     * is true.
     */
    var controlsHidden: Boolean = false
    open val applySystemBarInsetsOnly: Boolean = false
    /**
     * Lets onResume skip the page-view tracking on the first resume of this instance.
     */
    private var firstResume = true
    /** Reports a teaser of the zones below the player as seen, with the page's stats. */
    val zoneCallback = TeaserDownloadBinder { trackingData ->
        playerViewModel.serverSideTrackingRepository.trackTeaserInteraction(
            playerViewModel.emacRoot?.stats, trackingData, SSTControl(null, null, null)
        )
    }
    /** A long press on a teaser opens its context menu. */
    val teaserCallback = TeaserContextMenuListener { teaser, _ -> openTeaser(teaser, playerViewModel.emacRoot?.stats) }
    var pendingValue: Any? = null
    private val handler = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    // The child fragment manager throws when the fragment is not attached.
    val playerFragment: PlaybackCallbacks?
        get() {
            return try {
                childFragmentManager.findFragmentByTag(fragmentTag) as? PlaybackCallbacks
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Forwards straight to the base class loading state.
     */
    fun showLoading(loading: Boolean) = showLoadingState(loading)

    @Suppress("DEPRECATION")
    override fun exitFullscreen(hasFocus: Boolean, isResumed: Boolean) {
        controlsHidden = false
        val activity = activity
        if (activity != null) {
            // Only API 30 takes the deprecated flag path here, while setFullscreen uses flags on
            // API 30 and below; every other level restores decor fitting and shows the bars
            // through the compat controller.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            } else {
                WindowCompat.setDecorFitsSystemWindows(activity.window, true)
                WindowInsetsControllerCompat(activity.window, activity.window.decorView).show(WindowInsetsCompat.Type.systemBars())
            }
        }

        val miniController = childFragmentManager.findFragmentById(R.id.cast_mini_controller) as? CustomMiniControllerFragment
        if (miniController != null) {
            // The hidden flag is cleared even when the view stays gone, so that state and
            // visibility can differ until the next show.
            miniController.isMiniControllerHidden = false
            // The mini controller view is shown only when the window has focus and the player is
            // resumed.
            if (hasFocus && isResumed) {
                miniController.binding.root.visible()
            }
        }

        detailsView.appBarRoot.visible()
        container.visible()
    }

    /**
     * Appends one zone to the container and binds it with this fragment as listener plus the
     * shared teaser and tracking callbacks.
     */
    open fun addZone(zone: Zone, programId: String?, source: Int) {
        val zoneView =
            if ((zone.ralsaNo?.size ?: 0) == 1) {
                NextVideoView(requireContext(), null, 0)
            } else {
                CollectionView(requireContext(), null, 0)
            }
        zoneLayout = zoneView
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        zoneView.view.layoutParams = params
        // The view is added before binding, with full width and wrapped height.
        container.addView((zoneLayout as ZoneView?)?.view)
        (zoneLayout as ZoneView?)?.bindZone(
            zone,
            zone.title,
            programId,
            this,
            teaserCallback,
            expanded,
            zoneCallback
        )
    }

    /**
     * The overlay is visible only alongside content; showErrorState hides it again.
     */
    override fun showContent(isFirstLoad: Boolean) {
        overlayContainer.visible()
        super.showContent(isFirstLoad)
    }

    override fun showErrorState(
        errorResponse: ErrorResponse,
        isReflesh: Boolean,
        isTrailerMode: Boolean,
        debugNetworkErrorString: String
    ) {
        overlayContainer.gone()
        super.showErrorState(errorResponse, isReflesh, isTrailerMode, debugNetworkErrorString)
    }

    override fun navigateTo(link: String?) {
        // Without an arte controller the link is dropped silently.
        val activity = arteController
        if (activity != null) {
            activity.openUrl(link, null)
        }
    }

    override fun onTeaserClicked(teaserId: String?, index: Int, requestSec: Boolean, displayOptions: EmacDisplayOptions?, zoneTrackingData: ZoneTrackingData?, chapterIndex: Int?) {
        // A teaser of the zones below the player opens its program in this player.
        if (teaserId != null) playProgram(teaserId, false, true, false)
    }

    override fun setChapterVisibility(isVisible: Boolean, isConcert: Boolean) {
        chaptersLayoutPortrait.updateVisibility(isVisible, false, isConcert)
    }

    override fun resetScroll() {
        applyZoneOffset(0)
    }

    override fun onTeaserClick(teaserInterface: ProgramTeaser) {}

    /**
     * Before a trailer plays, records on the playback fragment what to return to afterwards.
     */
    override fun onWatchSelected(trailerUrl: String?) {
        val playback = playerFragment
        if (playback != null) {
            val programId = playerViewModel.programId
            val mode = playerViewModel.playbackMode.value
            val programData = when (mode) {
                // All three live modes store the fixed id LIVE instead of the current program id.
                PlaybackMode.LIVE, PlaybackMode.SINGLE_LIVE, PlaybackMode.LIVE_NO_AUTOPLAY -> LastProgram("LIVE", PlayerType.LIVE)
                PlaybackMode.ILLICO -> LastProgram(programId, PlayerType.ILLICO)
                else -> LastProgram(programId, PlayerType.DETAILS)
            }
            playback.lastProgram = programData
        }
        // The click is tracked even when the URL is null, because the early return comes only on
        // the next line.
        playerViewModel.trackControlEvent(SSTButtonControlEvent.WATCH_TRAILER)
        playerViewModel.play(trailerUrl ?: return, PlayerType.TRAILER)
    }

    override fun onLinkSelected(link: String?) {
        arteController?.openDeeplink(link)
    }

    override fun onDetailsClosed() {
        return
    }

    override fun onDownloadRequested() {
        // A logged-out user gets a login panel inside the playback fragment instead of a favourite
        // toggle.
        if (playerViewModel.favouriteStatus.value == FavouriteStatus.NOT_LOGGED_IN) {
            val playback = playerFragment
            // Child transactions need the playback fragment to be attached, so nothing is shown
            // when it is not.
            if (playback != null && playback.isAdded) {
                // Any earlier hint is removed first, so only one login fragment sits in the cast
                // container at a time.
                playback.loginHint?.let { playback.childFragmentManager.beginTransaction().remove(it).commit() }
                val fragment = LoginFragment()
                val transaction = playback.childFragmentManager.beginTransaction()
                transaction.add(R.id.cast_container, fragment)
                transaction.commit()
                playback.loginHint = fragment
            }
            return
        }
        val vm = this.playerViewModel
        val programData = vm.getProgramContent.value
        if (programData != null) {
            val episodeData = programData.arteProgram
            if (episodeData != null) {
                // The returned flag is the new state: true after adding and false after removing,
                // which selects the tracked event.
                val isFavourite = vm.favouriteManager.toggleFavourite(episodeData.programId)
                if (isFavourite) {
                    vm.trackControlEvent(SSTButtonControlEvent.ADD_FAVOURITE)
                } else {
                    vm.trackControlEvent(SSTButtonControlEvent.REMOVE_FAVOURITE)
                }
                // The toggle's new state, at once: the cache learns it only once the database write lands.
                vm.showFavourite(isFavourite)
            }
        }
    }

    /**
     * Binds the chapter slider with its own click handler, so chapter clicks seek rather than open
     * a program.
     */
    override fun bindChapters(zone: Zone?) {
        chaptersLayoutPortrait.bind(zone, object : TeaserActionListener {
            override fun onTeaserClick(teaserInterface: ProgramTeaser) {
                val rights = teaserInterface.getRights()
                if (rights != null) {
                    chaptersLayoutPortrait.selectChapter(rights.index, false)
                    val playbackFragment = playerFragment
                    if (playbackFragment != null) {
                        // Chapter start is given in seconds
                        val seconds = rights.startTime
                        // For a cast session, the chapter start is converted to milliseconds, e.g.
                        // 90 s becomes 90000 ms; the seek is sent only once the remote client has
                        // media loaded.
                        if (playbackFragment.isRemoteSession()) {
                            val controller = playbackFragment.castPlaybackController
                            if (controller != null) {
                                val startTimeMs = TimeUnit.SECONDS.toMillis(seconds.toLong())
                                if (controller.remoteClient?.mediaInfo != null) {
                                    controller.remoteClient?.seek(MediaSeekOptions.Builder().setPosition(startTimeMs).build())
                                }
                            }
                        } else {
                            // For local playback the chapter start in seconds is handed to the
                            // media controller as a seek action.
                            playbackFragment.mediaControllerManager.withController(SeekRelativeAction(seconds))
                        }
                    }
                }
            }

            override fun setDownloadListener(teaserInterface: ProgramTeaser?, downloadStatusListener: DownloadStatusListener?) {}
        }, zoneCallback)
    }

    override fun onZoneChanged(zone: Zone, index: Int) {}

    override fun onResume() {
        super.onResume()
        // Tracks a page view on every resume except the first, and only if the page has stats.
        if (!firstResume) {
            val vm = this.playerViewModel
            val stats = vm.emacRoot?.stats
            if (stats != null) {
                vm.serverSideTrackingRepository.trackPageView(stats)
            }
        }
        firstResume = false
        // The app bar reappears only when the player is not in fullscreen.
        if (!controlsHidden) {
            detailsView.appBarRoot.visible()
        }
    }

    override fun onRefreshChanged(isRefreshing: Boolean) {
        playerViewModel.setRefreshing(isRefreshing)
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun applyZoneOffset(padding: Int) {
        val layout = zoneLayout
        if (layout != null) {
            (layout as ZoneView).applyPadding(padding)
        }

        val details: View = detailsContentView
        // Zero stays zero; any other value is reduced by the medium spacing and made positive. For
        // example, if that spacing is 16 px, 125 gives 109 and 10 gives 6.
        val offset = if (padding == 0) 0 else {
            val resources = details.resources
            val baseOffset = resources.getDimensionPixelOffset(R.dimen.spacing_md)
            val adjusted = padding - baseOffset
            Math.abs(adjusted)
        }
        details.setPadding(offset, details.paddingTop, offset, details.paddingBottom)

        val recycler = recyclerView
        // Clears the adapter's cached layout type and widths so it measures again for the new
        // padding.
        adapter?.apply {
            layoutType = null
            cachedWidth = 0
            contentWidth = 0
        }

        // Detach and reattach so the rows are laid out again with the new padding
        val recyclerAdapter = recycler?.adapter
        val recyclerLayoutManager = recycler?.layoutManager
        recycler?.apply {
            this.adapter = null
        }
        recycler?.apply {
            layoutManager = null
        }
        // Clearing the pool keeps old view holders, sized for the previous padding, from being
        // reused.
        recycler?.recycledViewPool?.clear()

        recycler?.apply {
            adapter = recyclerAdapter
        }
        recycler?.apply {
            layoutManager = recyclerLayoutManager
        }

        // The adapter field may be a different object from the one reattached above; both end up
        // laid out again.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Trailers get side padding of an eighth of a quarter of the window width; everything else
     * gets zero.
     */
    override fun updateSidePadding(isTrailer: Boolean) {
        var width = 0
        if (isTrailer) {
            val context = context
            val activity = context?.findActivity()
            // Without a context or activity, MATCH_PARENT (-1) is used, which fails the positive
            // check and leaves the width at 0.
            val length = if (context != null && activity != null) {
                WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds.width()
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            if (length > 0) {
                // Integer steps: a 1080 px window gives 10 per percent, 250 for a quarter and 125
                // px of padding.
                val percentValue = length / 100
                val halfWidth = percentValue * 25
                width = halfWidth / 2
            }
        }
        val container = this.container
        // Top and side padding of the container are reset to zero, and only the bottom padding is
        // kept.
        container.setPadding(0, 0, 0, container.paddingBottom)
        applyZoneOffset(width)
    }

    @Suppress("DEPRECATION")
    override fun setFullscreen(fullscreen: Boolean) {
        // Recorded first so onResume sees the fullscreen state even if the steps below do nothing
        // without an activity.
        controlsHidden = fullscreen

        // API 30 and below use immersive-sticky flags; newer levels hide the bars through the
        // compat controller and let a swipe show them briefly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            val window = activity?.window
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            val activity = activity
            if (activity != null) {
                WindowCompat.setDecorFitsSystemWindows(activity.window, false)
                val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }

        val miniController = childFragmentManager.findFragmentById(R.id.cast_mini_controller) as? CustomMiniControllerFragment
        if (miniController != null) {
            miniController.isMiniControllerHidden = true
            miniController.binding.root.gone()
        }

        // The app bar and zone container are hidden together so the player alone fills the screen.
        detailsView.appBarRoot.gone()
        container.gone()
    }

    override fun seekToChapter(index: Int) {
        // Unlike a chapter click, this selection passes true to the slider.
        chaptersLayoutPortrait.selectChapter(index, true)
    }

    override fun View.applyEdgeToEdge() {
        val listener = PlayerDetailsListener(this@BasePlayerDetailsFragment, 6)
        ViewCompat.setOnApplyWindowInsetsListener(this, listener)
    }

    override fun onZoneLoadMore(zone: Zone) {
        val vm = this.playerViewModel
        val deeplink = zone.link?.deeplink
        // A zone with no link resolves a null URI; whatever the resolver returns is posted to
        // navigation events, which onViewCreated observes.
        vm.deeplinkResolver.resolveUrl(deeplink?.let { Uri.parse(it) }) { vm.navigationEvents.postValue(it) }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Built here rather than in a field initializer because it needs a context.
        detailsContentView = ProgramDetailView(requireContext()).apply {
            setDetailListener(this@BasePlayerDetailsFragment)
        }

        val vm = this.playerViewModel
        val viewLifecycleOwner = viewLifecycleOwner
        val stateObserver = DispatchLambda(this, 3)
        // Navigation events are observed against the view lifecycle, so they stop when the view is
        // destroyed.
        vm.navigationEvents.observe(viewLifecycleOwner) { stateObserver(it) }
        val loginObserver = LoginStateDispatcher(this, 1)
        vm.loginState.observe(viewLifecycleOwner, Observer(loginObserver))
        val favouriteEvents = vm.getProgramContent
        val favouriteObserver = MessageCenterDispatcher(this, 2)
        favouriteEvents.observe(viewLifecycleOwner, Observer(favouriteObserver))

        // Favourite info is collected only while resumed; pausing cancels the collection and
        // resuming starts it again.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                playerViewModel.favouriteInfo.collect { data ->
                    if (data == null) {
                        detailsContentView.hideFavouriteButton()
                    } else {
                        detailsContentView.updateFavouriteButton(data.favouriteStatus, data.showAsReminder)
                    }
                }
            }
        }
    }

    override fun setPlaylist(warningInfoList: List<WarningInfo>?) {
        // The warning list goes straight to the detail view, including when it is null.
        detailsContentView.showWarnings(warningInfoList)
    }

    override fun setDownloadListener(teaserInterface: ProgramTeaser?, downloadStatusListener: DownloadStatusListener?) {}

    override fun onClipClicked(clipUrl: String?, zoneTrackingData: ZoneTrackingData?) {}
}
