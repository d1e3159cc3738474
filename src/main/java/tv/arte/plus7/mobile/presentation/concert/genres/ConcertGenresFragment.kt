/*
 * Shows a concert screen with a row of genre chips, two toggle buttons and a paged teaser grid,
 * all driven by ConcertGenresViewModel. The current genres and list order are read from the saved
 * state or arguments in onCreate, pushed into viewModel.selection, and written back from
 * selectionSource in onSaveInstanceState. onViewCreated builds the chip list and the paging helper
 * and observes the view model. Each selection change relabels the buttons, and each teaser page is
 * passed to CollectionGridSetupAction. The paging scroll listener is attached in onStart and
 * removed in onStop, and page views are tracked on every resume after the first.
 */
package tv.arte.plus7.mobile.presentation.concert.genres

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.CallbackAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.favourite.AgeVerificationState
import tv.arte.plus7.core.model.result.ErrorResponse
import tv.arte.plus7.mobile.presentation.collection.grid.CollectionGridSetupAction
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.core.ui.grid.PagedTeasers
import tv.arte.plus7.core.ui.util.PagingVMHelper
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder
import sst.model.SSTControl
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.FragmentConcertGenresBinding
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType

class ConcertGenresFragment : InjectingConcertGenresFragment(), GenreAdapter.GenresAdapterListener {

    /**
     * Assigned in onCreateView; every method that reads it depends on that having run first.
     */
    internal var binding: FragmentConcertGenresBinding by autoCleared()

    internal val viewModel by viewModels<ConcertGenresViewModel>()

    private var pagingHelper: PagingVMHelper by autoCleared()
    private var genresAdapter: GenreAdapter by autoCleared()

    /**
     * A retry is reported to the view model as a restored connection.
     */
    internal val onRetryClicked: () -> Unit = { viewModel.onConnectionChanged(true) }

    internal val errorHandler = CallbackAdapter(this)

    /** Tracks a teaser click of the grid. */
    internal val retryAction = TeaserDownloadBinder { trackingData ->
        viewModel.serverSideTrackingRepository.trackTeaserInteraction(viewModel.trackingStats, trackingData, SSTControl(null, null, null))
    }

    /**
     * Lets onResume skip the first resume, so a page view is tracked only when the screen is shown
     * again, for example after returning from another screen.
     */
    private var isFirstResume = true

    override val toolbarActionType: ToolbarActionType = ToolbarActionType.SECOND_LEVEL

    override fun getScreenName(): String = "Concert Genre"

    /**
     * The grid becomes visible only through showContent(true); the network error and loading
     * states hide it.
     */
    override fun showContent(value: Boolean) {
        super.showContent(value)
        if (value) binding.rvTeasersGridRecycler.visible() else binding.rvTeasersGridRecycler.gone()
    }

    override fun showNetworkError(networkError: ErrorResponse, debugNetworkErrorString: String) {
        super.showNetworkError(networkError, debugNetworkErrorString)
        binding.rvTeasersGridRecycler.gone()
    }

    override fun showLoadingState(loading: Boolean) {
        super.showLoadingState(loading)
        binding.rvTeasersGridRecycler.gone()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (
            savedInstanceState
                ?: arguments
            )?.let {
            // Saved state wins over arguments, so a restored screen keeps the user's last choice;
            // missing keys fall back to "MOST_VIEWED" and an empty genre string, which
            // handleSelection labels as all genres.
            val selectedListType = it.getString(KEY_SELECTED_LIST_TYPE, "MOST_VIEWED")
            val selectedGenres = it.getString(KEY_SELECTED_GENRES, "")

            viewModel.selection.value = ConcertGenresSelection(selectedGenres, selectedListType)
        }

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_concert_genres, container, false)

        binding = FragmentConcertGenresBinding.bind(rootView)

        setupToolbar(binding.toolbarLayout.navigationToolbar, getString(R.string.concert_top), true)

