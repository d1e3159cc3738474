/*
 * Shows the downloaded videos in a list and adds an edit mode for selecting them. The view model's
 * offlineVideos live data feeds a teaser adapter that is built in onViewCreated. Each list item
 * carries an isHighlighted flag, which clicks and the menu actions flip. The fields isEditMode,
 * allSelected and hasOfflineVideos are read back in onPrepareOptionsMenu, so every change to them
 * is followed by invalidateOptionsMenu to rebuild the toolbar. A back-press callback leaves edit
 * mode before normal back handling, and onResume reports a page view from tracking stats stored in
 * preferences.
 */
package tv.arte.plus7.mobile.presentation.arteclub.offline

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.fasterxml.jackson.databind.JsonNode
import app.dialog2.WarningDialogs
import javax.inject.Inject
import logging.AppLogger
import app.program.ProgramTeaser
import app.program.Zone
import tv.arte.plus7.core.common.network.NetworkWatcher
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.teaserview.DownloadStatusListener
import tv.arte.plus7.core.ui.teaserview.TeaserActionListener
import tv.arte.plus7.core.ui.teaserview.TeaserSelectionListener
import tv.arte.plus7.mobile.R
import app.binding.FragmentOfflineVideosBinding
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType
import app.ui2.OfflineTeaserListener
import tv.arte.plus7.mobile.presentation.teaser.TeaserAdapter as RalsaNoAdapter
import download.dialog.DownloadFeedbackHandler
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager

