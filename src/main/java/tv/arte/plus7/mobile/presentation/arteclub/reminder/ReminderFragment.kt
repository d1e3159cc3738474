/*
 * Shows the reminders from ReminderViewModel as a list and lets the user enter a selection mode to
 * pick and remove entries. Three flags (selection mode, whether the list has items, whether all
 * are selected) drive both the adapter and the options menu. Changes to them are followed by
 * invalidateOptionsMenu, so onPrepareOptionsMenu recomputes which buttons show. The reminders
 * LiveData creates the adapter on its first emission and resubmits lists afterwards, while uiState
 * switches between loading and error display.
 */
package tv.arte.plus7.mobile.presentation.arteclub.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentReminderBinding
import databinding.LayoutAppbarBinding
import lcebinding.LayoutLceBinding
import logging.AppLog
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType
import tv.arte.plus7.mobile.presentation.teaser.RalsaNoAdapter
import tv.arte.plus7.presentation.autoCleared
import tv.arte.plus7.presentation.teaser.TeaserListener
import tv.arte.plus7.presentation.teaser.TeaserViewClickListener
import tv.arte.plus7.presentation.teaser.TeaserViewType
import tv.arte.plus7.presentation.views.CustomSwipeRefreshLayout
import tv.arte.plus7.service.api.ErrorResponse
import tv.arte.plus7.util.ContentLoaded
import tv.arte.plus7.util.ErrorState
import tv.arte.plus7.util.IdleState
import tv.arte.plus7.util.LoadingState
import tv.arte.plus7.viewmodel.Teaser
import tv.arte.plus7.viewmodel.ZoneItem
import viewlookup.Views

class ReminderFragment : BaseReminderFragment(), TeaserListener, TeaserViewClickListener {

    /**
     * Assigned only in onCreateView, so the menu, option and observer code that read it depend on
     * the view having been created.
     */
    var binding: FragmentReminderBinding by autoCleared()
        private set

    private val viewModel: ReminderViewModel by viewModels()

    override val toolbarActionType = ToolbarActionType.REMINDERS
    override fun getSubtitle() = null

    /**
     * Both pull-to-refresh and the initial load in onViewCreated end up here, and the flag is
     * passed to the view model unchanged.
     */
    override fun setRefreshing(refreshing: Boolean) {
        viewModel.load(refreshing)
    }

    /**
     * The swipe layout must be assigned before calling super, which works on swipeRefreshLayout.
     * The list's root view is cast, so the layout must keep a CustomSwipeRefreshLayout there.
     */
    override fun bindSwipeRefresh() {
        swipeRefreshLayout = binding.layoutArteClub.root as CustomSwipeRefreshLayout
        super.bindSwipeRefresh()
    }

    /**
     * hasItems mirrors the last reminders emission and only decides whether the edit button shows;
     * allSelected drives the select-all toggle and its menu title.
     */
    private var hasItems = false
    private var selectionMode = false
    private var allSelected = false

    override fun onTeaserToggleReminder(teaser: Teaser, viewType: TeaserViewType) {
    }

    /**
     * While selecting, a tap marks the row instead of opening it, so the navigator is never
     * reached in that mode.
     */
    override fun openTeaser(teaser: Teaser, v: Pair<View, Teaser>) {
        if (selectionMode) {
            setItemSelected(teaser, true)
        } else {
            getNavigator()?.navigateTo(teaser, v)
        }
    }

    override fun setItemSelected(teaser: Teaser, selected: Boolean) {
        ((binding.layoutArteClub.lceRv as RecyclerView).adapter as? RalsaNoAdapter)?.let {
            it.selectTeaser(teaser, true)
        }
        // Rebuilds the menu so the delete button's enabled state follows the adapter's selection.
        requireActivity().invalidateOptionsMenu()
    }

    private fun toggleSelectionMode() {
        selectionMode = !selectionMode
        ((binding.layoutArteClub.lceRv as RecyclerView).adapter as? RalsaNoAdapter)?.let {
            it.selectionMode = selectionMode
            // Every row may look different in the new mode, so the whole list is redrawn rather
            // than single items.
            it.notifyDataSetChanged()
        }

        requireActivity().invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (selectionMode) {
                        toggleSelectionMode()
                    } else {
                        // Disabling this callback before re-dispatching makes the dispatcher pass
                        // the press to the next handler instead of back into this one, which would
                        // loop.
                        this.isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        )
    }

