package tv.arte.plus7.service

import kotlinx.coroutines.withContext
import tv.arte.plus7.api.emac.EmacV3Categories
import tv.arte.plus7.api.emac.EmacV3Category
import tv.arte.plus7.api.emac.EmacV3SubCategory
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.service.api.emac.EmacV3Producer
import tv.arte.plus7.service.coroutine.GlobalCoroutineDelegate

class CategoriesProvider(
    private val producer: EmacV3Producer,
    private val dispatcherSource: DispatcherSource
) : GlobalCoroutineDelegate() {
    fun loadCategories() {
        launchInGlobalScope {
            // The producer call runs on the dispatcher from dispatcherSource, not on the context
            // of the launching coroutine.
            withContext(dispatcherSource.dispatcher()) {
                val apiResult: ApiResult<EmacV3Categories> = producer.produceCategories()
                // A failure goes to processError, which starts loadCategories again in a new
                // global-scope coroutine.
                apiResult.fold(this@CategoriesProvider::processCategories, ::processError)
            }
        }
    }

    private suspend fun processError(failure: Failure) {
        launchInGlobalScope {
            loadCategories()
        }
    }

    private suspend fun processCategories(categories: EmacV3Categories) {
        // Each category is processed before its own subcategories.
        for (category in categories.items) {
            process(category)
            for (subcategory in category.subcategories) {
                process(subcategory)
            }
        }
    }

    private fun process(category: EmacV3Category) {

    }

    private fun process(subcategory: EmacV3SubCategory) {

    }
}
