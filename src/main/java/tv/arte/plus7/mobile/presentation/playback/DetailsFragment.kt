/*
 * Shows one program's details screen with an embedded player and a download flow. onCreate reads
 * the program id, player type and other extras from the saved state or the arguments. It then asks
 * the view model to load the details and, on first creation only, adds a child player fragment
 * under a fixed tag. onViewCreated ties the view model's LiveData to rendering, download progress,
 * page-view tracking, download feedback and error snackbars. A first download is held in
 * downloadDelegateData while the quality dialog is open, and onQualitySelected stores the choice
 * and then hands the held state to the feedback handler.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import tv.arte.plus7.core.common.network.NetworkWatcher
import tv.arte.plus7.core.model.emac.EmacProgram
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.model.video.VideoResolution
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.mobile.R
import app.binding.AppBarBinding
import tv.arte.plus7.mobile.databinding.FragmentDetailsBinding
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareContextData
import tv.arte.plus7.mobile.presentation.playback.dialog.QualitySettingsBottomDialog
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.ui.extensions.autoCleared
import androidx.fragment.app.viewModels
import app.settings.CalendarReminderHelper
import app.favourite.ContentState
import app.detail.ProgramDetailView
import app.favourite.AgeVerificationState
import download.dialog.DownloadFeedbackHandler
import javax.inject.Inject
import logging.AppLogger
import app.ui.helpers.ShareUtils
import snackbar.ui.SnackbarManager
import snackbar.ui.ThemeDefault

/**
 * Acts as the listener for the quality dialog and as the download callback, so those components
 * call back into the methods below.
 */
class DetailsFragment : InjectableDetailsFragment(), QualitySettingsBottomDialog.Listener, DownloadFeedbackHandler.DownloadCallback {

    @Inject
    lateinit var downloadManager: ArteVideoDownloadManager

    @Inject
    lateinit var networkWatcher: NetworkWatcher

    /**
     * Assigned in onCreateView; detailsView, container and overlayContainer read through it, so
     * those getters need the view to exist.
     */
    var binding: FragmentDetailsBinding by autoCleared()

    /**
     * Set in onCreate, where a missing or unreadable extra falls back to PlayerType.DETAILS before
     * loadDetails uses it.
     */
    lateinit var playerType: PlayerType

    /**
     * Stays empty when neither saved state nor arguments exist; onRetry falls back to it when the
     * view model has no id.
     */
    var programId: String = ""
    /**
     * -1 when the extra is absent, which is also the case after a restore, because
     * onSaveInstanceState does not write it.
     */
    private var position: Int = -1
    var transitionImageUrl: String = ""
    var watchFullscreen: Boolean = false
    var configUrl: String? = null

    /**
     * Holds a DownloadState.Success only while the quality dialog is open for a first download;
     * onQualitySelected consumes it and resets it to null.
     */
    @JvmField var downloadDelegateData: DownloadState? = null

    /**
     * The same tag is used to add the child player fragment and is returned as fragmentTag.
     */
    private val playerTag = "PLAYER_FRAGMENT_TAG"
    override val playerViewModel: DetailsViewModelMobile by viewModels()
    override fun getScreenName(): String = "Program Details"
    override val toolbarActionType = ToolbarActionType.DETAILS

    /**
     * Called by the quality dialog; the two preference writes must happen before the replay so
     * that later Success states skip the dialog.
     */
    override fun onQualitySelected(resolution: VideoResolution, keepStandard: Boolean) {
        // Save the chosen download settings
        with(preferenceFactory) {
            downloadPreferences.preferences.putBoolean("download.DOWNLOAD_CHECKBOX", keepStandard)
            downloadPreferences.preferences.putInt("download.DOWNLOAD_RESOLUTION", resolution.value)
        }

        // The property is a mutable var, so it is copied into a local for the smart cast to
        // Success.
        val state = downloadDelegateData
        if (state is DownloadState.Success) {
            downloadFeedbackHandler.onDownloadStatusChanged(
                state.programId,
                state.title.orEmpty(),
                state.downloadStatus,
                state.canRetry,
            )
            // Cleared so a later quality change does not replay the same download status again.
            downloadDelegateData = null
        }
    }

    override fun onQualityPreviewed(resolution: VideoResolution) {
        // NOP
    }

    // Nothing calls this on the details player yet; the live player leaves it empty too.
    override fun onStopPlayback() {}

    override fun onDismissed() {
        // Download is re-enabled in the details view once the quality dialog goes away.
        ProgramDetailView.enableDownload(detailsContentView)
    }

