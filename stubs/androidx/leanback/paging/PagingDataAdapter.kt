/*
 * Stand-in for Leanback's paging adapter (androidx.leanback:leanback-paging), which no registry
 * here serves: an ObjectAdapter over Paging 3 data, fed through the paging runtime's
 * AsyncPagingDataDiffer, whose list updates it hands on to the adapter's observers.
 */
package androidx.leanback.paging

import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.lifecycle.Lifecycle
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class PagingDataAdapter<T : Any> : ObjectAdapter {

    private val updateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)
        override fun onChanged(position: Int, count: Int, payload: Any?) =
            notifyItemRangeChanged(position, count, payload)
    }

    private val differ: AsyncPagingDataDiffer<T>

    @JvmOverloads
    constructor(
        presenter: Presenter,
        diffCallback: DiffUtil.ItemCallback<T>,
        mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
        workerDispatcher: CoroutineDispatcher = Dispatchers.Default,
    ) : super(presenter) {
        differ = AsyncPagingDataDiffer(diffCallback, updateCallback, mainDispatcher, workerDispatcher)
    }

    @JvmOverloads
    constructor(
        presenterSelector: PresenterSelector,
        diffCallback: DiffUtil.ItemCallback<T>,
        mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
        workerDispatcher: CoroutineDispatcher = Dispatchers.Default,
    ) : super(presenterSelector) {
        differ = AsyncPagingDataDiffer(diffCallback, updateCallback, mainDispatcher, workerDispatcher)
    }

    suspend fun submitData(pagingData: PagingData<T>) = differ.submitData(pagingData)

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) = differ.submitData(lifecycle, pagingData)

    fun retry() = differ.retry()

    fun refresh() = differ.refresh()

    fun peek(index: Int): T? = differ.peek(index)

    fun snapshot(): ItemSnapshotList<T> = differ.snapshot()

    val loadStateFlow: Flow<CombinedLoadStates>
        get() = differ.loadStateFlow

    val onPagesUpdatedFlow: Flow<Unit>
        get() = differ.onPagesUpdatedFlow

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.addLoadStateListener(listener)

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.removeLoadStateListener(listener)

    override fun size(): Int = differ.itemCount

    override fun get(position: Int): T? = differ.getItem(position)
}
