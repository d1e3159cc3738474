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

internal class GetMyArteZoneUseCase @Inject constructor(
    private val myArteRepository: MyArteRepository,
    private val deviceInfo: DeviceInfo,
    private val videoBlocker: VideoBlocker,
    private val preferenceFactory: PreferenceFactory,
    private val dispatcherProvider: DispatcherProvider,
    private val userStatusManager: AuthManager,
    private val shortsUseCase: GetMyShortsUseCase,
) {

    /**
     * This maps a zone id to its repository call. Any id not listed returns an IllegalStateError
     * instead of throwing.
     */
    internal suspend fun ssoRequest(
        id: AuthenticatedContentId,
        pageNumber: Int,
        zoneTrackingData: ZoneTrackingData,
    ): Result2<Failure, Any> {
        return when (id) {
            AuthenticatedContentId.PERSONAL_PROGRAM_ZONE -> myArteRepository.getPagedPersonalFirstPage(pageNumber, zoneTrackingData)
            AuthenticatedContentId.FOLLOWED_PERSONS_ZONE -> myArteRepository.getPagedFavouritesFirstPage(pageNumber, zoneTrackingData)
            // The last-watched zone is always requested with 10 videos per page.
            AuthenticatedContentId.LAST_WATCHED_ZONE -> myArteRepository.getPagedLastViewedWithDefaults(
                videosPerPage = 10,
                pageNumber = pageNumber,
                teaserCallback = MyArteCallback(),
                zoneTrackingData = zoneTrackingData
            )

            // The downloads zone ignores both pageNumber and the tracking data.
            AuthenticatedContentId.STORED_VIDEOS_ZONE -> myArteRepository.getMyVideosDownloads()
            // Shorts always start from the first page, with a null path and index 0. pageNumber is
            // ignored here.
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
            null -> Result2.Error(Failure.IllegalStateError(IllegalStateException("User state is unknown")))

            UserStatus.SIGNED_IN -> {
                zoneLookup(
                    zone = emacZone,
                    useCase = this@GetMyArteZoneUseCase,
                    id = id,
                    pageNumber = pageNumber
                )
            }

            // These states return an error before any request is made.
            UserStatus.ANONYMOUS -> Result2.Error(
                Failure.IllegalStateError(IllegalStateException("User is inactive"))
            )

            UserStatus.SIGNED_OUT -> Result2.Error(
                Failure.IllegalStateError(IllegalStateException("User is no longer authenticated"))
            )
        }
    }
}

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
