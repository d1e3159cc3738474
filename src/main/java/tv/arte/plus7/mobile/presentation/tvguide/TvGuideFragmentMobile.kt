package tv.arte.plus7.mobile.presentation.tvguide

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.LifecycleResumeEffect
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tv.arte.plus7.core.data.repository.myarte.ActionCallback
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import app.live.ui.TvGuideProgram
import tv.arte.plus7.core.ui.playback.ClipPlayer
import tv.arte.plus7.mobile.presentation.navigation.TabBarNavigation
import tv.arte.plus7.mobile.presentation.tvguide.composables.TvGuideMobileScreen

@AndroidEntryPoint
class TvGuideFragmentMobile : HiltTvGuideFragment() {

    override val tabBarItem: TabBarNavigation = TabBarNavigation.TV
    override val screenName: String = "TV Guide"
    override val isStatusBarEnabled: Boolean = false
    override val showsBackButton: Boolean = true
    override val showsTabBar: Boolean = true
    override val bottomBarId = R.id.infoBox

    val viewModelMobile: TvGuideViewModelMobile by viewModels()

    @Inject
    lateinit var deeplinkHelper: DeeplinkHelper

    @Inject
    lateinit var clipsPlayerController: ClipPlayer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title comes from the tab bar item's string and is set after the base view setup has
        // run.
        titleState.value = getString(tabBarItem.titleStringRes)
    }

    override fun onHidden() {
        // go to today's page
        viewModelMobile.selectedIndex = viewModelMobile.todayIndex
    }

    @Composable
    override fun Content() {
        // Holds the preview action. It is null while paused, so the screen gets no focus action
        // then.
        val focusedProgramState = remember { mutableStateOf<(() -> Unit)?>(null) }

        // initialize videoPreviewDelegate only while the fragment content is resumed
        LifecycleResumeEffect(Unit) {
            focusedProgramState.value = videoPreviewDelegate()
            onPauseOrDispose {
                focusedProgramState.value = null
            }
        }

        val viewModel = viewModelMobile
        val context = requireContext()
        val lang = viewModel.preferenceFactory.getPreferences().getLanguage()

        // One page per entry of dates, in the same order, so page positions match date indexes.
        val pages = viewModel.dates.map { arteDate ->
            val today = viewModel.serverTimeProvider.now()
            val line1 = if (arteDate.isToday(today)) {
                context.getString(R.string.tvGuide_dateDisplay_line1_today)
            } else if (arteDate.isTomorrow(today)) {
                context.getString(R.string.tvGuide_dateDisplay_line1_tomorrow)
            } else if (arteDate.isYesterday(today)) {
                context.getString(R.string.tvGuide_dateDisplay_line1_yesterday)
            } else {
                ArteDateHelper.format(ArteDateHelper.TV_GUIDE_LINE1_FORMATTER, arteDate, lang)
            }.let {
                // Only French labels are changed: a label "lundi" becomes "Lundi". Labels of one
                // character or less stay as they are.
                if (lang == RequestParamValues.Lang.FRENCH && it.length > 1) {
                    // capitalize first letter
                    it.substring(0, 1).uppercase() + it.substring(1)
                } else {
                    it
                }
            }
            val line2 = ArteDateHelper.format(ArteDateHelper.TV_GUIDE_LINE2_FORMATTER, arteDate, lang)
            TvGuidePageMobile(
                date = arteDate,
                displayNameLine1 = line1,
                displayNameLine2 = line2,
            )
        }

        TvGuideMobileScreen(
            viewModel = viewModel,
            pages = pages,
            onItemClicked = ::onItemClicked,
            onDownloadClicked = actionCallback(activityAs(), ActionCallback<*>::onCardActionClick),
            canPlayClip = ::canPlayClip,
            focusedProgramAction = focusedProgramState.value,
        )
    }

    /**
     * Playback events go to server-side tracking together with the view model's stats.
     */
    override fun onPlaybackEvent(playbackEvent: PlaybackEvent) {
        viewModelMobile.run {
            serverSideTrackingRepository.trackPlaybackEvent(stats, playbackEvent)
        }
    }

    private fun onItemClicked(feedItemUI: TvGuideProgram) {
        viewModelMobile.run {
            // Every click is tracked first, including live items that then open home instead of a
            // teaser.
            serverSideTrackingRepository.trackItemClick(stats, feedItemUI.trackingData)
        }

        when {
            // we need to navigate home instead
            feedItemUI.isStickerFlagCurrentlyLive -> {
                navigator?.openHome()
            }
            else -> {
                // If the binding is null, the click is still tracked but nothing opens.
                val bindItem = viewModelMobile.bindItem(feedItemUI)
                if (bindItem != null) {
                    navigator?.navigateToTeaser(bindItem)
                }
            }
        }
    }

    /**
     * Clips can be played only while the network is available.
     */
    private fun canPlayClip() = clipsPlayerController.isNetworkAvailable()

    /**
     * Adds the currently selected date to error reports.
     */
    override fun getAdditionalErrorInfo(): List<Pair<String, String>> = viewModelMobile.run {
        val idx = selectedIndexFlow.state.value
        val date = dates[idx].toString()

        listOf("SelectedDate" to date)
    }
}
