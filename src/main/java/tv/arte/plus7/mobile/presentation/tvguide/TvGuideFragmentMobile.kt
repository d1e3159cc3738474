/*
 * Shows the TV guide as one page per date taken from the view model, builds two header lines for
 * each page, and passes click, context-menu, clip and retry callbacks to the Compose screen.
 * Clicks and tab actions are reported to server-side tracking with the view model's stats before
 * anything else happens. A live program opens home, and any other program is bound by the view
 * model and opened as a teaser. The hosting activity and onHidden both push the selection back to
 * today's index through the same view model.
 */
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
import sst.model.SSTControl
import sstmodel.SSTTabEvent
import tabs.TabAction
import tv.arte.plus7.R
import tv.arte.plus7.core.data.repository.myarte.ActionCallback
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import app.live.ui.TvGuideProgram
import tv.arte.plus7.core.ui.playback.ClipPlayer
import tv.arte.plus7.mobile.presentation.navigation.TabBarNavigation
import tv.arte.plus7.mobile.presentation.tvguide.composables.TvGuideMobileScreen
import tvguide.TvGuidePageMobile

@AndroidEntryPoint
class TvGuideFragmentMobile : HiltTvGuideFragment() {

    override val tabBarItem: TabBarNavigation = TabBarNavigation.TV
    override val screenName: String = "TV Guide"
    override val isStatusBarEnabled: Boolean = false
    val showsBackButton: Boolean = true
    val showsTabBar: Boolean = true
    override val bottomBarId = R.id.infoBox

    /**
     * Scoped to this fragment; the hosting activity finds it by tag to reset the selected day.
     */
    val viewModelMobile: TvGuideViewModelMobile by viewModels()

    @Inject
    lateinit var clipsPlayerController: ClipPlayer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textState.value = getString(tabBarItem.titleStringRes)
    }

    override fun onHidden() {
        // go to today's page
        viewModelMobile.setSelectedIndex(viewModelMobile.getTodayIndex())
    }

    @Composable
    override fun Content() {
        val viewModel = viewModelMobile
        val context = requireContext()
        val lang = preferenceFactory.languagePreferences.getLanguage()

        // Labels are rebuilt on every composition, and today is read from the server time provider
        // inside the loop, once for each date.
        val pages = viewModel.dates.map { arteDate ->
            val today = viewModel.serverTimeProvider.currentDate()
            val line1 = if (arteDate.isToday(today)) {
                context.getString(R.string.tvGuide_dateDisplay_line1_today)
            } else if (arteDate.isTomorrow(today)) {
                context.getString(R.string.tvGuide_dateDisplay_line1_tomorrow)
            } else if (arteDate.isYesterday(today)) {
                context.getString(R.string.tvGuide_dateDisplay_line1_yesterday)
            } else {
                ArteDateHelper.format(ArteDateHelper.TV_GUIDE_LINE1_FORMATTER, arteDate, lang)
            }.let {
                // Only French labels of two or more characters get their first letter upper-cased,
                // so "demain" would become "Demain" while a one-character label stays as is.
                if (lang == RequestParamValues.Lang.FRENCH && it.length > 1) {
                    // capitalize first letter
                    it.substring(0, 1).uppercase() + it.substring(1)
                } else {
                    it
                }
            }
            val line2 = ArteDateHelper.format(ArteDateHelper.TV_GUIDE_LINE2_FORMATTER, arteDate, lang)
            TvGuidePageMobile(arteDate, line1, line2)
        }

        TvGuideMobileScreen(
            viewModel = viewModel,
            pages = pages,
            onItemClicked = ::onItemClicked,
            onContextMenuClicked = remember(this) { ActionCallback(this, 2) }.let { menu -> { program: TvGuideProgram -> menu.invoke(program); Unit } },
            canPlayClip = ::canPlayClip,
            onRetry = { viewModelMobile.setSelectedIndex(viewModelMobile.selectedIndexFlow.value) },
        )
    }

    /**
     * Tab actions go to server-side tracking together with the view model's stats; network states
     * pass through.
     */
    override fun onPlaybackEvent(playbackEvent: Any) {
        if (playbackEvent !is TabAction) return
        val tab = TabBarNavigation.TV
        // European-language setups report the tab's alternative index, and all others report its
        // normal index.
        val index = if (RequestParamValues.Lang.isEuropeLang(preferenceFactory.languagePreferences.getLanguage())) tab.alternativeIndex else tab.index
        viewModelMobile.run {
            serverSideTrackingRepository.trackTabEvent(stats, SSTTabEvent(tab.deepLinkName, index))
        }
    }

    private fun onItemClicked(feedItemUI: TvGuideProgram) {
        viewModelMobile.run {
            serverSideTrackingRepository.trackTeaserInteraction(stats, feedItemUI.trackingData, SSTControl(null, null, null))
        }

        when {
            // we need to navigate home instead
            feedItemUI.isStickerFlagCurrentlyLive -> {
                activityNavigator?.openHome()
            }
            else -> {
                // A null binding leaves nothing to open, so the click is only tracked.
                val bindItem = viewModelMobile.bindItem(feedItemUI)
                if (bindItem != null) {
                    activityNavigator?.navigateToTeaser(bindItem, null)
                }
            }
        }
    }

    /**
     * Clips may play only while the player controller reports that the network is available.
     */
    private fun canPlayClip() = clipsPlayerController.isNetworkAvailable

    override val additionalErrorInfo: List<Pair<String, String>>
        get() = viewModelMobile.run {
        val idx = selectedIndexFlow.value
        // Adds the selected page's date to error reports; the index must lie within dates.
        val date = dates[idx].toString()

        listOf("SelectedDate" to date)
    }
}
