/*
 * Shows a leanback grid of teasers for one ModernGridType, fed by ModernGridViewModel. onCreate
 * restores the grid type and builds the adapter. The view model is created lazily through a
 * factory that reads gridType, so gridType must be set before the first viewModel access in
 * onViewCreated. That method binds the adapter, sets the title, observes the view model's LiveData
 * and triggers the first load, and selecting items near the end asks for the next page.
 */
package tv.arte.plus7.leanback.presentation.grid

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import presenter.TeaserCardPresenter as ItemCellPresenterSelector
import dialog.TeaserActionDialog as TeaserActionsDialog
import logging.AppLog
import presenter.TeaserCardClicks as ArrayAdapterPresenter
import teaser.SearchItem
import tv.arte.plus7.core.data.domain.delegate.trackTracking
import tv.arte.plus7.core.ui.extensions.fragmentDelegate
import tv.arte.plus7.core.ui.grid.ModernGridType
import tv.arte.plus7.leanback.presentation.teaser.TeaserActionListener
import tv.arte.plus7.leanback.R

class ModernGridFragmentTv : GridFragment(), OnItemViewSelectedListener, TeaserActionListener {

	private val viewModel: ModernGridViewModel by viewModels(extrasProducer = { defaultViewModelCreationExtras })

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		with(savedInstanceState ?: arguments) {
			if (this != null) {
				// On API 33 and up the typed lookup in SerializableApi33 is used, and below it the
				// untyped getSerializable. A failure is logged and, like a missing value, ends as
				// UNKNOWN. With no bundle at all, the field keeps its UNKNOWN default.
				gridType = try {
					if (Build.VERSION.SDK_INT >= 33) SerializableApi33.getModernGridType(this)
					else getSerializable(ARG_MODERN_GRID_TYPE) as ModernGridType?
				}
				catch (e: Exception) {
					AppLog.warn(e, "Bundle.serializable failed to retrieve data for key <$ARG_MODERN_GRID_TYPE>")
					null
				} as ModernGridType? ?: ModernGridType.UNKNOWN
			}
		}

		arrayAdapter = ArrayObjectAdapter(
			ItemCellPresenterSelector(this, arrayAdapterPresenter)
		)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		onItemViewSelectedListener = null
	}

	override fun onResume() {
		super.onResume()
		// Registered on each resume and cleared in onDestroyView, so selection-driven paging stops
		// once the view is gone.
		onItemViewSelectedListener = this
	}

	override fun onSaveInstanceState(outState: Bundle) {
		outState.putSerializable(ARG_MODERN_GRID_TYPE, gridType)
		outState.putBoolean(TITLE_SHOW, showTitle)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		adapter = arrayAdapter

		gridViewHolder?.let {
			gridPresenter.onBindViewHolder(it, adapter)

			// -1 means there is no earlier selection to restore.
			if (selectedPosition != -1) {
				it.gridView.setSelectedPosition(selectedPosition)
			}
		}

		// SSO_PERSONALZONE takes its title from the type itself. Every type not listed, UNKNOWN
		// included, gets the generic videos title.
		title = getString(
			when (gridType) {
				ModernGridType.SSO_FAVOURITES -> R.string.sso_watchlist
				ModernGridType.SSO_SUGGESTION -> R.string.sso_suggestions
				ModernGridType.SSO_PERSONALZONE -> ModernGridType.SSO_PERSONALZONE.titleRes
				else -> R.string.browse_title_groups_videos
			}
		)
		titleViewAdapter?.setTitle(title)

		viewModel.titleState.observe(viewLifecycleOwner) { title -> titleViewAdapter?.setTitle(title) }
		viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
			if (isLoading) progressBarManager.show() else progressBarManager.hide()
		}
		// A busy state only hides the progress bar; showing it is left to loadingState.
		viewModel.busyStateLive.observe(viewLifecycleOwner) { isBusy ->
			if (!isBusy) progressBarManager.hide()
		}

		// The loaded teasers fill the grid.
		viewModel.resultStream.observe(viewLifecycleOwner) { result -> arrayAdapter.setItems(result.items, null) }

		reload()

		trackTracking(viewModel)
	}

	override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
		val index = arrayAdapter.indexOf(item)
		with(viewModel) {
			// the next page is requested once one of the last four items gets selected
			val threshold = (resultStream.value?.items?.size ?: 0) - 4
			when {
				index >= 0 && index >= threshold -> {
					// Locks on the view model, so two selections handled here cannot both read
					// Initialized and each advance pageIndex.
					synchronized(this) {
						AppLog.debug("handlePagination: $paginationState")
						when (paginationState) {
							// Initialized advances to the next page, Pending retries the current
							// index, Preparing does nothing, and Finished only clears the busy
							// flag.
							PageState.Initialized -> loadPage(++pageIndex)
							PageState.Preparing -> Unit
							PageState.Pending -> loadPage(pageIndex)
							PageState.Finished -> setBusy(false)
						}
					}
				}

				else -> loadingMore.value = false
			}
		}
	}

	override fun onTeaserAction(view: View, teaserInterface: SearchItem) {
		TeaserActionsDialog.show(this, childFragmentManager, teaserInterface, viewModel.trackingId)
	}

	override fun reload() {
		viewModel.load(false)
	}

	private var gridType = ModernGridType.UNKNOWN
	private val arrayAdapterPresenter = ArrayAdapterPresenter(this)
	private var arrayAdapter: ArrayObjectAdapter by fragmentDelegate()

	/** The grid's view model is built for the grid type the arguments name. */
	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = ModernGridViewModelFactory(this, gridType)

	companion object {
		private const val ARG_MODERN_GRID_TYPE = "MODERN_GRID_TYPE"
		private const val TITLE_SHOW = "titleShow"
	}
}
