/*
 * A resume callback for one short's page that, each time it runs, applies up to three state
 * changes based on whether the page is current and on MutableState flags owned by the caller. A
 * first display starts playback and sets up tracking, a pending app resume restarts playback, and
 * leaving a page that was shown stops the player. The flags are changed here so that each change
 * fires once per event and the next call sees the new state.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.tracking.PlayerConfigTrackingAction
import logging.AppLogger
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

internal class ShortsResumeEffect(
    private val shortsItem: ShortsViewModel.PlaybackState.Success,
    private val isCurrentPage: Boolean,
    private val playerManager: ShortsPlayerManager,
    private val onDisplayed: (Boolean) -> Unit,
    private val onSwipedAway: (Any?) -> Unit,
    private val wasDisplayedBefore: MutableState<Boolean>,
    private val appResumedState: MutableState<Boolean>,
    private val resumedFlag: MutableState<Boolean?>
) : (LifecycleResumePauseEffectScope) -> NoOpLifecycleComposeCallback {
    /**
     * The first two blocks can both run in one call. If the page is current, was never shown and
     * appResumedState is true, playback is started, then played again, and VIDEO_PLAYED is sent
     * twice unless resumedFlag is true. The last block needs !isCurrentPage, so it never runs
     * together with either of the first two.
     */
    override fun invoke(it: LifecycleResumePauseEffectScope): NoOpLifecycleComposeCallback {
        AppLogger.debug("LifeCycleResume for ${shortsItem.data.configAttributes().metadata.title} >> isCurrentPage = $isCurrentPage >> wasDisplayedBefore ${wasDisplayedBefore.value}")
         // Setting wasDisplayedBefore at the end of this block keeps it from running again on
         // later resumes until a swipe-away clears the flag.
         if (isCurrentPage && !wasDisplayedBefore.value) {
             playerManager.player.setPlayWhenReady(true)
             val trackingHelper = playerManager.trackingHelper
             trackingHelper?.let { th ->
                 // Set up AGF and Evdevio tracking for the newly displayed short
                 val configAttributes = playerManager.configAttributes
                 val sstApp = playerManager.appInformation
                 configAttributes.stat?.let { stat ->
                     stat.agf?.let { agf ->
                         th.agfAnalytics.initializeTracker(agf, agf.title, sstApp)
                         th.agfAnalytics.updatePayload(PlayerConfigTrackingAction(th, configAttributes))
                     }
                 }
                 configAttributes.stat?.evdevio?.let { media ->
                     th.evdevioAnalytics.endIfActive()
                     th.evdevioAnalytics.reset()
                     th.evdevioAnalytics.initializeTracker(media, media.title, sstApp)
                 }
             }
             AppLogger.info("ShortsPlayerManager initial start - ${playerManager.title}")
             trackingHelper?.trackResume(false)
             playerManager.sendSstEvent(SSTAction.VIDEO_STARTED)
             playerManager.sendSstEvent(SSTAction.VIDEO_PLAYED)
             onDisplayed(true)
             wasDisplayedBefore.value = true
         }

         // appResumedState is cleared first so that one app resume is handled once. The session is
         // still scheduled when resumedFlag is true, but playback and tracking are then skipped.
         if (isCurrentPage && appResumedState.value) {
             appResumedState.value = false
             playerManager.evrirexTracker.logWithSession("Resuming Shorts EvrirexSession")
             playerManager.evrirexTracker.session?.schedulePlayback()
             if (resumedFlag.value != true) {
                 AppLogger.info("ShortsPlayerManager onAppResumed - ${playerManager.title}")
                 playerManager.player.play()
                 val trackingHelper = playerManager.trackingHelper
                 trackingHelper?.trackResume(false)
                 trackingHelper?.onActivityResume()
                 playerManager.sendSstEvent(SSTAction.VIDEO_PLAYED)
                 onDisplayed(true)
             }
         }

         // Runs when a page that was shown is no longer current. Setting lastPlayhead to -1 and
         // clearing wasDisplayedBefore lets the first-display block start fresh if the user swipes
         // back.
         if (wasDisplayedBefore.value && !isCurrentPage) {
             AppLogger.info("ShortsPlayerManager onSwipedAway - ${playerManager.title}")
             playerManager.trackingHelper?.trackStop(false, false)
             playerManager.trackingHelper?.trackPause(false)
             playerManager.sendSstEvent(SSTAction.VIDEO_STOPPED)
             playerManager.hitQueue.lastPlayhead = -1L
             playerManager.player.stop()
             onDisplayed(false)
             wasDisplayedBefore.value = false
             onSwipedAway(null)
         }
        return NoOpLifecycleComposeCallback()
    }
}
