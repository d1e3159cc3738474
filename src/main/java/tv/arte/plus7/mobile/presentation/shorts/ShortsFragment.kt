/*
 * Shows the shorts feed as a Compose screen and builds its view model from the player context
 * stored in the fragment arguments. While the fragment is resumed, navigation events from the view
 * model become navigator calls. While its view is resumed, each favourite click becomes an error
 * report. Playback tab actions are sent to server-side tracking, and the
 * "STACKED_INSTANCE_WITH_BACK_NAVIGATION" argument both hides the bottom bar and is passed to the
 * screen.
 */
package tv.arte.plus7.mobile.presentation.shorts

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import dagger.hilt.android.lifecycle.withCreationCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger
import sstmodel.SSTTabEvent
import tabs.TabAction
import tv.arte.plus7.R
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.mobile.presentation.navigation.TabBarNavigation
import tv.arte.plus7.mobile.presentation.shorts.components.ShortsScreen

class ShortsFragment : ShortsFragmentBase() {
    /**
     * requireArguments throws if no arguments are set, and the cast throws if the stored player
     * context is not a ShortsSource.
     */
    val viewModel: ShortsViewModel by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<ShortsViewModel.Factory> { it.create(ShortsBoringLayouts.getPlayerContext(requireArguments()) as ShortsSource) }
    })
    override val screenName: String = "Shorts"
    /**
     * Lazy, so the argument is read on first use instead of at construction; a missing or false
     * flag keeps the bottom bar enabled.
     */
    override val isBottomBarEnabled: Boolean by lazy { !(arguments?.getBoolean("STACKED_INSTANCE_WITH_BACK_NAVIGATION") == true) }
    override val isToolbarEnabled = false
    override val bottomBarId: Int = R.id.shorts
    override val tabBarItem: TabBarNavigation? = TabBarNavigation.SHORTS
    override val isCastEnabled = false

    override fun onPlaybackEvent(playbackEvent: Any) {
        // Only tab actions are tracked; network states pass through.
        if (playbackEvent !is TabAction) return
        // With no stats stored for "SHORTS", the event is logged and dropped instead of tracked.
        val stats = viewModel.statsByPageCode["SHORTS"] ?: return AppLogger.log("No tracking stats stored for pageCode SHORTS")
        val tab = TabBarNavigation.SHORTS
        // For European languages the tracked tab position is alternativeIndex, otherwise index.
        val index = if (RequestParamValues.Lang.isEuropeLang(preferenceFactory.languagePreferences.getLanguage())) tab.alternativeIndex else tab.index
        viewModel.serverSideTrackingRepository.trackTabEvent(stats, SSTTabEvent(tab.deepLinkName, index))
    }

    override fun onVisible() {
        // only the standalone shorts activity is closed here
        if (activity is ShortsActivity) {
            // The view model is told about leaving before the activity finishes.
            viewModel.onNavigateAway()
            activity?.finish()
        }
    }

    @Composable
    override fun Content() {
        ShortsScreen(viewModel, preferenceFactory, viewModel.serverSideTrackingRepository.clientInfo, arguments?.getBoolean("STACKED_INSTANCE_WITH_BACK_NAVIGATION") == true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Events are collected only while the fragment is resumed; collectLatest cancels any
        // unfinished handling of an earlier event when a new one arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.eventFlow.collectLatest {
                    when (it) {
                        is ShortsNavigationEvent.NavigateToShortPlaylistLaneByUrl -> activityNavigator?.openShorts(ShortsSource.PlaylistSource.PlaylistUrlSource(it.playlistUrl), true, true)
                        is ShortsNavigationEvent.NavigateToShortPlaylistLaneByCollectionId -> activityNavigator?.openShorts(ShortsSource.PlaylistSource.CollectionSource(it.collectionId, it.scrollToId), true, true)
                        is ShortsNavigationEvent.NavigateToLinkedContent -> if (it.linkedContent.isCollection) {
                            activityNavigator?.openCatalog(it.linkedContent.id)
                        } else {
                            activityNavigator?.openUrl(it.linkedContent.id)
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is tied to the view lifecycle, so collection ends when the view is destroyed; the
        // value of each click event is ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.favouriteClickEvents.collectLatest {
                    activityNavigator?.reportUnknownError()
                }
            }
        }
    }
}
