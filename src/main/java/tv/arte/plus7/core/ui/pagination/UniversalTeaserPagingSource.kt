/*
 * Serves any teaser feed to Paging 3 through caller-supplied functions for fetching, mapping,
 * next-key derivation and error conversion. Each load fetches with the given key, or initialKey
 * when there is none, together with the number of teasers delivered so far. It then turns the data
 * into teasers and derives the next key. The running offset is instance state shared by all loads
 * of this source.
 */
package tv.arte.plus7.core.ui.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.teaser.TeaserUiModel
import tv.arte.plus7.core.model.result.Result2

class UniversalTeaserPagingSource<PagingKey : Any, Error : Any, Data>(
    private val initialKey: PagingKey,
    private val fetcher: suspend (key: PagingKey, count: Int) -> Result2<Error, Data>,
    private val dataToItems: (Data) -> List<TeaserUiModel>,
    private val dataToNextKey: (Data) -> PagingKey,
    private val errorToException: (Error) -> Exception,
) : PagingSource<PagingKey, TeaserUiModel>() {

    private var nextOffset = 0

    override suspend fun load(pageParams: LoadParams<PagingKey>): LoadResult<PagingKey, TeaserUiModel> {
        val nextKey = pageParams.key ?: initialKey
        val offset = nextOffset
        return when (val result = fetcher(nextKey, offset)) {
            is Result2.Success<Data> -> {
                val teasers = dataToItems(result.data)
                // The offset grows by the teasers actually received, so after pages of 20 and 15
                // the next fetch gets 35.
                nextOffset += teasers.size
                // An empty page sets no next key, which ends appending.
                LoadResult.Page(
                    data = teasers,
                    prevKey = null,
                    nextKey = if (teasers.isNotEmpty()) dataToNextKey(result.data) else null,
                )
            }
            is Result2.Error<Error> -> {
                LoadResult.Error(errorToException(result.failure))
            }
        }
    }

    override fun getRefreshKey(state: PagingState<PagingKey, TeaserUiModel>): PagingKey? {
        return null
    }

}
