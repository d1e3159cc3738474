/*
 * Backs several callbacks with one Function1, where `kind` picks the branch and fixes what
 * `target` and `args` must be. Kind 0 sets a teaser image URL. Kind 1 applies a PlayerData to a
 * playback teaser view. Kind 2 reports whether a chosen SSO environment agrees with a stored debug
 * flag. Any other kind wraps a shorts player manager in a disposer. Branch 1 carries most of the
 * logic: it rebuilds chapter markers and a chapter Zone, resets the controls and notifies the
 * listener, fills the title area, wires casting- or tracker-dependent state and the fast-forward
 * overlay, sets mode-specific toggles, and finally may start autoplay and tracking.
 */
package tv.arte.plus7.core.ui.teaserview

import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan

import java.util.UUID


import app.favourite.Failure
import app.longpress.ChapterInfo
import app.playback.model.PlaybackParams
import app.program.Teaser
import app.program.Zone
import app.tracking.PlaybackTracker
import app.tracking.PlaybackTrackerHolder
import playback.PlaybackContext
import tv.arte.plus7.R
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.environmenttypes.SSOV4Environments
import tv.arte.plus7.core.model.player.Chapters
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.core.preferences.ArtePreferences
import tv.arte.plus7.core.preferences.DebugPreferences
import tv.arte.plus7.core.ui.playback.PlaybackMode
import tv.arte.plus7.core.ui.playback.PlayerData
import tv.arte.plus7.mobile.presentation.playback.CustomPlayerView
import tv.arte.plus7.mobile.presentation.playback.FastForwardListener
import tv.arte.plus7.mobile.presentation.playback.FastForwardOverlay
import tv.arte.plus7.mobile.presentation.playback.MobilePlayerController
import tv.arte.plus7.mobile.presentation.playback.PlaybackCallbacks
import tv.arte.plus7.mobile.presentation.playback.PlayerControls
import tv.arte.plus7.mobile.presentation.playback.SampleQueue
import tv.arte.plus7.mobile.presentation.playback.TextHighlightSpan
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment2
import tv.arte.plus7.mobile.presentation.shorts.components.ShortsControllerDisposer
import tv.arte.plus7.mobile.presentation.shorts.components.ShortsPlayerManager

/**
 * Each branch casts `target` (and usually `args`) to a different type, so an instance must be
 * built with the target its kind expects, or the cast throws ClassCastException when invoked.
 */
