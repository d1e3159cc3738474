/*
 * Shows a paged grid whose kind comes from a ModernGridType that onCreate reads from saved state
 * or arguments and onSaveInstanceState writes back under the same key. onViewCreated builds a
 * PagingVMHelper over the recycler view and observes the view model's grid state, loading, error
 * and event streams. Grid-state updates install a grid layout and invalidate the options menu,
 * whose clear item is shown only for the two SSO types when items exist. The paging scroll
 * listener is attached in onResume and removed in onPause, and the clear action asks for
 * confirmation through a dialog before calling the view model.
 */
package tv.arte.plus7.mobile.presentation.arteclub

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import dialogs.DialogHelper
import helper.ViewHelper
import java.io.Serializable
import logging.Logger
import scroll.ScrollHelper
import tracking.GridTypeMapper
import tv.arte.plus7.core.data.domain.delegate.setupNonEmacTracking
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.grid.ModernGridType
import tv.arte.plus7.core.ui.util.PagingVMHelper
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.FragmentGridBinding
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType

open class MyArteGridFragmentLegacy : BaseGridFragment() {

    override val toolbarActionType = ToolbarActionType.MYARTE_GRID
    override val title = "MyArte Grid"

    private var binding: FragmentGridBinding by autoCleared()
    private var pagingHelper: PagingVMHelper by autoCleared()
    /**
     * The view model is created with the fragment's default creation extras.
     */
    private val viewModel: MyArteGridViewModelLegacy by viewModels(
        extrasProducer = { defaultViewModelCreationExtras }
    )
    private val viewHelper = ViewHelper(this)
    private val scrollHelper = ScrollHelper(this)

    /**
     * Assigned only in onCreate, and only when saved state or arguments exist; without either, the
     * first read here, in onCreateView or in tracking, throws.
     */
    lateinit var gridType: ModernGridType

    /**
     * The mapper's null result is reported as "UNKNOWN" rather than dropping the parameter.
     */
    override fun getTrackingParams(): List<Pair<String, String>> = listOf(
        "GridType" to (GridTypeMapper.toTrackingName(gridType) ?: "UNKNOWN")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read `gridType` from saved state or bundle
        (savedInstanceState ?: arguments)?.let { bundle ->
            val serializable: Serializable? = try {
                // API 33 added the typed getSerializable; older releases need the deprecated
                // untyped call plus a cast.
                if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getSerializable(EXTRA_MYARTE_GRID_FRAGMENT_TYPE, ModernGridType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable(EXTRA_MYARTE_GRID_FRAGMENT_TYPE) as ModernGridType?
                }
            } catch (ex: Exception) {
                // Any failure, such as a value of the wrong class, is logged and treated like a
                // missing value.
                Logger.error(ex, "Bundle.serializable failed to retrieve data for key <$EXTRA_MYARTE_GRID_FRAGMENT_TYPE>")
                null
            }
            // A missing or unreadable value becomes UNKNOWN, so gridType is always set once a
            // bundle exists.
            gridType = serializable as ModernGridType? ?: ModernGridType.UNKNOWN
        }

        // Options menu is only available for the SSO variants.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val localBinding = FragmentGridBinding.inflate(inflater, container, false)
        localBinding.root.apply {

            val localToolBar = localBinding.appBar.toolbarLayout.toolbar
            // The toolbar title depends on gridType, which onCreate must already have assigned.
            setupToolbar(localToolBar, getString(gridType.getTitleRes()), true)
        }
        binding = localBinding
        return localBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val numOfColumns =
            resources.getInteger(R.integer.myarte_program_grid_columns)

        // Stored through autoCleared, so it lives only as long as the view; onStart, onPause and
        // onResume rely on it having been built here.
        pagingHelper = PagingVMHelper(
            numOfColumns,
            binding.gridContent.recyclerView,
            viewModel
        )

        setupNonEmacTracking(this, viewModel)

        viewModel.gridState.observe(viewLifecycleOwner) { _ ->
            // Show the grid with the configured number of columns
            val recyclerView = binding.gridContent.recyclerView
            // The layout manager is installed only once, so later state updates do not replace it.
            if (recyclerView.layoutManager !is GridLayoutManager) {
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, numOfColumns)
            }
            // Makes onPrepareOptionsMenu run again, recomputing whether the clear item is visible
            // for the new items.
            activity?.invalidateOptionsMenu()
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            // Hide the grid while loading
            binding.gridContent.recyclerView.isVisible = isLoading != true
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.message?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
            }
        }

        viewModel.events.observe(viewLifecycleOwner) { liveEvent ->
            viewHelper.handle(liveEvent)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val gridState = viewModel.gridState.value
        // True only when the state and its items are non-null and the list is non-empty; for
        // example, no state yet or zero items gives false.
        val hasData = gridState?.items?.isNullOrEmpty() == false

        val clearMenu = menu.findItem(R.id.action_clear)
        clearMenu.isVisible =
            hasData && (gridType == ModernGridType.SSO_FAVOURITES || gridType == ModernGridType.SSO_LASTVIEWED)
    }

    override fun initContentView() {
        // contentView has to be set before the base call, which works with it.
        contentView = binding.gridContent.contentContainer
        super.initContentView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        with(outState) {
            // Written under the same key onCreate reads first, so recreation restores the type
            // without the arguments.
            putSerializable(EXTRA_MYARTE_GRID_FRAGMENT_TYPE, gridType)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        pagingHelper.start()
    }

    /**
     * Base-class loading changes reach the view model, whose loading stream in turn hides or shows
     * the grid.
     */
    override fun onLoadingChanged(isLoading: Boolean) =
        viewModel.setLoading(isLoading)

    override fun onPause() {
        super.onPause()
        val helper = pagingHelper
        // Pairs with onResume so the listener is not attached while the fragment is paused.
        helper.recyclerView?.removeOnScrollListener(helper.scrollListener)
    }

    override fun onResume() {
        super.onResume()
        val helper = pagingHelper
        // Removing before adding keeps a single listener registered even if onResume runs again
        // without onPause.
        helper.recyclerView?.removeOnScrollListener(helper.scrollListener)
        helper.recyclerView?.addOnScrollListener(helper.scrollListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            // Returns true even when there is no context or the grid type matches neither branch,
            // in which case nothing is shown.
            R.id.action_clear -> {
                context?.let { context ->
                    when {
                        gridType == ModernGridType.SSO_FAVOURITES -> {
                            DialogHelper.showDialog(
                                context,
                                context.getString(R.string.favoriten_beenden_titel),
                                "",
                                context.getString(R.string.favoriten_beenden_hinweis),
                                {
                                    // The reset is passed as the dialog's action alongside the
                                    // delete button label, so it is not run directly from the menu
                                    // tap.
                                    viewModel.resetFavorites()
                                },
                                context.getString(R.string.dialog_button_delete)
                            )
                        }
                        gridType == ModernGridType.SSO_LASTVIEWED -> {
                            DialogHelper.showDialog(
                                context,
                                context.getString(R.string.dialog_lastviewed_title),
                                "",
                                context.getString(R.string.dialog_lastviewed_message),
                                {
                                    viewModel.resetLastViewed()
                                },
                                context.getString(R.string.dialog_button_delete)
                            )
                        }
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * One key serves both the arguments bundle and the saved instance state.
         */
        private const val EXTRA_MYARTE_GRID_FRAGMENT_TYPE = "EXTRA_MYARTE_GRID_FRAGMENT_TYPE"
    }

}
