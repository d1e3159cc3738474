/*
 * Wraps a remote data source for program, category, grid, collection, TV guide, search and
 * next-page requests, and the six plain getters pass through executeRequest. getPagingData hands
 * its arguments to a new EmacPagingSource each time the pager asks for a source. processProgram
 * fetches a program and merges its program-content zone into a root that has already been loaded.
 */
package tv.arte.plus7.service.api.emac

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import tv.arte.plus7.service.coroutine.DispatcherProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import outcome.Failure
import outcome.Outcome
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.api.emac.EmacV3ItemTemplate
import tv.arte.plus7.api.emac.EmacV3Root
import tv.arte.plus7.api.emac.EmacV3ZoneModel
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.util.executeRequest
import tv.arte.plus7.viewmodel.TeaserLayoutType

class EmacRepository(private val remoteDataSource: EmacRemoteDataSource) {
    fun getPagingData(pageType: EmacPagingSource.PagingType, videoBlocker: VideoBlocker, language: RequestParamValues.Lang, showTitles: Boolean, showSubtitles: Boolean, layoutType: TeaserLayoutType, analytics: Analytics, dispatcher: DispatcherProvider): Flow<PagingData<EmacPagingSource.TeaserWithEmacRootTitle>> {
        // Only a FirstPage type carries a limit and a start URL. Any other type gets 12 items per
        // page and a null initial key.
        val firstPageType = pageType as? EmacPagingSource.PagingType.FirstPage
        val itemLimit = firstPageType?.limit ?: 12

        // The first load asks for twice the page size, for example 24 items when no limit is
        // given. Placeholders are off, so the list holds only items that have been loaded.
        return Pager(
            PagingConfig(
                pageSize = itemLimit,
                enablePlaceholders = false,
                initialLoadSize = itemLimit * 2
            ),
            initialKey = firstPageType?.firstPageUrl,
            pagingSourceFactory = {
                EmacPagingSource(
                    emacProducer = remoteDataSource,
                    pagingType = pageType,
                    videoBlocker = videoBlocker,
                    language = language,
                    showTitles = showTitles,
                    showSubtitles = showSubtitles,
                    teaserLayoutType = layoutType,
                    analytics = analytics,
                    dispatcherProvider = dispatcher
                )
            }
        ).flow
    }

    /**
     * Returns the data source outcome directly, without the executeRequest wrapping used by the
     * getters below.
     */
    suspend fun getProgram(programId: String, authorizedAreas: String? = null, language: String? = null) =
        remoteDataSource.getProgram(programId, authorizedAreas, language)

    /**
     * Calls fetchProgram rather than getProgram, also without executeRequest.
     */
    suspend fun fetchWithDefaults(programId: String, authorizedAreas: String? = null, language: String? = null) =
        remoteDataSource.fetchProgram(programId, authorizedAreas, language)

    suspend fun getCategories() = executeRequest {
        remoteDataSource.getCategories()
    }

    suspend fun getGridRoot(url: String) = executeRequest {
        remoteDataSource.getGridRoot(url)
    }

    suspend fun getCollection(url: String, authorizedAreas: String, lang: String) = executeRequest {
        remoteDataSource.getCollection(url, authorizedAreas, lang)
    }

    suspend fun getTvGuide(url: String) = executeRequest {
        remoteDataSource.getTvGuide(url)
    }

    suspend fun getSearch(url: String) = executeRequest {
        remoteDataSource.getSearchRoot(url)
    }

    suspend fun getNextPage(url: String) = executeRequest {
        remoteDataSource.getNextPage(url)
    }

    /**
     * The result keeps the given root's title, language, parent, page and stats, and only its zone
     * list changes. A failed program fetch is returned as an Outcome.Error carrying the same
     * failure.
     */
    suspend fun processProgram(
        emacV3Root: EmacV3Root,
        programId: String,
        authorizedAreas: String,
        language: String
    ): Outcome<Failure, EmacV3Root> = coroutineScope {
        // The deferred is awaited straight away, so the fetch finishes before any merging starts,
        // and coroutineScope does not return until it completes.
        val programResponse = async {
            remoteDataSource.getProgram(
                programId = programId,
                authorizedAreas = authorizedAreas,
                language = language
            )
        }

        when (val programResult = programResponse.await()) {
            is Outcome.Error -> {
                Outcome.Error(programResult.failure)
            }
            is Outcome.Success -> {
                // The program content zone of the fetched program goes ahead of the given root's zones
                val mergedContent = mutableListOf<EmacV3ZoneModel>()
                // find takes only the first zone with the PROGRAM_CONTENT template. If none
                // exists, the merged list is just the root's zones. Example: root zones [A, B] and
                // a fetched program-content zone P give [P, A, B].
                programResult.value.emacV3Zones.find {
                    it.displayOptions?.itemTemplate == EmacV3ItemTemplate.PROGRAM_CONTENT
                }?.let { mergedContent.add(it) }

                mergedContent.addAll(emacV3Root.emacV3Zones)
                // A new root is built rather than the given one being modified, so the caller's
                // emacV3Root keeps its original zone list.
                val mergedProgram = EmacV3Root(
                    title = emacV3Root.title,
                    language = emacV3Root.language,
                    emacV3Zones = mergedContent,
                    emacV3Parent = emacV3Root.emacV3Parent,
                    page = emacV3Root.page,
                    stats = emacV3Root.stats
                )
                Outcome.Success(mergedProgram)
            }
            else -> {
                Failure.unknownError
            }
        }
    }
}