class OfflineVideosFragment : OfflineVideosBaseFragment(), TeaserSelectionListener,
    TeaserActionListener {

    override fun getScreenName(): String = "My Offline Videos"

    override val toolbarActionType: ToolbarActionType
        get() = ToolbarActionType.OFFLINE_VIDEOS

    internal val viewModel by viewModels<OfflineVideosViewModel>()

    /**
     * Set by the list observer whenever a list is submitted, and it decides whether the edit
     * action is offered.
     */
    private var hasOfflineVideos = false

    @Inject
    lateinit var arteVideoDownloadManager: ArteVideoDownloadManager

    @Inject
    lateinit var networkWatcher: NetworkWatcher
    internal var binding by autoCleared<FragmentOfflineVideosBinding>()
    private var adapter by autoCleared<RalsaNoAdapter>()
    private var downloadActionsDelegate by autoCleared<DownloadFeedbackHandler>()

    private val clickListener = OfflineTeaserListener(this)

    /**
     * Changed only by toggleEditMode; it decides the adapter's selection display, what back does
     * and which menu items show.
     */
    private var isEditMode = false
    /**
     * Flipped as a whole by select-all, not by single-item toggles: from false, the first press
     * highlights every item and the second clears them all.
     */
    private var allSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Registered with this fragment as lifecycle owner and enabled from the start, so back
        // presses reach it first while the fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isEditMode) {
                        toggleEditMode()
                    } else {
                        // The callback has to be disabled before the back press is dispatched
                        // again; otherwise the dispatcher would call this same callback and loop
                        // instead of going back.
                        isEnabled = false
                        // if editMode is false resume with default behavior
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            FragmentOfflineVideosBinding.inflate(inflater, container, false)

        binding.appbar.toolbarBinding.toolbar.apply {
            title = getString(R.string.arte_club_my_offline_videos_title)
            (requireActivity() as? AppCompatActivity)?.run {
                setSupportActionBar(this@apply)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }

        // Pull-to-refresh is switched off; the list changes only through the live data.
        binding.refreshList.refreshLayout.isEnabled = false
        binding.refreshList.list.layoutManager = LinearLayoutManager(requireContext())
        // The field is assigned only after setup, and the views it holds are read by the menu and
        // selection methods.
        this.binding = binding

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit_videos -> {
                toggleEditMode()
            }

            R.id.action_share_video -> {
                context?.run {
                    // Only a confirmed dialog changes anything: confirming toggles allSelected and
                    // highlights or clears every item, the same way select-all does.
                    WarningDialogs.showWarningDialog(
                        this,
                        getString(R.string.offline_warning_dialog_title),
                        "",
                        getString(R.string.offline_warning_dialog_message),
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, id: Int) {
                                allSelected = !allSelected
                                (binding.refreshList.list.adapter as? RalsaNoAdapter)?.let {
                                    it.currentList.forEach { teaser ->
                                        teaser.isHighlighted = allSelected
                                    }
                                    it.notifyDataSetChanged()
                                }
                                activity?.invalidateOptionsMenu()
                            }
                        },
                        getString(R.string.dialog_negative_button_text)
                    )
                }
            }

            R.id.action_select_all_videos -> {
                allSelected = !allSelected
                (binding.refreshList.list.adapter as? RalsaNoAdapter)?.let {
                    it.currentList.forEach { teaser ->
                        teaser.isHighlighted = allSelected
                    }
                    it.notifyDataSetChanged()
                }
                requireActivity().invalidateOptionsMenu()
            }

            else -> {
                // Unhandled ids go to the base class; handled ones fall through to return true.
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * Entering or leaving edit mode redraws all rows so that their selection state appears or
     * disappears, then rebuilds the menu.
     */
    internal fun toggleEditMode() {
        isEditMode = !isEditMode
        (binding.refreshList.list.adapter as? RalsaNoAdapter)?.apply {
            showSelection = isEditMode
            notifyDataSetChanged()
        }
        requireActivity().invalidateOptionsMenu()
    }

    override fun onTeaserClick(teaserInterface: ProgramTeaser) {
        // In edit mode a tap toggles the item's selection instead of opening it; outside edit mode
        // nothing happens if arteController is null.
        if (isEditMode) {
            setSelected(teaserInterface, true)
        } else {
            arteController?.navigateToTeaser(teaserInterface, null)
        }
    }

    /**
     * Scans the adapter for the first item with the same id and flips its isHighlighted, whatever
     * the selected argument is. The argument only decides whether the row is redrawn. For example,
     * a match at index 3 that is not highlighted becomes highlighted, and notifyItemChanged(3) is
     * posted to run later, outside the current call.
     */
    override fun setSelected(teaserInterface: ProgramTeaser, selected: Boolean) {
        (binding.refreshList.list.adapter as? RalsaNoAdapter)?.run {
            for (i in 0 until itemCount) {
                val item = getItem(i)
                if (item.id == teaserInterface.id) {
                    getItem(i).isHighlighted = !getItem(i).isHighlighted
                    if (selected)
                        recyclerView?.post { notifyItemChanged(i) }
                    break
                }
            }
        }
        activity?.invalidateOptionsMenu()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val edit = menu.findItem(R.id.action_edit_videos)
        // Edit is offered only outside edit mode and only when the last submitted list was
        // non-empty.
        edit.isVisible = !isEditMode && hasOfflineVideos

        val select = menu.findItem(R.id.action_select_all_videos)
        // Only this lookup allows the item to be missing; edit and share are dereferenced
        // directly, so the menu must contain them.
        select?.isVisible = isEditMode

        val share = menu.findItem(R.id.action_share_video)
        share.isVisible = isEditMode
        // Share stays disabled until at least one item is neither a subheader nor
        // downloadable-flagged false, and it is also disabled while no adapter is attached.
        share.isEnabled =
            (binding.refreshList.list.adapter as? RalsaNoAdapter)?.currentList?.any {
                it.layoutType != TeaserLayoutType.SUBHEADER
                        && it.isDownloadable
            } ?: false
    }

    override fun onResume() {
        super.onResume()
        val sstRepository: ServerSideTrackingRepository = viewModel.sstRepo
        try {
            // Any failure while reading the stored stats, parsing them or sending the page view is
            // logged and reported instead of breaking onResume.
            val node: JsonNode = sstRepository.objectMapper.readTree(
                sstRepository.preferences.artePreferences.getStringOrNull("sst.OFFLINE_VIDEOS_STATS")
            )
            sstRepository.trackPageView(Stats(node))
        } catch (e: Exception) {
            AppLogger.warn(e, "Could not parse stored tracking stats")
            CrashHandler.logException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be created before the adapter, which receives it as its action listener.
        downloadActionsDelegate = DownloadFeedbackHandler(
            requireContext(),
            arteVideoDownloadManager,
            preferenceFactory.downloadPreferences,
            networkWatcher,
            null
        )

        // Starts with an empty zone; the real items arrive through submitList in the observer
        // below.
        adapter = RalsaNoAdapter(
            zone = Zone(
                title = null,
                codeString = "",
                displayOptions = EmacDisplayOptions(EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE, null, true, true),
                ralsaNo = ArrayList()
            ),
            viewListener = this,
            offlineFragment = this,
            itemListener = null,
            downloadManager = arteVideoDownloadManager,
            actionListener = downloadActionsDelegate,
            showSelection = this.isEditMode
        )

        viewModel.offlineVideos.observe(viewLifecycleOwner) { offlineVideosLiveData ->
            if (binding.refreshList.list.adapter == null) {
                binding.refreshList.list.adapter = adapter
            }
            (binding.refreshList.list.adapter as? RalsaNoAdapter)?.apply {
                submitList(offlineVideosLiveData)
                // The menu is rebuilt right after this so that the edit action follows the new
                // list.
                hasOfflineVideos = !currentList.isNullOrEmpty()
                requireActivity().invalidateOptionsMenu()
            }
        }

        updateViewVisibility(8, false, true, 0, 8)
        viewModel.onConnectionChanged(false)
    }

    override fun setDownloadListener(teaser: ProgramTeaser, streams: DownloadStatusListener) {
        // Passes the teaser's programId along with the teaser and listener so the view model can
        // handle the download.
        viewModel.onDownloadClicked(teaser, streams, teaser.programId)
    }
}