    /**
     * Inflates the layout and binds the app bar and the list; fails if a required view is missing
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parentView = inflater.inflate(R.layout.fragment_reminder, container, false)
        // Records which lookup failed. It stays appbar if the app bar is absent and becomes lce_rv
        // when only the list is missing, so the exception names the first view that was not found.
        var missingId = R.id.appbar
        val appBarView = Views.findChildViewById(R.id.appbar, parentView)
        if (appBarView != null) {
            val appBar = LayoutAppbarBinding.bind(appBarView)
            val childView = parentView as CoordinatorLayout
            val lceView = Views.findChildViewById(R.id.lce_rv, parentView)
            if (lceView != null) {
                val lce = LayoutLceBinding.bind(lceView)
                val layoutAc = FragmentReminderBinding(childView, appBar, lce)

                val title = getString(R.string.reminders__title)
                setupToolbar(appBar.toolbarLayout.toolbar, title, true)

                (lce.lceRv as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
                // The binding is set only once both views are found; on the throw path it stays
                // unassigned.
                binding = layoutAc
                return childView
            }
            missingId = R.id.lce_rv
        }
        throw NullPointerException(
            "Missing required view with ID: " + parentView.resources.getResourceName(missingId)
        )
    }

    /**
     * Handle option menu click
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.list_edit -> {
                toggleSelectionMode()
                true
            }

            R.id.list_select_all_toggle -> {
                // Flips the stored flag and applies it to every teaser in the adapter's zone, so a
                // second press clears all selections.
                allSelected = !allSelected
                ((binding.layoutArteClub.lceRv as RecyclerView).adapter as? RalsaNoAdapter)?.let {
                    for (teaser in it.zone.teasers) {
                        teaser.setSelected(allSelected)
                    }
                    it.notifyDataSetChanged()
                }
                requireActivity().invalidateOptionsMenu()
                true
            }

            // Removes each selected id through the repository, then issues a back press. Since
            // selection mode is on at that point, the back callback turns it off rather than
            // leaving the screen.
            R.id.list_delete -> {
                ((binding.layoutArteClub.lceRv as RecyclerView).adapter as? RalsaNoAdapter)
                    ?.selectedIds()
                    ?.forEach { programId ->
                        viewModel.reminderRepository.removeReminder(programId, null)
                    }
                requireActivity().onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val editButton = menu.findItem(R.id.list_edit)
        // Edit is offered only outside selection mode and only when the last emitted list was
        // non-empty.
        editButton.isVisible = !selectionMode && hasItems

        val selectAllButton = menu.findItem(R.id.list_select_all_toggle)
        // The select-all item is looked up with a safe call, so a menu without it is tolerated,
        // unlike edit and delete.
        selectAllButton?.let {
            if (allSelected) {
                selectAllButton.setTitle(R.string.general__deselect_all_button_title)
            }
            selectAllButton.isVisible = selectionMode
        }

        val deleteButton = menu.findItem(R.id.list_delete)
        deleteButton.isVisible = selectionMode
        // Delete stays disabled until at least one row is selected, and also before the adapter
        // exists.
        deleteButton.isEnabled =
            ((binding.layoutArteClub.lceRv as RecyclerView).adapter as? RalsaNoAdapter)?.hasSelection() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            AppLog.log("current ui state $state")
            // IdleState and ContentLoaded both just hide the loading indicator.
            when (state) {
                is IdleState,
                ContentLoaded -> setLoading(false)

                is LoadingState -> showLoading(state.showLoading)

                is ErrorState -> showError(ErrorResponse.fromResult(state.apiError))
            }
        }

        viewModel.reminders.observe(viewLifecycleOwner) { ralsaNo ->
            // Leave selection mode once the list is empty
            if (selectionMode && ralsaNo.isEmpty())
                selectionMode = false
            // hasItems is updated before the menu is invalidated, so onPrepareOptionsMenu sees the
            // new state.
            this.hasItems = ralsaNo.isNotEmpty()
            requireActivity().invalidateOptionsMenu()

            val recyclerView = binding.layoutArteClub.lceRv as RecyclerView
            (recyclerView.adapter as? RalsaNoAdapter)?.let {
                it.submitList(ralsaNo)
            } ?: run {
                val zone = ZoneItem(
                    "",
                    teasers = ArrayList(),
                    showMore = false,
                    page = 0,
                    pageCount = 0,
                    isPaginated = false,
                    tracking = null
                )
                // Built with an empty, unpaginated zone, with the fragment as teaser, click and
                // selection listener, and with the current selection mode.
                val adapter = RalsaNoAdapter(
                    zone,
                    teaserListener = this,
                    clickListener = this,
                    selectionListener = this,
                    selectionMode = selectionMode
                )
                adapter.submitList(ralsaNo)
                recyclerView.adapter = adapter
            }
        }

        // Starts the initial load only after both observers are registered.
        setRefreshing(false)
    }
}
