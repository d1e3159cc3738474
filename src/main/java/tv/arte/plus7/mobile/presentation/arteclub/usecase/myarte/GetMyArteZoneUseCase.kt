/*
 * Loads one page of teasers for an account zone and picks the data source from the zone's
 * AuthenticatedContentId. invoke runs on the IO dispatcher and checks the user status first. Only
 * a signed-in user reaches zoneLookup, which builds the zone's tracking data and calls back into
 * ssoRequest. ssoRequest sends the personal, followed-person and last-watched zones to paged
 * repository requests, stored videos to the local downloads and shorts to GetMyShortsUseCase. Each
 * of these wraps its result in a PagedContainer, and any other id gives an error. zoneLookup casts
 * the success value to PagedContainer and keeps only its teasers.
 */
package tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte

import app.auth.AuthManager
import app.dispatch.ScopeUtils
import app.program.PagedContainer
import app.program.ProgramTeaser
import device.DeviceInfo
import javax.inject.Inject
import kotlinx.coroutines.withContext
import tracking.ZoneTrackingData
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.map
import tv.arte.plus7.core.preferences.PreferenceFactory
import androidx.lifecycle.asFlow
import app.teaser.mapping.TeaserMapper
import kotlinx.coroutines.flow.first
import tv.arte.plus7.core.common.network.safeApiCall
import tv.arte.plus7.core.model.sso.SSOTeaserContainer
import tv.arte.plus7.core.model.sso.SSOTeaserModel
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.mobile.presentation.arteclub.offline.DownloadTeaserMapper
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager

/**
 * Holds the repository and helpers that every zone request shares. It is passed to zoneLookup so
 * that the top-level function can reach ssoRequest.
 */