    /**
     * Built on first access rather than at construction.
     */
    private val downloadFeedbackHandler: DownloadFeedbackHandler by lazy {
        app.di.StartupAndProfileAction(this, 4).invoke() as DownloadFeedbackHandler
    }

    override fun onDetailsClosed() {
        // Closing the details is forwarded to the view model as a download click.
        playerViewModel.onDownloadClicked()
    }

    override fun initViews() {
        // Assigned before super.initViews() so the base setup runs with this layout's refresh view
        // already set.
        swipeRefreshLayout = binding.swipeListBinding.refreshLayout
        super.initViews()
    }

    /**
     * Same-id requests are ignored, so calling with the id already playing does nothing; trailers
     * play as TRAILER and everything else plays as DETAILS.
     */
    override fun playProgram(
        programId: String,
        goHome: Boolean,
        forceReload: Boolean,
        isTrailer: Boolean,
    ) {
        if (goHome) {
            // With no navigator, a goHome request does nothing.
            navigator?.openHome()
        } else if (isTrailer) {
            if (playerViewModel.programId != programId) {
                playerViewModel.play(programId, PlayerType.TRAILER)
            }
        } else if (playerViewModel.programId != programId) {
            playerViewModel.play(programId, PlayerType.DETAILS)
        }
    }

    /**
     * Shows a short themed snackbar, and does nothing when the fragment has no activity.
     */
    override fun onErrorMessage(message: String) {
        activity?.let {
            SnackbarManager.Factory.make(it, Snackbar.LENGTH_SHORT).apply {
                applyTheme(ThemeDefault())
                limitLines()
                ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.text = message
            }.show()
        }
    }

    override fun onCancelled() {
        // With no stream playing yet, an empty details error is published instead of a download.
        val playingStream = playerViewModel.playingStream()
        // Both the failure branch and the no-stream branch end in the same empty details error.
        if (playingStream != null) {
            try {
                // Any failure is reported and turned into an empty details error.
                playerViewModel.startDownload(playingStream)
            } catch (e: Exception) {
                AppLogger.log.report(e, "StartDownload failed with an Exception")
                playerViewModel.publishDetailsError("")
            }
        } else {
            playerViewModel.publishDetailsError("")
        }
    }

    /**
     * Each base-class view hook maps to one part of this fragment's binding.
     */
    override val detailsView: AppBarBinding
        get() = binding.appbar
    override val container: LinearLayout
        get() = binding.swipeListBinding.list
    override val overlayContainer: FrameLayout
        get() = binding.swipeListBinding.frame
    override val fragmentTag: String
        get() = playerTag

    fun onRetry() {
        // Reloads with the view model's current id, or the argument id if it has none, keeping the
        // current player type.
        playerViewModel.load(playerViewModel.programId ?: programId, playerViewModel.playerType)
    }