class TeaserViewHandler(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Returns Unit for kinds 0 and 1, a Boolean for kind 2 and a ShortsControllerDisposer for
     * every other kind.
     */
    override fun invoke(args: Any?): Any? {
        when(kind){
            0 -> {
                // The cast is nullable, so a null URL is assigned to the image view as is.
                val url = args as String?
                val imageView = target as TeaserImageView
                imageView.imageUrl = url
                return Unit
            }
            1 -> {
                val playerData = args as PlayerData
                val teaserViewImpl = target as PlaybackCallbacks
                // The playback state comes from the view model, not from the PlayerData being
                // applied.
                val state = teaserViewImpl.viewModel.playbackState.value
                // When the current state is a Failure nothing is touched and Unit is returned, so
                // the view keeps whatever chapters, controls and title it showed last.
                if(!(state is Failure)){
                    val chapters: Chapters? = playerData.chapters
                    // Chapters count only when the object is present and hasChapters() agrees;
                    // otherwise the else branch clears the markers, hides the chapters button and
                    // empties the chapter title, so a previous item's chapters do not linger.
                    if ((chapters != null) && chapters.hasChapters()){
                        val playerView: SampleQueue = teaserViewImpl.playerViewMobile
                        val timeCodes = chapters.chapterTimeCodes
                        val array: LongArray = timeCodes.toLongArray()
                        // One skippable flag per time code, all false, so both arrays passed to
                        // setChapters always have the same length.
                        val skippables = BooleanArray(timeCodes.size)
                        playerView.setChapters(array, skippables)
                        val playerView2: CustomPlayerView = teaserViewImpl.playerViewMobile
                        playerView2.setChaptersButtonVisibility(true)

                        val elements2 = chapters.elements
                        // elementIndex counts every element, including those skipped for lacking a
                        // start time, so each ChapterInfo keeps the element's position in the full
                        // list alongside the full list size. Example: elements A (start 0), B (no
                        // start), C (start 120) give two teasers carrying ChapterInfo(0, 3, 0) and
                        // ChapterInfo(2, 3, 120).
                        var elementIndex = 0
                        var chapterTeasers: ArrayList<Teaser>?
                        if (elements2 != null) {

                            val zoneTeasers = ArrayList<Teaser>()

                            for (element in elements2) {

                                val index = elementIndex + 1

                                val startTime = element.startTime

                                val teaser: Teaser?
                                if (startTime != null) {
                                    val zoneElementStartTime: Int = startTime.toInt()
                                    // Each chapter teaser gets a fresh random UUID as its first
                                    // value, so rebuilding the same chapters yields new values
                                    // each time; the element id, or an empty string when it is
                                    // null, goes second.
                                    val idValue = UUID.randomUUID().toString()
                                    val zoneElementId: String? = element.id
                                    val id: String = zoneElementId ?: ""
                                    // The same integer start time feeds both the displayed time
                                    // code and ChapterInfo, so the label and the stored position
                                    // agree.
                                    val timeCode = ArteDateHelper.convertToChapterTimeFormat(zoneElementStartTime)
                                    val title = element.title
                                    // Every chapter teaser shares the chapters' sprite URL, empty
                                    // when absent, with a landscape image format and the CHAPTER
                                    // layout type.
                                    val spriteUrl: String? = chapters.spriteUrl
                                    teaser = Teaser(
                                        idValue,
                                        id,
                                        null,
                                        timeCode,
                                        null,
                                        null,
                                        spriteUrl ?: "",
                                        EmacModelEnums.ImageFormat.LANDSCAPE,
                                        0,
                                        null,
                                        false,
                                        false,
                                        0,
                                        false,
                                        title,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        null,
                                        TeaserLayoutType.CHAPTER,
                                        0L,
                                        0L,
                                        null,
                                        0L,
                                        false,
                                        null,
                                        null,
                                        false,
                                        null,
                                        null,
                                        null,
                                        ChapterInfo(elementIndex, elements2.size, zoneElementStartTime),
                                        null,
                                        null,
                                        null,
                                        null,
                                        null
                                    )

                                } else {
                                    teaser = null
                                }

                                teaser?.apply {

                                    zoneTeasers.add(
                                        this
                                    )
                                }
                                // Advanced after each element whether or not a teaser was added,
                                // which keeps the full-list positions described above.
                                elementIndex = index
                            }
                            chapterTeasers = zoneTeasers

                        } else {
                             // With no element list, the zone gets a null teaser list rather than
                             // an empty one.
                             chapterTeasers = null
                        }

                        // The chapter zone uses the HORIZONTAL_PLAY_NEXT template and an empty
                        // first value; the same Zone object is given to the player view and then
                        // to the listener, so both show one chapter list.
                        val template = EmacDisplayOptionTemplate.HORIZONTAL_PLAY_NEXT
                        val emacDisplayOptions =
                            EmacDisplayOptions(
                                template,
                                null,
                                false,
                                false
                            )
                        val ralsaNo: MutableList<Teaser>? = chapterTeasers?.toMutableList()

                        val zone =
                            Zone(
                                "",
                                null,
                                emacDisplayOptions,
                                null,
                                null,
                                ralsaNo,
                                false,
                                false,
                                false,
                                0,
                                0,
                                false,
                                false,
                                null,
                                null,
                                null,
                                null,
                                null
                            )

                        val playerViewMobile: CustomPlayerView = teaserViewImpl.playerViewMobile
                        playerViewMobile.setZone(zone)
                        // The listener is optional; without one, only the player view receives the
                        // new zone.
                        teaserViewImpl.listener?.onChaptersUpdated(zone)

                    } else {
                        val playerView: SampleQueue = teaserViewImpl.playerViewMobile
                        playerView.setChapters(LongArray(0), BooleanArray(0))
                        val playerView2: CustomPlayerView = teaserViewImpl.playerViewMobile
                        playerView2.setChaptersButtonVisibility(false)
                        val playerView3: CustomPlayerView = teaserViewImpl.playerViewMobile
                        playerView3.setChapterTitle("")
                    }

                    // Recomputed with the same test as above. The next-video button is offered
                    // only when there are no chapters, for example false for a video with two
                    // chapters.
                    val hasChapters: Boolean = (chapters != null) && chapters.hasChapters()
                    val showNextVideoButton  = !hasChapters

                    val controlsView: CustomPlayerView = teaserViewImpl.playerViewMobile
                    // Each new PlayerData deselects the chapters button and hides the controls,
                    // and the listener gets the same two flags so its state matches the view.
                    controlsView.setChaptersButtonSelection(false)
                    controlsView.setControlsVisible(false, showNextVideoButton)

                    val listenerMobile = teaserViewImpl.listener
                    listenerMobile?.onControlsChanged(false, showNextVideoButton)

                    // applyPlayerData runs before the listener is told about playerData.warnings.
                    teaserViewImpl.applyPlayerData(playerData)
                    val warningsListener = teaserViewImpl.listener
                    warningsListener?.onWarningsChanged(playerData.warnings)

                    val controllerManager: MobilePlayerController = teaserViewImpl.mediaControllerManager
                    // The controller is read here but used only when wiring the fast-forward
                    // overlay below.
                    val player = controllerManager.controller
                    val playbackInformation: PlaybackContext.PlaybackInformation? = playerData.playbackInformation
                    // Without playback information, every remaining step (title, casting, overlay,
                    // toggles, autoplay, tracking) is skipped and Unit is returned.
                    if (playbackInformation != null) {
                        val contentVideoConfig: PlaybackParams = playbackInformation.contentVideoConfig
                        val playerViewMobile: SampleQueue = teaserViewImpl.playerViewMobile
                        val playerControls: PlayerControls? = playerViewMobile.playerControls


                        // The genre, channel and title views are filled only when the player view
                        // currently has controls.
                        if (playerControls != null) {
                            val genre = contentVideoConfig.genre
                            val channel = contentVideoConfig.channelName
                            val title = contentVideoConfig.programTitle

                            playerControls.genreView.text = genre
                            playerControls.channelView.text = channel

                            // Genre and channel texts are set regardless, even when null, but the
                            // channel view is shown only when the controls do not hide it and the
                            // channel text is non-empty.
                            val channelVisible = !playerControls.channelHidden && (channel != null) && channel.isNotEmpty()
                            PlayerControls.setViewVisible(playerControls.channelView, channelVisible)
                             val activeVideoPlayer = playerControls.titleView
                            // The title gets one line when a genre is present and two otherwise; a
                            // null or empty genre both give two lines.
                            if ((genre != null) && genre.isNotEmpty()) {
                                activeVideoPlayer.maxLines = 1
                            } else {
                                activeVideoPlayer.maxLines = 2
                            }

                            // With a channel, the title reads channel followed directly by program
                            // title. For example, channel "AB" and title "C" give "ABC" with only
                            // the first two characters styled. A null channel leaves the plain
                            // program title.
                            if (channel != null) {
                                val titleBuilder = SpannableStringBuilder()
                                titleBuilder.append(channel)
                                channel.let {
                                    // Both spans cover exactly the channel characters. Flag 33 is
                                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the program title
                                    // appended afterwards does not take on the channel styling. An
                                    // empty but non-null channel still takes this path and
                                    // effectively shows only the title.
                                    titleBuilder.setSpan(
                                        TextAppearanceSpan(playerControls.context, R.style.NewPlayerTitle_Channel_Text),
                                        0,
                                        channel.length,
                                        33
                                    )
                                    channel.let {
                                        titleBuilder.setSpan(
                                            TextHighlightSpan(playerControls.context),
                                            0,
                                            channel.length,
                                            33
                                        )
                                        titleBuilder.append(title)
                                        activeVideoPlayer.text = titleBuilder

                                    }
                                }
                            } else {
                                // just use title
                                activeVideoPlayer.text = title
                            }
                        }


                        // The stream-change flag read here is reused both for adding the player
                        // view and for the autoplay check at the end.
                        val shouldShowThumbnailView: Boolean = teaserViewImpl.isCastingActive
                        val forStreaming: Boolean = playbackInformation.isChangingStreams
                        val trackerHolder: PlaybackTrackerHolder = teaserViewImpl.trackerHolder

                        // While casting, the state update receives true and the player view is
                        // added at the seek position from playbackInformation; the tracker holder
                        // is not given this content's tracker on this path.
                        if (shouldShowThumbnailView) {
                            teaserViewImpl.updatePlayerState(playerData, true)
                            teaserViewImpl.addPlayerView(
                                playbackInformation.seekInSeconds,
                                forStreaming
                            )


                        } else {
                            // When not casting, the content's tracker is placed in the holder
                            // before updatePlayerState is called with false.
                            val tracker: PlaybackTracker = contentVideoConfig.tracker
                            trackerHolder.tracker = tracker

                            teaserViewImpl.updatePlayerState(playerData, false)
                        }

                        // This check reads the view model's casting flag, not the view's flag used
                        // above. Only when it is false is the overlay wired with a tap listener
                        // bound to this view, the casting manager, the player and the tracker
                        // holder.
                        if (!teaserViewImpl.viewModel.isCastingActive) {
                            val fastForwardOverlay: FastForwardOverlay = teaserViewImpl.fastForwardOverlay
                            fastForwardOverlay.setPortionTapListener(FastForwardListener(teaserViewImpl))
                            val fastForwardOverlay2: FastForwardOverlay = teaserViewImpl.fastForwardOverlay
                            fastForwardOverlay2.setCastingManager(teaserViewImpl.castingManager)
                            val fastForwardOverlay3: FastForwardOverlay = teaserViewImpl.fastForwardOverlay
                            fastForwardOverlay3.setPlayer(player)
                            val fastForwardOverlay4: FastForwardOverlay = teaserViewImpl.fastForwardOverlay
                            fastForwardOverlay4.setTracker(trackerHolder)

                        }

                        val playbackMode: PlaybackMode? = teaserViewImpl.viewModel.playbackMode.value
                        val currentPlayMode: PlaybackMode? = playerData.currentMode
                        // Mode toggles are updated only when the data's mode equals the view
                        // model's current mode. When they differ, or both are null, every toggle
                        // keeps its previous visibility.
                        if (currentPlayMode == playbackMode) {
                            when (currentPlayMode) {
                                PlaybackMode.LIVE, PlaybackMode.ILLICO -> {
                                    val modePlayerView: SampleQueue = teaserViewImpl.playerViewMobile

                                    val shouldDisplaySubtitlesButton: Boolean = playerData.hasSubtitles()
                                    val shouldDisplayAudioDescriptionButton: Boolean = playerData.isAudioDescribed()
                                    // The illico toggle shows when a replay exists or the mode is
                                    // ILLICO. For example, LIVE without a replay hides it, while
                                    // ILLICO without a replay shows it.
                                    val illicoVisible = if (!playbackInformation.hasReplay) {
                                        if (currentPlayMode != PlaybackMode.ILLICO) {
                                            false
                                        } else true
                                    } else true

                                    val playerControls: PlayerControls? = modePlayerView.playerControls
                                    if (playerControls != null) {
                                        playerControls.setToggleVisible(playerControls.subtitlesToggle, shouldDisplaySubtitlesButton)
                                        playerControls.setToggleVisible(playerControls.audioDescriptionToggle, shouldDisplayAudioDescriptionButton)
                                        playerControls.setToggleVisible(playerControls.illicoToggle, illicoVisible)
                                    }


                                }
                                // VOD sets the subtitles and audio description toggles from the
                                // data and leaves the illico toggle as it was.
                                PlaybackMode.VOD -> {
                                    val modePlayerView: SampleQueue = teaserViewImpl.playerViewMobile

                                    val shouldDisplaySubtitlesButton: Boolean = playerData.hasSubtitles()
                                    val shouldDisplayAudioDescriptionButton: Boolean = playerData.isAudioDescribed()
                                    val playerControls: PlayerControls? = modePlayerView.playerControls
                                    if (playerControls != null) {
                                        playerControls.setToggleVisible(playerControls.subtitlesToggle, shouldDisplaySubtitlesButton)
                                        playerControls.setToggleVisible(playerControls.audioDescriptionToggle, shouldDisplayAudioDescriptionButton)
                                    }


                                }
                                // Trailers always hide the subtitles and audio description
                                // toggles, whatever the data holds.
                                PlaybackMode.TRAILER -> {
                                    val modePlayerView: SampleQueue = teaserViewImpl.playerViewMobile

                                    val playerControls: PlayerControls? = modePlayerView.playerControls
                                    if (playerControls != null) {
                                        playerControls.setToggleVisible(playerControls.subtitlesToggle, false)
                                        playerControls.setToggleVisible(playerControls.audioDescriptionToggle, false)
                                    }


                                }
                                else -> {}
                            }
                        }

                        // Nothing here runs unless shouldTrack is set. Autoplay also requires
                        // shouldAutoPlay and no stream change in progress. AGF live tracking is
                        // only ever switched on by this code, never off.
                        if (playbackInformation.shouldTrack) {
                            if (playerData.shouldAutoPlay && !forStreaming) {
                                teaserViewImpl.startAutoPlay()
                            }

                            if (playerData.shouldUseAgfLiveTracking) {
                                trackerHolder.setTracking(true)
                            }
                        }
                        return Unit
                    } else {
                        return Unit
                    }
                } else {
                    return Unit
                }
            }
            2 -> {
                // Here args must be an SSOV4Environments value and target a SettingsFragment2.
                val selectedEnvironment = args as SSOV4Environments
                val debugPreferences: DebugPreferences = (target as SettingsFragment2).getPreferenceFactory().debugPreferences()
                val preferences: ArtePreferences = debugPreferences.preferences
                // The result says whether the selection agrees with the stored flag: SSO_PREPROD
                // returns the flag, and any other environment returns its negation. With nothing
                // stored the flag defaults to false, so SSO_PREPROD gives false and any other
                // environment gives true.
                val preference: Boolean = (selectedEnvironment ==  SSOV4Environments.SSO_PREPROD).let {
                    if (it) {
                        preferences.getBoolean("debug.USE_SSO_V4_PREPROD", false)
                    } else {
                        val usePreprod = preferences.getBoolean("debug.USE_SSO_V4_PREPROD", false)
                        if (!usePreprod) {
                            true
                        } else {
                            false
                        }
                    }
                }

                return preference
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, so the target must then be a
                // ShortsPlayerManager; each call returns a new disposer wrapping it.
                val videoController = target as ShortsPlayerManager
                return ShortsControllerDisposer(videoController)
            }
        }
    }
}
