/*
 * Turns each PlaybackState for the TV player screen into UI, dialogs, player setup, tracking and
 * cast messages. A pending start position is consumed once and folded into the session. An error
 * state stops all processing. The status then picks a loading view, an upcoming view with a date
 * or countdown, or renderPlaybackState. The age verification state either starts playback or opens
 * the matching dialog. When the state carries a session, the glue metadata is refreshed and the
 * player is loaded, paused, at the start position. The server-side and evrirex tracking each start
 * only once per action or stream URL, kept in their tracker fields. Cross-call state lives in
 * viewModel, playbackGlue, countdownRunnable and those tracker fields.
 */
package tv.arte.plus7.leanback.presentation.player

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import java.util.concurrent.TimeUnit
import tv.arte.plus7.core.ui.extensions.hide
import tv.arte.plus7.core.ui.extensions.show
import tv.arte.plus7.core.ui.playback.PlaybackMode
import tv.arte.plus7.core.ui.playback.PlaybackState
import tv.arte.plus7.core.ui.playback.PlaybackStatus
import tv.arte.plus7.core.ui.playback.AgeVerificationState
import tv.arte.plus7.core.ui.util.textValueOf
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import tv.arte.plus7.core.tracking.model.subsets.Subsets
import tv.arte.plus7.leanback.ArteTvActivity
import tv.arte.plus7.leanback.R
import formatting.StringFormatter
import device.DeviceUtils
import logging.AppLog
import config.EinbliqAppConfig
import errors.ErrorState
import evrirex.EvrirexListener
import evrirex.EvrirexTrackingData
import io.evrirex.streamanalytics.EvrirexSession
import io.evrirex.streamanalytics.EvrirexSessionConfig

/**
 * Extension function to process a new [PlaybackState]
 */