    /**
     * Saved state wins over arguments. Because onSaveInstanceState writes only the id, fullscreen
     * flag and player type, a restored screen reads position -1, an empty transition image and a
     * null config url.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState ?: arguments)?.let {
            // Bundle.getString with a default also returns "" when a null id was saved.
            programId = it.getString(EXTRA_DETAILS_PROGRAM_ID, "")
            // Typed getSerializable is only available from API 33 on
            playerType = try {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable(EXTRA_DETAILS_PLAYER_TYPE, PlayerType::class.java)
                } else {
                    it.getSerializable(EXTRA_DETAILS_PLAYER_TYPE) as PlayerType?
                }
            } catch (e: Exception) {
                AppLogger.log.i(e, "Bundle.serializable failed to retrieve data for key <EXTRA_DETAILS_PLAYER_TYPE>")
                null
            } ?: PlayerType.DETAILS
            position = it.getInt(EXTRA_DETAILS_POSITION, -1)
            val deeplinkLanguage: RequestParamValues.Lang? = try {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable(EXTRA_DETAILS_DEEPLINK_LANGUAGE, RequestParamValues.Lang::class.java)
                } else {
                    it.getSerializable(EXTRA_DETAILS_DEEPLINK_LANGUAGE) as RequestParamValues.Lang?
                }
            } catch (e: Exception) {
                AppLogger.log.i(e, "Bundle.serializable failed to retrieve data for key <EXTRA_DETAILS_DEEPLINK_LANGUAGE>")
                null
            }
            val deeplinkSource: String? = it.getString(EXTRA_DETAILS_DEEPLINK_SOURCE)
            transitionImageUrl = it.getString(EXTRA_DETAILS_TRANSITION_IMAGE).orEmpty()
            watchFullscreen = it.getBoolean(EXTRA_DETAILS_WATCH_FULLSCREEN, false)
            configUrl = it.getString(EXTRA_DETAILS_CONFIG_URL)
        }
        // Runs on every creation, including recreation, using whichever values were read above.
        playerViewModel.loadDetails(programId, playerType, position, configUrl)

        // Only on first creation; after recreation the child fragment manager restores the player
        // fragment under the same tag, and adding it again would give two players.
        if (savedInstanceState == null) {
            try {
                childFragmentManager.beginTransaction()
                    .add(
                        R.id.frame,
                        DetailsPlayerFragment().apply {
                            arguments = Bundle().apply {
                                putString("EXTRA_PROGRAM_ID", programId)
                                putString("EXTRA_IMAGE_URL", transitionImageUrl)
                                putBoolean("EXTRA_WATCH_IN_FULLSCREEN", watchFullscreen)
                            }
                        },
                        playerTag,
                    )
                    .commit()
            } catch (e: IllegalStateException) {
                // The screen goes on without a player fragment when the commit throws.
                AppLogger.log.e("onCreate: error while instantiating fragment")
            }
        }
        // Needed for the share and calendar items handled below.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflater.inflate(R.layout.fragment_details, container, false).apply {
            // Bound to the inflated root before the toolbar setup reads it.
            binding = FragmentDetailsBinding.bind(this)

            // The toolbar starts with an empty title.
            setupToolbar(binding.appbar.toolbarBinding.toolbar, "", true)
        }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Tracks a share event and shares only when content is loaded; a program with an image
            // opens the app share dialog, and any other program shares its URL as plain text.
            R.id.menu_item_share -> {
                playerViewModel.getProgramContent.value?.arteProgram?.let {
                    playerViewModel.trackControlEvent(SSTButtonControlEvent.SHARE)
                    if (it is EmacProgram && !it.imageUrl.isNullOrBlank()) {
                        ShareContextData(
                            programUrl = it.programUrl,
                            imageUrl = it.imageUrl,
                            title = it.title,
                            programId = it.programId,
                        ).also { shareContextData ->
                            (requireActivity() as? ArteActivity).let { activity ->
                                activity?.showShareDialog(
                                    shareContextData,
                                    playerViewModel.emacRoot?.stats,
                                )
                            }
                        }
                    } else {
                        ShareUtils.shareUrl(
                            requireContext(),
                            it.programUrl.orEmpty(),
                            it.programId,
                        )
                    }
                }
                // The item counts as handled even when no content was loaded yet.
                true
            }

            R.id.menu_item_calendar -> {
                // Nothing happens until program content is loaded.
                playerViewModel.getProgramContent.value?.arteProgram?.let { arteProgram ->
                    CalendarReminderHelper.addToCalendar(requireActivity(), arteProgram)
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Before content loads, both items are hidden, because both checks see null.
        menu.findItem(R.id.menu_item_share).isVisible =
            playerViewModel.getProgramContent.value?.arteProgram?.programUrl != null
        // The calendar item is shown only when canBeShownInCalendar returns true, and null content
        // counts as false.
        menu.findItem(R.id.menu_item_calendar).isVisible =
            playerViewModel.getProgramContent.value?.arteProgram?.canBeShownInCalendar() ?: false
    }

    override fun onResume() {
        super.onResume()
        // Chapter visibility is re-applied only when the message-center state is a ContentState,
        // using the player's fullscreen flag or false if no player exists.
        if (playerViewModel.getMessageCenterEvents.value is ContentState) {
            setChapterVisibility(playerFragment?.startInFullscreen ?: false, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        with(outState) {
            // The view model's current id is saved rather than the argument id, so a restore
            // reopens whatever program is playing now.
            putString(EXTRA_DETAILS_PROGRAM_ID, playerViewModel.programId)
            putBoolean(EXTRA_DETAILS_WATCH_FULLSCREEN, playerFragment?.startInFullscreen ?: false)
            // Only TRAILER survives as itself; any other player type is saved as DETAILS.
            putSerializable(
                EXTRA_DETAILS_PLAYER_TYPE,
                if (playerViewModel.playerType == PlayerType.TRAILER) PlayerType.TRAILER else PlayerType.DETAILS,
            )
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All observers use viewLifecycleOwner, so they are removed with the view and added again
        // when it is recreated.
        with(playerViewModel) {
            getMessageCenterEvents.observe(
                viewLifecycleOwner,
                Observer {
                    // Each emitted value is cast to AgeVerificationState before rendering;
                    // onResume reads the same LiveData.
                    renderState(it as AgeVerificationState)
                },
            )
            downloadStatus.observe(
                viewLifecycleOwner,
                Observer { status ->
                    detailsContentView.updateDownloadStatus(status.downloadStatus)
                    // Status and progress come from the same emission, so the details view updates
                    // both together.
                    detailsContentView.setDownloadProgress2(status.progress)
                },
            )
            emacLoaded.observe(
                viewLifecycleOwner,
                Observer {
                    // A page view is tracked only when the loaded root carries stats.
                    emacRoot?.stats?.let { serverSideTrackingRepository.trackPageView(it) }
                },
            )
            details.observe(
                viewLifecycleOwner,
                Observer {
                    // A clicked download's status goes to the feedback handler; a failed one is
                    // reported as removed.
                    when (it) {
                        // The first download asks for its quality; onQualitySelected replays the
                        // state to the feedback handler once the choice is stored.
                        is DownloadState.Success -> if (it.downloadStatus == ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT &&
                            !preferenceFactory.downloadPreferences.preferences.contains("download.DOWNLOAD_CHECKBOX")
                        ) {
                            // The dialog is shown only for a download that does not exist yet
                            // while the checkbox preference has never been written;
                            // onQualitySelected writes it, so this happens once.
                            downloadDelegateData = it
                            // The state is parked first so onQualitySelected can replay it after
                            // the user picks a quality.
                            QualitySettingsBottomDialog.show(childFragmentManager, preferenceFactory.downloadPreferences.resolution, true, true)
                        } else {
                            // Every other success, including all downloads after the first quality
                            // choice, goes straight to the feedback handler.
                            downloadFeedbackHandler.onDownloadStatusChanged(it.programId, it.title.orEmpty(), it.downloadStatus, it.canRetry)
                        }
                        is DownloadState.Error -> downloadFeedbackHandler.onDownloadRemoved(it.title, it.audioLabel)
                    }
                },
            )
            snackBar.observe(
                viewLifecycleOwner,
                Observer {
                    // The emitted message is a string resource id, resolved here before it is
                    // shown.
                    onErrorMessage(getString(it.message))
                },
            )
        }
    }

    /**
     * Returns the program id under "ProgramID", which is an empty string if it is called before
     * onCreate reads the extras.
     */
    override fun getExtraPairs(): List<Pair<String, String>> {
        return listOf(
            "ProgramID" to programId,
        )
    }

