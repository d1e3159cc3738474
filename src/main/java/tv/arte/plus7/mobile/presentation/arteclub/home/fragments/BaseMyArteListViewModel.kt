/*
 * Keeps a teaser list and a one-shot unauthorized event for a list screen, filled by a fetch that
 * each subclass supplies. `load` starts a coroutine in `viewModelScope`, awaits `fetchItems`, and
 * on success replaces the list. An unauthorized failure fires the event instead. The list starts
 * empty, so observers get a value before the first fetch ends.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import model.MyArteListResult
import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.service.api.sso.myarte.MyArteRepository
import tv.arte.plus7.util.isUnauthorized
import tv.arte.plus7.viewmodel.BaseViewModel
import tv.arte.plus7.viewmodel.TeaserItem

abstract class BaseMyArteListViewModel(
    val myArteRepository: MyArteRepository,
) : BaseViewModel() {
    /**
     * This getter returns `mutableItems` itself, so both names read and write one shared live
     * data.
     */
    val items: MutableLiveData<List<TeaserItem>> get() = mutableItems
    val mutableItems = MutableLiveData<List<TeaserItem>>()
    val unauthorized get() = mutableUnauthorized
    val mutableUnauthorized = SingleLiveEvent<Boolean>()

    /**
     * This block must stay below `mutableItems`: it runs in declaration order, and the getter
     * would find that field still null.
     */
    init {
        items.value = emptyList()
    }

    /**
     * `force` is not read, so every call starts a new fetch.
     */
    override fun load(force: Boolean) {
        viewModelScope.launch {
            fetchItems().fold(
                success = {
                    mutableItems.value = it.items
                },
                failure = {
                    if (isUnauthorized(it)) {
                        // An unauthorized failure raises the one-shot unauthorized event. Other
                        // failures leave the current items unchanged.
                        mutableUnauthorized.value = true
                    }
                },
            )
        }
    }

    abstract suspend fun fetchItems(): ApiResult<ApiError, MyArteListResult>
}
