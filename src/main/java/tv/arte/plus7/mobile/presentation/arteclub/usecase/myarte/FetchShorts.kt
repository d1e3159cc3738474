/*
 * Loads one page of the user's shorts listing, then fetches the full teaser for each listed item
 * and turns it into a shorts-layout presentation teaser. Each item is fetched in its own child
 * coroutine under coroutineScope, and awaitAll keeps the results in listing order. Items with no
 * program id, or whose teaser fetch fails, are logged and dropped, so the list can be shorter than
 * the page. The listing's next page path is passed on so the caller can ask for the following
 * page.
 */
package tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.teaser.mapping.TeaserMapper
import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.teaser.TeaserLayoutType

/**
 * Fetches shorts from SSO for the given page [nextPagePath], resolves their emac teasers
 * concurrently and maps them to presentation teasers.
 */
internal suspend fun fetchShorts(
    useCase: GetMyShortsUseCase,
    zoneTrackingData: ZoneTrackingData,
    nextPagePath: String?,
    lastBatchTeaserIndex: Int,
): Result2<Failure, MyShortsContainer> = coroutineScope {
    // An error from the listing request is returned unchanged, and no teaser is fetched.
    when (val ssoResponse = useCase.myArteRepository.getMyShortsDataHolders(nextPagePath)) {
        is Result2.Error -> ssoResponse

        is Result2.Success -> {
            // The index counts items on this page only, and adding lastBatchTeaserIndex continues
            // the positions of earlier pages. For example, 20 teasers already shown and index 3
            // gives position 23.
            val resultList = ssoResponse.data.items.mapIndexed { index, item ->
                async {
                    val programId = item.programId
                    // A null or blank id gives null, which filterNotNull removes, so this item is
                    // skipped while the rest of the page still loads.
                    if (programId.isNullOrBlank()) {
                        AppLogger.logMessage("Received item with empty url for programId = ${item.programId}, uniqueId = ${item.uniqueId}")
                        return@async null
                    }

                    // Errors come back as values here, so a failed fetch drops only this item and
                    // the other coroutines carry on.
                    when (val emacResult = useCase.emacRepository.dataSource.getEmacTeaser(programId)) {
                        is Result2.Error -> {
                            AppLogger.logError(
                                Failure.ExceptionExtractor.extractException(emacResult.failure),
                                "Failed to retrieve teaser from emac for <$programId>"
                            )
                            null
                        }

                        is Result2.Success -> TeaserMapper.buildTeaser(
                            emacResult.data,
                            false,
                            useCase.videoBlocker,
                            useCase.preferenceFactory.languagePreferences.getLanguage(),
                            false,
                            false,
                            false,
                            false,
                            TeaserLayoutType.SHORTS,
                            lastBatchTeaserIndex + index,
                            zoneTrackingData,
                            null
                        )
                    }
                }
            }
                .awaitAll()
                .filterNotNull()

            withContext(useCase.dispatcherProvider.defaultDispatcher) {
                // nextPagePath is null when the response has no paging view or no next value.
                Result2.Success(
                    MyShortsContainer(
                        items = resultList,
                        nextPagePath = ssoResponse.data.pagingView?.next
                    )
                )
            }
        }
    }
}