    /**
     * These keys are shared by newInstance, onCreate and onSaveInstanceState, so renaming one
     * breaks restore or argument reading.
     */
    companion object Factory {
        private const val EXTRA_DETAILS_PROGRAM_ID = "EXTRA_DETAILS_PROGRAM_ID"
        private const val EXTRA_DETAILS_PLAYER_TYPE = "EXTRA_DETAILS_PLAYER_TYPE"
        private const val EXTRA_DETAILS_POSITION = "EXTRA_DETAILS_POSITION"
        private const val EXTRA_DETAILS_DEEPLINK_LANGUAGE = "EXTRA_DETAILS_DEEPLINK_LANGUAGE"
        private const val EXTRA_DETAILS_DEEPLINK_SOURCE = "EXTRA_DETAILS_DEEPLINK_SOURCE"
        private const val EXTRA_DETAILS_TRANSITION_IMAGE = "EXTRA_DETAILS_TRANSITION_IMAGE"
        private const val EXTRA_DETAILS_WATCH_FULLSCREEN = "EXTRA_DETAILS_WATCH_FULLSCREEN"
        private const val EXTRA_DETAILS_CONFIG_URL = "EXTRA_DETAILS_CONFIG_URL"

        /**
         * Every parameter is written to the arguments, and null values are stored as null;
         * onCreate turns them into its defaults (for example, a null transition image becomes "").
         */
        fun newInstance(
            programId: String,
            playerType: PlayerType,
            position: Int,
            deeplinkLanguage: RequestParamValues.Lang?,
            deeplinkSource: String?,
            transitionImageUrl: String?,
            watchFullscreen: Boolean,
            configUrl: String?,
        ): DetailsFragment = DetailsFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_DETAILS_PROGRAM_ID, programId)
                putSerializable(EXTRA_DETAILS_PLAYER_TYPE, playerType)
                putInt(EXTRA_DETAILS_POSITION, position)
                // Written here and read back in onCreate, though onCreate keeps it only in a local
                // value.
                putSerializable(EXTRA_DETAILS_DEEPLINK_LANGUAGE, deeplinkLanguage)
                putString(EXTRA_DETAILS_DEEPLINK_SOURCE, deeplinkSource)
                putString(EXTRA_DETAILS_TRANSITION_IMAGE, transitionImageUrl)
                putBoolean(EXTRA_DETAILS_WATCH_FULLSCREEN, watchFullscreen)
                putString(EXTRA_DETAILS_CONFIG_URL, configUrl)
            }
        }
    }
}