internal fun PlayerFragmentTv.handlePlaybackState(state: PlaybackState) {
    // Declared as var because the pending start position below may replace it with a copy.
    var playbackState = state

    // Apply the pending start position only once
    viewModel.pendingStartPositionMs?.let {
        // Cleared before use, so only the first state after it was set gets it; the millisecond
        // value is truncated to whole seconds, e.g. 90500 ms becomes startPosition 90. If the
        // session is null the copy stays null, but the pending value is still consumed.
        viewModel.pendingStartPositionMs = null
        playbackState = playbackState.copy(
            session = playbackState.session?.copy(
                startPosition = (it / 1000).toInt()
            )
        )
    }

    // If an error occurred, the error dialog must stay in front of the UI so we skip
    // rendering any other UI updates
    if (viewModel.playbackError.value is ErrorState) return

    // The branches are checked in order: Loading first, then every status other than Playing,
    // Ended or Error counts as not yet available, and only those three reach renderPlaybackState.
    val status = playbackState.status
    val imageUrl = playbackState.imageUrl
    when {
        status == PlaybackStatus.PlaybackStatusLoading -> {
            // Existing overlays are cleared before the info dialog is added to the player_overlays
            // container, so it is not stacked on older ones.
            dismissOverlays()
            binding.loadingSpinner.show()
            GuidedStepSupportFragment.add(childFragmentManager, PlayerInfoDialog(), R.id.player_overlays)
        }
        status != PlaybackStatus.PlaybackStatusPlaying
                && status != PlaybackStatus.PlaybackStatusEnded
                && status !is PlaybackStatus.PlaybackStatusError -> {
            // The playable is not available yet: show its date or a countdown
            val date = ArteDate.from(playbackState.airDate)
            loadBackground(imageUrl)
            binding.controlsContainer.hide()
            binding.upcomingContainer.show()
            // Compared with serverTimeProvider rather than the device clock; more than 24 hours
            // ahead shows a static date, anything closer shows a ticking countdown.
            if (date.isMoreHoursAheadThan(serverTimeProvider.currentTime(), 24)) {
                val lang = language
                binding.upcomingDate.show()
                val countdownContainer = binding.countdownContainer
                countdownContainer.hide()
                // Stops a countdown posted by an earlier state, so it no longer ticks once the
                // static date is shown.
                countdownContainer.removeCallbacks(countdownRunnable)
                // The live case shows date plus time; German uses the hour:minute formatter, other
                // languages the concert live hour formatter.
                if (status == PlaybackStatus.PlaybackStatusLiveScheduled) {
                    binding.upcomingTitle.text = getString(2131952203)
                    val context = binding.upcomingDate.context
                    binding.upcomingDate.text = StringFormatter.combine(
                        ArteDateHelper.format(ArteDateHelper.CONCERT_LIVE_ONLY_DATE_FORMATTER, date, lang),
                        context.getString(
                            2131952039,
                            ArteDateHelper.format(
                                if (lang == RequestParamValues.Lang.GERMAN) {
                                    ArteDateHelper.STANDARD_HOUR_SEMICOLON_MINUTES_FORMATTER
                                } else {
                                    ArteDateHelper.CONCERT_LIVE_ONLY_HOUR_FORMATTER
                                },
                                date,
                                lang
                            )
                        )
                    )
                }
                // Scheduled shows the date only; any other status in this branch leaves the title
                // and date text as they were.
                if (status == PlaybackStatus.PlaybackStatusScheduled) {
                    binding.upcomingTitle.text = getString(2131952612)
                    binding.upcomingDate.text =
                        ArteDateHelper.format(ArteDateHelper.CONCERT_LIVE_ONLY_DATE_FORMATTER, date, lang)
                }
            } else {
                binding.upcomingDate.visibility = View.GONE
                val countdownContainer = binding.countdownContainer
                countdownContainer.removeCallbacks(countdownRunnable)
                countdownContainer.show()
                if (status == PlaybackStatus.PlaybackStatusLiveCountdown) {
                    binding.upcomingTitle.text = resources.getString(2131952202)
                } else if (status == PlaybackStatus.PlaybackStatusCountdown) {
                    binding.upcomingTitle.text = resources.getString(2131952611)
                }
                // Stored in the field so a later state can cancel it; run() renders the first
                // value at once instead of after the 1000 ms delay of the post below.
                val runnable = CountdownRunnable(date, this, imageUrl, status)
                countdownRunnable = runnable
                runnable.run()
                binding.countdownTimer.postDelayed(countdownRunnable, 1000L)
            }
        }
        else -> renderPlaybackState(imageUrl, status)
    }

    // Age verification is run in parallel with the playback state progressing so we need to
    // keep track of the AgeVerificationState independent of the PlaybackStatus
    val errorState = status as? PlaybackStatus.PlaybackStatusError
    val ageVerificationState = playbackState.ageVerification

    // Kept separate from the status because age verification progresses in parallel with it.
    when (ageVerificationState) {
        // No age verification is needed
        AgeVerificationState.AgeVerificationNone -> {
            // With no verification needed, playback starts only while the player is visible;
            // otherwise the glue is reset.
            if (viewModel.isPlayerVisible()) {
                maybeStartPlayback()
            } else {
                resetPlaybackGlue()
            }
        }
        // Only handle age verification side-effects once that logic has been triggered
        else -> if (viewModel.ageVerificationStarted.value == true) {
            // An already verified user whose status is an error gets the dialog with the Passed
            // state instead of the state's own value.
            if (viewModel.ageVerified && errorState != null) {
                hideDialogDock()
                val dialog = AgeVerifyDialog()
                dialog.arguments = Bundle().apply {
                    putParcelable(
                        "AGE_DIALOG_VERIFY_AGE_KEY",
                        AgeVerifyArgs(AgeVerificationState.AgeVerificationPassed)
                    )
                }
                GuidedStepSupportFragment.add(childFragmentManager, dialog, R.id.player_overlays)
            } else when (ageVerificationState) {
                is AgeVerificationState.AgeVerificationRequired -> {
                    // The Required state itself is passed to the dialog, so it can render what
                    // that state carries.
                    hideDialogDock()
                    val dialog = AgeVerifyDialog()
                    dialog.arguments = Bundle().apply {
                        putParcelable(
                            "AGE_DIALOG_VERIFY_AGE_KEY",
                            AgeVerifyArgs(ageVerificationState)
                        )
                    }
                    GuidedStepSupportFragment.add(childFragmentManager, dialog, R.id.player_overlays)
                }
                AgeVerificationState.AgeVerificationRegistration -> {
                    hideDialogDock()
                    // Missing preferences fall back to false and an empty user id; polling is
                    // started before the dialog is added.
                    val hasValidRegistration = preferenceFactory.userPreferences().store.sharedPreferences
                        .getBoolean("club.valid_registration", false)
                    val userId = preferenceFactory.userPreferences().store.getString("club.user_uid", null) ?: ""
                    val args = AgeVerifyArgs(ageVerificationState, errorState, hasValidRegistration, userId)
                    viewModel.startPollingYoti()
                    val dialog = AgeVerifyDialog()
                    dialog.arguments = Bundle().apply {
                        putParcelable("AGE_DIALOG_VERIFY_AGE_KEY", args)
                    }
                    GuidedStepSupportFragment.add(childFragmentManager, dialog, R.id.player_overlays)
                }
                // Closed means the user left the dialog, so the whole activity finishes.
                AgeVerificationState.AgeVerificationClosed -> {
                    // The dialog has already been closed, time to exit player
                    activity?.finish()
                }
                else -> {
                    // Do nothing because we are currently within an active age verification flow
                }
            }
        }
    }

    // Everything below needs a session; glue-dependent steps are skipped when playbackGlue is
    // null, but tracking, cast and analytics still run.
    playbackState.session?.let { session ->
        val metadata = session.metadata
        playbackGlue?.let { glue ->
            // Set playback metadata
            if (glue.title != metadata.title) {
                // Title and subtitle are assigned only when they changed, while details are always
                // reassigned.
                glue.title = metadata.title
            }
            if (glue.subtitle != metadata.subtitle) {
                glue.subtitle = metadata.subtitle
            }

            glue.details = metadata.details
            // Update player info action visibility
            glue.infoAction.isVisible = !session.options.isInfoHidden
            // The action row only redraws the changed visibility after this notification.
            glue.notifyActionChanged(glue.infoAction)

            // Create the MediaItem to play
            val isTvLive = viewModel.isLiveStream() &&
                    viewModel.emacRoot?.zones?.firstOrNull()?.content?.data?.firstOrNull()
                        ?.isStickerFlagCurrentlyTvLive() == true
            // The TV-live flag is true only for a live stream whose first data item in the first
            // zone is currently flagged; it travels in the metadata extras under
            // FIRE_TV_IS_TV_LIVE_KEY.
            val mediaMetadata = MediaMetadata.Builder()
                .setTitle(metadata.title)
                .setDisplayTitle(metadata.title)
                .setArtworkUri(Uri.parse(metadata.imageUrl))
                .setSubtitle(metadata.subtitle)
                .setExtras(bundleOf("FIRE_TV_IS_TV_LIVE_KEY" to isTvLive))
                .build()
            val mediaItemBuilder = MediaItem.Builder()
            mediaItemBuilder.setMediaId(session.mediaId)
            mediaItemBuilder.setMediaMetadata(mediaMetadata)
            mediaItemBuilder.setUri(Uri.parse(metadata.streamUrl))
            val mediaItem = mediaItemBuilder.build()

            // Initialize/update the media player
            val playerAdapter = glue.playerAdapter
            // The player is stopped, set not to auto-play, loaded at the start position converted
            // from seconds (90 becomes 90000 ms) and prepared, so it waits paused;
            // maybeStartPlayback decides when it runs.
            playerAdapter.player.run {
                stop()
                playWhenReady = false
                setMediaItem(mediaItem, TimeUnit.SECONDS.toMillis(session.startPosition.toLong()))
                prepare()
            }

            // Report the video start to the server side tracking once
            val action = SSTAction.VIDEO_STARTED
            val serverSideTracker = playerAdapter.serverSideTracker
            // lastAction makes VIDEO_STARTED go out once until the tracker records another action;
            // it is set even when no fragment is attached, so the event is not sent later.
            if (serverSideTracker.lastAction != action) {
                serverSideTracker.fragment?.let { fragment ->
                    val trackingData = serverSideTracker.trackingData()
                    fragment.viewModel.trackServerSideAction(action, trackingData)
                }
                serverSideTracker.lastAction = action
            }

            // Start a new evrirex session for a new stream
            val sstPlayerTrackingConfig = playbackState.trackingConfig?.sstPlayerTrackingConfig
            // Both values are null when the state has no tracking config.
            val associatedCollections = sstPlayerTrackingConfig?.textValueOf("associatedCollections")
            val category = sstPlayerTrackingConfig?.textValueOf("category")
            val streamUrl = metadata.streamUrl
            val evrirexTrackingData = EvrirexTrackingData(
                session.mediaId,
                streamUrl,
                metadata.title,
                associatedCollections,
                category
            )
            evrirexTracker?.let { tracker ->
                val context = requireContext()
                AppLog.info("Starting new evrirex session with data: $evrirexTrackingData")
                // A new session is made only with the toggle on, a non-empty URL and a URL
                // differing from currentStreamUrl, so repeated states for the same stream keep the
                // running session; the old one is ended first.
                if (tracker.featureToggle.isEnabled() && !streamUrl.isNullOrEmpty()
                    && streamUrl != tracker.currentStreamUrl
                ) {
                    tracker.endSession()
                    val subset = Subsets.from(tracker.subsetProvider.current()).trackingValue()
                    val evrirexSession = if (streamUrl.isEmpty()) {
                        null
                    } else {
                        AppLog.debug(
                            "Creating new EvrirexSession for <${metadata.title}>, programId = ${session.mediaId}"
                        )
                        // Client name and custom data depend on whether the device is a TV; on TV
                        // a null subset is filtered out, leaving an empty map.
                        val clientName = if (DeviceUtils.isTvDevice(context)) "arte-androidtv" else "arte-android"
                        val clientVersion = (context.applicationContext as? EinbliqAppConfig)?.clientVersion()
                        val customData = if (DeviceUtils.isTvDevice(context)) {
                            mapOf("subset" to subset).filterValues { it != null }
                        } else {
                            null
                        }
                        EvrirexSession(
                            EvrirexSessionConfig(
                                streamUrl,
                                evrirexTrackingData.programId,
                                evrirexTrackingData.title,
                                evrirexTrackingData.associatedCollections,
                                evrirexTrackingData.category,
                                clientName,
                                clientVersion,
                                customData
                            )
                        )
                    }
                    // The tracker's URL, session and listener are updated together, and the
                    // listener is attached to the player's analytics collector.
                    if (evrirexSession != null) {
                        tracker.currentStreamUrl = streamUrl
                        val listener = EvrirexListener(evrirexSession)
                        tracker.player.analyticsCollector.addListener(listener)
                        tracker.session = evrirexSession
                        tracker.listener = listener
                    }
                }
            }
        }

        // Track the playback
        playbackTracker.videoTracker = metadata.videoTracker

        if (viewModel.isPlayerVisible()) {
            maybeStartPlayback()
        }

        // Get the program id
        var programId = metadata.programId
        // Trailers use trailerProgramId when the session has one, otherwise the metadata program
        // id.
        if (viewModel.isTrailer()) {
            session.trailerProgramId?.let { programId = it }
        }

        // Send the current playback info to the Cast media receiver application
        val castMessage = playbackGlue?.playbackMode?.let { mode ->
            "programId=$programId," +
                    "live=${mode.isLive()}," +
                    "illico=${mode == PlaybackMode.ILLICO}," +
                    "trailer=${viewModel.isTrailer()}"
        }

        // The message reads like "programId=X,live=true,illico=false,trailer=false"; nothing is
        // sent when there is no glue or playback mode.
        castMessage?.let {
            castReceiverContext?.sendMessage("urn:x-cast:tv.arte.plus7", null, it)
        }

        // Update the track info for the current playback mode
        var isOnAir = viewModel.playbackMode.value
        // Track info is touched only when the state's mode matches the view model's mode; ILLICO
        // always shows the live action, PAYMENT_PLATFORM only with displaySubtitles, EXTERNAL
        // clears both tracks, and other modes change nothing.
        if (playbackState.mode == isOnAir) {
            when (playbackState.mode) {
                PlaybackMode.ILLICO, PlaybackMode.PAYMENT_PLATFORM -> {
                    val shouldDisplaySubtitles =
                        session.displaySubtitles || playbackState.mode == PlaybackMode.ILLICO
                    updateTrackInfo(session.primaryTrackInfo, session.secondaryTrackInfo)
                    playbackGlue?.let { glue ->
                        glue.liveAction.isVisible = shouldDisplaySubtitles
                        glue.notifyActionChanged(glue.liveAction)
                    }
                }
                PlaybackMode.EXTERNAL -> {
                    updateTrackInfo(null, null)
                }
                PlaybackMode.WEBRADIO, PlaybackMode.LIVE_STREAM -> {
                    updateTrackInfo(session.primaryTrackInfo, session.secondaryTrackInfo)
                }
                else -> {
                }
            }
        }

        // The player is only hosted by ArteTvActivity
        val arteTvActivity = activity as ArteTvActivity

        // Analytics
        if (session.shouldTrack) {
            // Track the play unless it has already been tracked
            if (viewModel.isPlayerVisible() && !session.isPlayTracked) {
                // Play is tracked only while visible and not yet tracked for this session; a
                // NullPointerException is logged and does not abort the remaining steps.
                try {
                    viewModel.trackPlay()
                } catch (e: NullPointerException) {
                    AppLog.error(e, "PlayerFragmentTV")
                }

            }
            if (playbackState.reportPosition) {
                // Position reporting runs only for tracked sessions whose state asks for it.
                playbackTracker.updateTracking(true)
            }
        }
    }
}
