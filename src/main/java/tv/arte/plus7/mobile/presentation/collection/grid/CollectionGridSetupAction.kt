/*
 * Fills a teaser grid each time a page of teasers has loaded; the caller invokes this object as a
 * function with the PagedTeasers result. The mode picks which fragment it drives: 0 casts to
 * CollectionGridFragment and any other value to ConcertGenresFragment, so a mismatched fragment
 * throws a ClassCastException. On the first call the RecyclerView gets a new TeaserAdapter, a grid
 * layout manager and spacing. Later calls only hand the new teasers to the existing adapter. The
 * concert branch also reads and then resets the view model's loadingMore flag.
 */
package tv.arte.plus7.mobile.presentation.collection.grid

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.ui.grid.PagedTeasers
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.base.ContentStateFragment
import tv.arte.plus7.mobile.presentation.base.SpacingItemDecoration
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresFragment
import tv.arte.plus7.mobile.presentation.teaser.TeaserAdapter
import tv.arte.plus7.mobile.presentation.teaser.TeaserSpanSizeLookup

import app.program.Zone

/**
 * Lambda to setup a collection grid after loading complete.
 *
 */
class CollectionGridSetupAction(
    private val fragment: ContentStateFragment,
    private val spanCount: Int,
    private val mode: Int,
) :
    (PagedTeasers) -> Unit {

    override fun invoke(data: PagedTeasers) {
        when (mode) {
            0 -> {
                (fragment as CollectionGridFragment).apply {
                    // Set adapter only if none has been set yet
                    binding.refreshListView.list.apply {
                        // The adapter type check tells a first load from a later one. A later page
                        // reuses the adapter, so the list keeps its items and scroll state and
                        // gets no second layout manager or decoration.
                        if (adapter is TeaserAdapter) {
                            (adapter as? TeaserAdapter)?.submitTeasers(
                                data.teasers,
                                data.hasNextPage
                            )
                        } else {
                            val teaserAdapter: TeaserAdapter = TeaserAdapter(
                                Zone(
                                    title = null,
                                    displayOptions = EmacDisplayOptions(EmacDisplayOptionTemplate.VERTICAL_LANDSCAPE_LAST, null, null, true),
                                    ralsaNo = null
                                ),
                                spanCount = resources.getInteger(R.integer.grid_collection_card_columns),
                                itemListener = TeaserContextMenuListener(itemClickListener::onTeaserClick),
                                teaserActionListener = navigationListener
                            ).apply {
                                // PREVENT_WHEN_EMPTY holds back restoring the saved scroll state
                                // until the adapter has items, so a restore is not spent on an
                                // empty list.
                                stateRestorationPolicy =
                                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                                submitTeasers(data.teasers, data.hasNextPage)
                            }

                            // The layout manager uses the constructor's spanCount, while the
                            // adapter above reads its span count from the
                            // grid_collection_card_columns resource.
                            layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
                                // Span sizes come from TeaserSpanSizeLookup, which gets the same
                                // adapter and span count as the layout manager.
                                spanSizeLookup = TeaserSpanSizeLookup(teaserAdapter, spanCount)
                            }

                            adapter = teaserAdapter

                            // The decoration is added only on the first load. Each added
                            // decoration adds its own offsets, so adding one per page would stack
                            // the spacing.
                            addItemDecoration(SpacingItemDecoration.Factory.create(resources))
                        }
                    }
                }
            }

            else -> {
                (fragment as ConcertGenresFragment).apply {
                    if (binding.rvTeasersGridRecycler.adapter is TeaserAdapter) {
                        (binding.rvTeasersGridRecycler.adapter as? TeaserAdapter)?.submitTeasers(
                            data.teasers,
                            data.hasNextPage
                        )
                        // A list reloaded for a new selection scrolls back to the top once; the
                        // flag is cleared below, so the pages that follow keep the position.
                        if (viewModel.loadingMore) {
                            binding.rvTeasersGridRecycler.apply {
                                // Position 0 is the first teaser, so the grid animates back to the
                                // top of the new list.
                                smoothScrollToPosition(0)
                            }
                        }
                    } else {
                        binding.rvTeasersGridRecycler.apply {
                            // Unlike mode 0, this adapter takes the constructor's span count and
                            // uses the fragment's errorHandler and retryAction as its item and
                            // action listeners.
                            val teaserAdapter: TeaserAdapter = TeaserAdapter(
                                Zone(title = null, displayOptions = EmacDisplayOptions(EmacDisplayOptionTemplate.VERTICAL_LANDSCAPE_LAST, null, null, true), ralsaNo = null),
                                spanCount = spanCount,
                                itemListener = errorHandler,
                                teaserActionListener = retryAction
                            ).apply {
                                stateRestorationPolicy =
                                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                                submitTeasers(data.teasers, data.hasNextPage)
                            }

                            layoutManager =
                                GridLayoutManager(requireContext(), spanCount).apply {
                                    spanSizeLookup =
                                        TeaserSpanSizeLookup(teaserAdapter, spanCount)
                                }

                            adapter = teaserAdapter

                            addItemDecoration(SpacingItemDecoration.Factory.create(resources))
                        }
                    }
                    // The flag is cleared after every load, including the first one, which never
                    // scrolls.
                    viewModel.loadingMore = false
                }
            }
        }
    }
}
