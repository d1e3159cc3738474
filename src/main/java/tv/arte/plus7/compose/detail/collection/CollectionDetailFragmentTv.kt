/*
 * Shows a collection's detail page on TV by hosting a Compose CollectionDetailScreen inside
 * AppTheme and passing this fragment's handlers to it as callbacks. The screen reads its state
 * from the view model. The handlers record a server-side button event through the view model
 * before they navigate or open a dialog. Each resume asks the view model to reload the next
 * episode. In TV-series collections, teaser clicks go straight to the program page; other teasers
 * use the base fragment's handling.
 */
package tv.arte.plus7.compose.detail.collection

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import logging.AppLog
import model.CollectionItem
import navigation.findNavigator
import tv.arte.plus7.mobile.presentation.compose.theme.AppTheme
import tv.arte.plus7.compose.detail.common.BaseDetailFragment
import tv.arte.plus7.core.model.emac.EmacCollection
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.model.util.EmacKindUtils
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.core.ui.util.showDialog

class CollectionDetailFragmentTv : BaseDetailFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val viewModel: CollectionDetailViewModelTv by viewModels(
        extrasProducer = { defaultViewModelCreationExtras }
    )

    // True until onResume has run once
    private var firstResume = true

    override fun onResume() {
        super.onResume()
        // Passes false on the first resume and true on every later one, because firstResume is
        // cleared only after this call.
        viewModel.reloadNextEpisode(!firstResume)

        firstResume = false
    }

    override fun onViewCreated(view: ComposeView, inState: Bundle?): Unit = view.setContent {
        AppTheme {
            CollectionDetailScreen(
                viewModel = viewModel,
                onTeaserClick = ::onTeaserClick,
                onTeaserSuperClick = ::handleTeaserAction,
                navigateTo = ::navigateTo,
                watchContent = ::watchContent,
                handleEvent = ::handleEvent,
                moreInfo = ::onMoreInfoButtonClicked,
                setFavourite = ::handleFavourite,
                watchTrailer = ::watchTrailer,
                bitmap = ::bitmap
            )
        }
    }

    /**
     * When this collection is a TV series, a teaser with a program id is tracked and opened directly
     * instead of using the default handling.
     */
    override fun onTeaserClick(teaser: CollectionItem) {
        val value = viewModel.emacData.value
        // Compares kind codes, so a null emacData or kind falls through to the default handling.
        if (value?.kind?.code == EmacKindUtils.Kind.TV_SERIES.code) {
            val programId = teaser.programId
            if (programId != null) {
                val trackingDelegate = viewModel.trackingDelegate
                val stats = trackingDelegate.statsStore.stats.current().first()
                trackingDelegate.tracker.trackTeaserClick(stats, teaser.trackingData, null)
                // Returns even when the navigator is null, so the click is tracked but nothing
                // opens and the default handling is skipped.
                navigator?.openProgram(programId, null)
                    ?: AppLog.warn("Navigator is not ready yet or was already cleared")
                return
            }
        }
        // Default behaviour
        super.onTeaserClick(teaser)
    }

    private fun watchContent(programId: String) {
        viewModel.trackButtonEvent(SSTButtonControlEvent.WATCH_CONTENT)
        // Tracking happens first, so the event is recorded even if no navigator is found.
        findNavigator(this)?.openProgram(programId, null)
    }

    private fun onMoreInfoButtonClicked() {
        viewModel.trackButtonEvent(SSTButtonControlEvent.MORE_INFO)
        try {
            val value = viewModel.emacData.value
            // With no loaded data nothing is shown, though the button event was already tracked.
            if (value != null) {
                showDialog(
                    childFragmentManager,
                    MoreInformationDialogFragment.newInstance(value as EmacCollection),
                    "MoreInformationDialogFragment"
                )
            }
        } catch (e: IllegalStateException) {
            AppLog.error(e, "onMoreInfoButtonClicked: Fragment wasn't added.")
        } catch (e: ClassCastException) {
            AppLog.error(e, "onMoreInfoButtonClicked: Wrong type of EmacDataElement received, expected an EmacCollection")
            CrashHandler.report(e)
        }
    }

    private fun watchTrailer(trailerId: String) {
        viewModel.trackButtonEvent(SSTButtonControlEvent.WATCH_TRAILER)
        findNavigator(this)?.playTrailer(trailerId)
    }
}
