/*
 * Shows one of the user's personal MyArte lists as a paged grid, with the list chosen by a
 * ModernGridType taken from saved state or fragment arguments. onCreate reads that type, and it
 * then drives the view model factory, the toolbar title, the tracking label and which clear dialog
 * the menu offers. onViewCreated builds the paging helper and connects the view model's LiveData
 * to the grid observers. onStart and onStop attach and detach the scroll listener, and visibility
 * changes trigger loads.
 */
package tv.arte.plus7.mobile.presentation.arteclub

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.lifecycle.withCreationCallback
import databinding.FragmentGridBinding
import delegates.notNullViewBinding
import dialogs.AlertDialogHelper
import handlers.BackHandler
import logging.AppLog
import support.ResultHandler
import tv.arte.plus7.core.data.domain.delegate.startObservingEmacTracking
import tv.arte.plus7.core.ui.grid.GridErrorObserver
import tv.arte.plus7.core.ui.grid.GridItemsObserver
import tv.arte.plus7.core.ui.grid.GridLoadingObserver
import tv.arte.plus7.core.ui.grid.ModernGridType
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType
import util.PagingVMHelper
import java.io.Serializable

class MyArteGridFragment : BaseFragment() {
    override val title: String = "MyArte Grid"
    override val toolbarActionType: ToolbarActionType = ToolbarActionType.MYARTE_GRID

    override val trackingParams: List<Pair<String, String>>
        get() {
            // Mapped by the position of the grid type in ModernGridType
            val gridTypeString = when (gridType.ordinal) {
                0 -> "MY_FAVORITES"
                1 -> "MY_HISTORY"
                2 -> "MY_RESUME"
                else -> "UNKNOWN"
            }

            return listOf("GridType" to gridTypeString)
        }

    /**
     * The factory reads gridType when the view model is first accessed, so that access must come
     * after onCreate has assigned gridType.
     */
    private val viewModel: MyArteGridViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<MyArteGridViewModel.Factory> { factory ->
                factory.create(gridType)
            }
        }
    )
    private var binding by notNullViewBinding<FragmentGridBinding>()

    /**
     * This is set only inside the let block in onCreate. If both the saved state and the arguments
     * are null, it stays uninitialised and any later read throws.
     */
    private lateinit var gridType: ModernGridType
    private var pagingHelper by notNullViewBinding<PagingVMHelper>()
    private val backHandler = BackHandler(this)
    private val resultHandler = ResultHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState ?: arguments)?.let {
            val serializable: Serializable? = try {
                // API 33 and later use the typed getSerializable, while older versions use the
                // untyped call followed by a cast.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable(EXTRA_MYARTE_GRID_FRAGMENT_TYPE, ModernGridType::class.java)
                } else {
                    it.getSerializable(EXTRA_MYARTE_GRID_FRAGMENT_TYPE) as ModernGridType?
                }
            } catch (e: Exception) {
                AppLog.error(e, "Bundle.serializable failed to retrieve data for key <EXTRA_MYARTE_GRID_FRAGMENT_TYPE>")
                null
            }
            gridType = serializable as ModernGridType? ?: ModernGridType.UNKNOWN
        }
        // This enables the onPrepareOptionsMenu and onOptionsItemSelected callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGridBinding.inflate(inflater, container)
        setupToolbar(binding.appBar.toolbarLayout.toolbar, getString(gridType.titleStringId()), true)
        return binding.root
    }

    override fun bindGridView() {
        // The container is assigned before delegating, so the superclass call runs with gridView
        // already set.
        gridView = binding.gridLayout.contentContainer
        super.bindGridView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // Only favourites and last-viewed lists get a confirmation dialog. Other types do
            // nothing, but the event is still reported as handled.
            R.id.clear -> {
                context?.let {
                    when (gridType) {
                        ModernGridType.SSO_FAVOURITES -> {
                            AlertDialogHelper.show(
                                it,
                                it.getString(R.string.myarte_clear_favourites_title),
                                "",
                                it.getString(R.string.myarte_clear_favourites_message),
                                SsoFavouritesAction(this),
                                it.getString(R.string.arte_clear)
                            )
                        }

                        ModernGridType.SSO_LASTVIEWED -> {
                            AlertDialogHelper.show(
                                it,
                                it.getString(R.string.myarte_clear_lastviewed_title),
                                "",
                                it.getString(R.string.myarte_clear_lastviewed_message),
                                SsoLastViewedAction(this),
                                it.getString(R.string.arte_clear)
                            )
                        }

                        else -> {}
                    }
                }
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // The current visibility is passed to the view model's load call.
        viewModel.load(visible)
    }

    override fun onStop() {
        super.onStop()
        val helper = pagingHelper
        // The recycler view may be null, in which case nothing is removed. This call pairs with
        // setupListener in onStart.
        helper.recyclerView?.removeOnScrollListener(helper.scrollListener)
    }

    override fun onStart() {
        super.onStart()
        // The listener is re-attached on every start, which balances its removal in onStop.
        pagingHelper.setupListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same column count goes to both the paging helper and GridColumnsHandler, so paging
        // and layout agree on the span.
        val spanCount = resources.getInteger(R.integer.grid_columns)
        pagingHelper = PagingVMHelper(spanCount, binding.gridLayout.recyclerView, viewModel)

        startObservingEmacTracking(viewModel)

        // All observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed rather than the fragment.
        viewModel.gridState.observe(viewLifecycleOwner, GridColumnsHandler(this, spanCount))
        viewModel.items.observe(viewLifecycleOwner, GridItemsObserver(this, 1))
        viewModel.deletionStatusFlow.observe(viewLifecycleOwner, GridErrorObserver(this, 1))
        viewModel.loadingRequestsView.observe(viewLifecycleOwner, GridLoadingObserver(this, 1))
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Clear is shown only when the current grid state has at least one item and the type is
        // favourites or last viewed. A null state or null item list counts as empty.
        menu.findItem(R.id.clear).isVisible =
            (viewModel.gridState.value?.items?.isNotEmpty() ?: false) &&
            ((gridType == ModernGridType.SSO_FAVOURITES) || (gridType == ModernGridType.SSO_LASTVIEWED))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The type is persisted so that onCreate can restore it after recreation.
        outState.putSerializable(EXTRA_MYARTE_GRID_FRAGMENT_TYPE, gridType)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val EXTRA_MYARTE_GRID_FRAGMENT_TYPE = "EXTRA_MYARTE_GRID_FRAGMENT_TYPE"
    }
}
