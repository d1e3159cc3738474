/*
 * Loads the category list from the repository and exposes it as LiveData, reporting progress and
 * failures through view state. Each load launches in viewModelScope and maps the response on the
 * default dispatcher. It then either sets ContentState and posts the list, or sets an ErrorState
 * when the request fails or no item survives filtering.
 */
package tv.arte.plus7.leanback.presentation.category.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import outcome.Failure
import tv.arte.plus7.leanback.presentation.teaser.model.TeaserCategory
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.viewmodel.BaseViewModel
import viewstate.ContentState
import viewstate.ErrorState

class CategoryLandingViewModel(
    private val emacRepository: EmacRepository,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel() {
    private val mutableCategories = MutableLiveData<List<TeaserCategory>>()
    val categories: LiveData<List<TeaserCategory>> = mutableCategories

    override fun load(ignoreWaitTime: Boolean) {
        startLoading(false)
        viewModelScope.launch {
            val result = emacRepository.getCategories()
            result.foldSuspend(
                onSuccess = { resp ->
                    val teasers = withContext(dispatcherProvider.defaultDispatcher) {
                        // Drops the item with code "ARS" and every item with a null or empty
                        // label, which keeps label!! from throwing; a null code becomes an empty
                        // string. For example, items (ARS, "a"), (X, null) and (Y, "b") yield a
                        // single TeaserCategory(Y, "b").
                        resp.items.filter { res ->
                            res.code != "ARS" && !res.label.isNullOrEmpty()
                        }.map { res ->
                            TeaserCategory(res.code.orEmpty(), res.label!!)
                        }
                    }
                    if (teasers.isNotEmpty()) {
                        setViewState(ContentState)
                        mutableCategories.postValue(teasers)
                    } else {
                        // An empty result does not post a value, so categories keeps whatever list
                        // it held before.
                        setViewState(ErrorState(Failure.EMPTY_CONTENT))
                    }

                },
                onError = { failure -> setViewState(ErrorState(failure)) }
            )

        }
    }

}
