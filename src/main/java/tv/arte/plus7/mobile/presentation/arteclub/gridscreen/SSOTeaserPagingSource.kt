/*
 * Supplies the user's shorts as TeaserUiModel pages for the Paging library, using
 * GetMyShortsUseCase. The page key is the next-page path string returned by each response, and
 * loadedCount adds a running item offset to every request. Loading only goes forward, and no
 * refresh position is kept.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.teaser.TeaserUiModel
import app.teaser.toTeaserUiModel
import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.ui.pagination.PagingException
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.GetMyShortsUseCase

@Suppress("TooGenericExceptionCaught")
class SSOTeaserPagingSource(
    private val shortsUseCase: GetMyShortsUseCase,
    private val options: ZoneTrackingData
) : PagingSource<String, TeaserUiModel>() {

    /**
     * Passed to each fetch as the offset. For example, after pages of 10 and 8 items, the third
     * request sends 18.
     */
    private var loadedCount = 0 // Track total loaded items for offset

    override suspend fun load(params: LoadParams<String>): LoadResult<String, TeaserUiModel> {
        val key = params.key
        return try {
            when (val response = shortsUseCase.fetchShorts(options, key, loadedCount)) {
                is Result2.Success -> {
                    val teaserItems = response.data.items.map { it.toTeaserUiModel() }
                    // The count grows only on success, so a failed page is requested again with
                    // the same offset.
                    loadedCount += response.data.items.size  // Increment count after fetching

                    LoadResult.Page(
                        data = teaserItems,
                        prevKey = null,
                        nextKey = response.data.nextPagePath
                    )
                }

                is Result2.Error -> {
                    // A typed failure is wrapped so the paging UI receives it as an error state.
                    LoadResult.Error(PagingException(response.failure))
                }
            }
        } catch (e: Exception) {
            // Any thrown exception also becomes an error result instead of escaping the paging
            // pipeline.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, TeaserUiModel>): String? {
        // Returning null means a refresh does not try to resume near the last visible item.
        return null
    }
}