        return rootView
    }

    override fun onStop() {
        super.onStop()
        // Undoes the attachScrollListener call made in onStart, so scrolling does not request
        // pages while the fragment is stopped.
        pagingHelper.recyclerView.removeOnScrollListener(pagingHelper.scrollListener)
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
        } else {
            // No page view is sent while trackingStats is still null.
            viewModel.run { trackingStats?.let { serverSideTrackingRepository.trackPageView(it) } }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved from selectionSource, the state the UI observes. If it has no value, nothing is
        // stored and the restored screen gets the defaults in onCreate, because a non-null saved
        // bundle takes precedence over the arguments.
        viewModel.selectionSource.value?.let {
            outState.putSerializable(KEY_SELECTED_LIST_TYPE, it.selectedListType)
            outState.putSerializable(KEY_SELECTED_GENRES, it.selectedGenres)
        }
    }

    override fun onStart() {
        super.onStart()
        // pagingHelper is assigned in onViewCreated, which the fragment lifecycle runs before
        // onStart.
        pagingHelper.attachScrollListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Genre chips flow left to right and wrap onto new lines.
        binding.genresRecycler.layoutManager = FlexboxLayoutManager(requireContext()).also {
            it.flexDirection = FlexDirection.ROW
            it.justifyContent = JustifyContent.FLEX_START
        }

        binding.firstButton.setOnClickListener { viewModel.toggleListType() }
        binding.secondButton.setOnClickListener { viewModel.toggleGenres() }

        // The same column count sizes both the paging helper and the teaser grid in handleTeasers.
        val columns = resources.getInteger(R.integer.catalog_grid_columns)
        pagingHelper = PagingVMHelper(columns, binding.rvTeasersGridRecycler, viewModel)
        genresAdapter = GenreAdapter(requireContext(), getString(R.string.concert_genre_all), this, true)
        binding.genresRecycler.adapter = genresAdapter

        viewModel.uiState.observe(viewLifecycleOwner, ::handleUiState)
        viewModel.genresSource.observe(viewLifecycleOwner) { genresAdapter.updateAndNotifyIfChanged(it) }
        viewModel.selectionSource.observe(viewLifecycleOwner) { it?.let(::handleSelection) }
        viewModel.pageSource.observe(viewLifecycleOwner) { it?.let { handleTeasers(it, columns) } }

        // The view model's only events are navigation objects; they go through the navigator.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { arteController?.navigateTo(it) }
    }

    override fun onGenreSelected(selectedGenres: String?) {
        selectedGenres.orEmpty().let {
            val prevSelection = viewModel.selection
            // Picking the genres that are already selected does nothing, so the view model sees no
            // repeated selection. A null selection stays null, because copy is only called on a
            // present value.
            if (prevSelection.value?.selectedGenres != it) {
                prevSelection.value = prevSelection.value
                    ?.copy(selectedGenres = it)
            }
        }
    }

    private fun handleUiState(uiState: AgeVerificationState) = renderState(uiState)

    private fun handleSelection(genreSelection: ConcertGenresSelection) {
        // The button shows the order it would switch to: while "MOST_RECENT" is active it reads
        // most viewed, and for any other value it reads most recent.
        binding.firstButton.text = when (genreSelection.selectedListType) {
            "MOST_RECENT" -> getString(R.string.concert_order_most_viewed)
            else -> getString(R.string.concert_order_most_recent)
        }

        binding.secondButton.text = genreSelection.selectedGenres.let {
            when {
                it.isNotBlank() -> getString(R.string.concert_genre_selected)
                else -> getString(R.string.concert_genre_all)
            }
        }
        // A selection cleared by the genre toggle also clears the chips.
        if (genreSelection.selectedGenres.isBlank() && genresAdapter.selectedCodes.isNotEmpty()) {
            genresAdapter.selectedCodes.clear()
            genresAdapter.notifyDataSetChanged()
        }
    }

    private fun handleTeasers(pagedTeasers: PagedTeasers, columns: Int) {
        // The grid is set up on the first page and later pages are submitted to its adapter.
        CollectionGridSetupAction(this, columns, 1).invoke(pagedTeasers)
    }

    companion object {
        const val KEY_SELECTED_LIST_TYPE = "EXTRA_CONCERT_GENRES_LIST_TYPE"
        const val KEY_SELECTED_GENRES = "EXTRA_CONCERT_SELECTED_GENRES"
    }
}
