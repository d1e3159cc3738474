/*
 * Hosts the Compose TV guide screen inside a Leanback browse container and routes its user
 * actions. initComposeView sets the themed TvGuideTv content and its callbacks. A stats choice
 * tracks the stats through the view model, then opens the my-videos view. A click opens the
 * player. A long press looks up the stored item by id, attaches saved progress and opens the
 * context dialog.
 */
package tv.arte.plus7.compose.tvguide

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import dagger.hilt.android.AndroidEntryPoint
import logging.AppLog
import tvguidestate.UiState
import tv.arte.plus7.mobile.presentation.compose.theme.AppTheme
import tv.arte.plus7.compose.BaseComposeFragment

@AndroidEntryPoint
class TvGuideFragmentTv : BaseComposeFragment(), BrowseSupportFragment.MainFragmentAdapterProvider {
    companion object {
        const val INITIAL_POSITION = 0
    }
    /**
     * Scoped to this fragment by viewModels(), so every callback below reads the same instance.
     */
    private val viewModel: TvGuideViewModelTv by viewModels()



    override fun initComposeView(view: ComposeView, savedInstanceState: Bundle?) {
        super.initComposeView(view, savedInstanceState)
        view.setContent {
            AppTheme {
                TvGuideTv(
                    onStatsSelected = { guideItem, stats ->
                        viewModel.serverSideTrackingRepository.trackStats(stats, guideItem.trackingData, null)
                        withNavigator { showMyVideos(items = arrayOf(guideItem.toTeaser())) }
                    },
                    onItemClick = { guideItem ->
                        withNavigator { showPlayer(guideItem.toTeaser()) }
                    },
                    onItemLongPress = { guideItem ->
                        // Attach the stored playback progress to the original teaser before opening the menu
                        val searchItem = viewModel.programsById[guideItem.id]?.also { item ->
                            val progressEntry = viewModel.playerStateFlow.value
                                .firstOrNull { it.programId == item.programId }
                            // -1 is set when no saved progress entry matches the program id.
                            item.setProgress(progressEntry?.seconds ?: -1)
                        }
                        if (searchItem == null) {
                            AppLog.log("Could not retrieve original Teaser to open context menu. Program = $guideItem")
                        } else {
                            // Stats reach the dialog only while the guide state is Success;
                            // otherwise null is passed.
                            val uiState = viewModel.tvGuideUiState.value as? UiState.Success
                            showLongPressDialog(searchItem, uiState?.data?.stats)
                        }
                    },
                    stateProvider = { currentState() })
            }
        }
    }

    /**
     * A new FragmentHost wrapping this fragment is made on each call.
     */
    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> {
        return FragmentHost(this)
    }

    class FragmentHost(fragment: Fragment) : BrowseSupportFragment.MainFragmentAdapter<Fragment>(fragment)
}
