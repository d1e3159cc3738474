package tv.arte.plus7.mobile.presentation.arteclub.gridscreen

import androidx.paging.PagingSource
import androidx.paging.PagingState
import shorts.ShortsOptions
import teaser.TeaserItem
import app.teaser.mapping.TeaserMapper
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.ui.pagination.PagingException
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.ShortsUseCase

@Suppress("TooGenericExceptionCaught")
class SSOTeaserPagingSource(
    private val shortsUseCase: ShortsUseCase,
    private val options: ShortsOptions?
) : PagingSource<String, TeaserItem>() {

    /**
     * Offset sent with each request; it only grows, so it restarts at zero only with a new source.
     */
    private var loadedCount = 0 // Track total loaded items for offset

    override suspend fun load(params: LoadParams<String>): LoadResult<String, TeaserItem> {
        val key = params.key
        return try {
            when (val response = shortsUseCase.getShorts(options, key, loadedCount)) {
                is Result.Success -> {
                    val teaserItems = response.page.items.map { TeaserMapper.map(it) }
                    loadedCount += response.page.items.size  // Increment count after fetching

                    // Pages load forward only; a null nextKey from the response ends the list.
                    LoadResult.Page(
                        data = teaserItems,
                        prevKey = null,
                        nextKey = response.page.nextKey
                    )
                }

                is Result.Failure -> {
                    LoadResult.Error(PagingException(response.error))
                }
            }
        } catch (e: Exception) {
            // Thrown exceptions also become load errors rather than escaping the pager.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, TeaserItem>): String? {
        // A null refresh key restarts loading from the first page.
        return null
    }
}