internal class GetMyArteZoneUseCase @Inject constructor(
    private val myArteRepository: MyArteRepository,
    private val deviceInfo: DeviceInfo,
    private val videoBlocker: VideoBlocker,
    private val preferenceFactory: PreferenceFactory,
    private val dispatcherProvider: DispatcherProvider,
    private val userStatusManager: AuthManager,
    private val shortsUseCase: GetMyShortsUseCase,
    private val downloadManager: ArteVideoDownloadManager,
) {

    /**
     * One page of an account zone's teasers, each handed to [onTeaser] first, as landscape teasers
     * at their position on the page.
     */
    private fun SSOTeaserContainer.toPagedContainer(
        pageNumber: Int,
        zoneTrackingData: ZoneTrackingData,
        onTeaser: ((SSOTeaserModel) -> Unit)?,
    ): PagedContainer {
        // The language is read once per page and used for every teaser on it.
        val language = preferenceFactory.languagePreferences.getLanguage()
        // Positions come from mapIndexed, so they start again at 0 on each page. The third teaser
        // of page 2 still gets position 2.
        val teasers = myArteRepository.mapTeasers(this, onTeaser, zoneTrackingData, 0).mapIndexed { position, model ->
            TeaserMapper.buildTeaser(
                model, false, videoBlocker, language, false, false, false, false,
                TeaserLayoutType.LANDSCAPE, position, zoneTrackingData
            )
        }
        // If the response has no page or page count, the requested page number is used for both. A
        // request for page 3 with no metadata gives page 3 of 3.
        return PagedContainer(metaData.page ?: pageNumber, metaData.pages ?: pageNumber, teasers)
    }

    /**
     * No teaser callback is passed here, unlike the favourites and last-watched requests.
     */
    private suspend fun MyArteRepository.getPagedPersonalFirstPage(pageNumber: Int, zoneTrackingData: ZoneTrackingData) =
        safeApiCall({ requestPersonalZone(PAGE_SIZE, pageNumber) }, "Error while doing request")
            .map { it.toPagedContainer(pageNumber, zoneTrackingData, null) }

    /** Each favourite listed is recorded as the repository's favourites are. */
    private suspend fun MyArteRepository.getPagedFavouritesFirstPage(pageNumber: Int, zoneTrackingData: ZoneTrackingData) =
        safeApiCall({ requestFavorites(PAGE_SIZE, pageNumber) }, "Error while doing request")
            .map { it.toPagedContainer(pageNumber, zoneTrackingData, ::updateFavourites) }

    /**
     * Takes its own page size instead of PAGE_SIZE; ssoRequest passes 10 for the last-watched
     * zone.
     */
    private suspend fun MyArteRepository.getPagedLastViewedWithDefaults(
        videosPerPage: Int,
        pageNumber: Int,
        teaserCallback: (SSOTeaserModel) -> Unit,
        zoneTrackingData: ZoneTrackingData,
    ) = safeApiCall({ requestLastViewed(videosPerPage, pageNumber) }, "Error while doing request")
        .map { it.toPagedContainer(pageNumber, zoneTrackingData, teaserCallback) }

    /** The stored downloads of the app's language, as one page of offline teasers. */
    private suspend fun MyArteRepository.getMyVideosDownloads(): Result2<Failure, PagedContainer> {
        // asFlow().first() suspends until the LiveData emits its first value and uses only that
        // one, so later changes to the downloads are not seen by this call.
        val downloads = getDownloads(PAGE_SIZE, true).asFlow().first().downloads
        // All downloads go into one container, page 1 of 1, whatever their count.
        return Result2.Success(PagedContainer(1, 1, downloads.map(DownloadTeaserMapper(downloadManager))))
    }

    /**
     * Every success value here is a PagedContainer, and zoneLookup relies on this when it casts. A
     * branch that returned another type would make that cast throw.
     */
    internal suspend fun ssoRequest(
        id: AuthenticatedContentId,
        pageNumber: Int,
        zoneTrackingData: ZoneTrackingData,
    ): Result2<Failure, Any> {
        return when (id) {
            AuthenticatedContentId.PERSONAL_PROGRAM_ZONE -> myArteRepository.getPagedPersonalFirstPage(pageNumber, zoneTrackingData)
            AuthenticatedContentId.FOLLOWED_PERSONS_ZONE -> myArteRepository.getPagedFavouritesFirstPage(pageNumber, zoneTrackingData)
            // MyArteCallback does nothing, so last-watched teasers are mapped without being
            // recorded, unlike favourites.
            AuthenticatedContentId.LAST_WATCHED_ZONE -> myArteRepository.getPagedLastViewedWithDefaults(
                videosPerPage = 10,
                pageNumber = pageNumber,
                teaserCallback = MyArteCallback(),
                zoneTrackingData = zoneTrackingData
            )

            // pageNumber is ignored: the downloads always come back as the same single page.
            AuthenticatedContentId.STORED_VIDEOS_ZONE -> myArteRepository.getMyVideosDownloads()
            // Shorts always start from the first page, with a null path and position 0, whatever
            // pageNumber is, and the mapper turns the batch into page 1 of 1.
            AuthenticatedContentId.SHORTS_ZONE -> shortsUseCase(zoneTrackingData, null, 0)
                .map(ShortsTeaserMapper())

            else -> Result2.Error(Failure.IllegalStateError(IllegalStateException("This is not an SSO-Zone")))
        }
    }

    internal suspend operator fun invoke(
        emacZone: EmacZoneModel,
        pageNumber: Int,
        id: AuthenticatedContentId,
    ) = withContext(dispatcherProvider.ioDispatcher) {
        // This when has no else branch, so it must cover every user status. Only a signed-in user
        // ever reaches zoneLookup.
        when (userStatusManager.getUserStatus()) {
            // A null status is an error of its own, kept apart from signed out.
            null -> Result2.Error(Failure.IllegalStateError(IllegalStateException("User state is unknown")))

            UserStatus.SIGNED_IN -> {
                // The use case passes itself so that zoneLookup can call its ssoRequest.
                zoneLookup(
                    zone = emacZone,
                    useCase = this@GetMyArteZoneUseCase,
                    id = id,
                    pageNumber = pageNumber
                )
            }

            UserStatus.ANONYMOUS -> Result2.Error(
                Failure.IllegalStateError(IllegalStateException("User is inactive"))
            )

            UserStatus.SIGNED_OUT -> Result2.Error(
                Failure.IllegalStateError(IllegalStateException("User is no longer authenticated"))
            )
        }
    }
}

/** Teasers asked for per page of an account zone. */
private const val PAGE_SIZE = 20

/**
 * One page of the teasers of [zone], an account zone of kind [id]. The page's position of the zone
 * is not known here, so its tracking data names position 0.
 */
internal suspend fun zoneLookup(
    zone: EmacZoneModel,
    useCase: GetMyArteZoneUseCase,
    id: AuthenticatedContentId,
    pageNumber: Int,
): Result2<Failure, List<ProgramTeaser>> =
    useCase.ssoRequest(id, pageNumber, ScopeUtils.createTrackingData(zone, 0)).map { (it as PagedContainer).teasers }
