/*
 * Fetches the categories from the producer inside a global-scope coroutine running on the given
 * dispatcher, then walks each category and its subcategories. A failed fetch schedules another
 * loadCategories after a delay that grows with each attempt. retryCount is shared by these
 * coroutines and is reset on success or when retries run out.
 */
package tv.arte.plus7.service

import kotlinx.coroutines.delay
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
    /**
     * Read and written by every retry coroutine, which can run on different dispatcher threads.
     */
    @Volatile
    private var retryCount = 0

    fun loadCategories() {
        launchInGlobalScope {
            withContext(dispatcherSource.dispatcher()) {
                val apiResult: ApiResult<EmacV3Categories> = producer.produceCategories()
                // A failure goes to processError, which, up to a limit and after a delay, starts
                // loadCategories again in a new global-scope coroutine.
                apiResult.fold(this@CategoriesProvider::processCategories, ::processError)
            }
        }
    }

    private suspend fun processError(failure: Failure) {
        // The first call plus five retries make six fetches. The sixth failure finds the count at
        // 5, clears it so a later manual loadCategories starts over, and schedules nothing more.
        if (retryCount >= MAX_RETRIES) {
            retryCount = 0
            return
        }
        retryCount++
        val attempt = retryCount
        launchInGlobalScope {
            delay(RETRY_DELAY_MS * attempt)
            loadCategories()
        }
    }

    private suspend fun processCategories(categories: EmacV3Categories) {
        // A success clears the counter, so the next failure starts again from the shortest delay.
        retryCount = 0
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

    private companion object {
        const val MAX_RETRIES = 5
        const val RETRY_DELAY_MS = 2_000L
    }
}
