/*
 * Turns single-sign-on teaser results into grid pages, a personal zone, or reminder teasers. Each
 * paged getter leaves a failed ApiResult unchanged. On success it wraps the container's current
 * page, total pages and mapped teasers in a GridPage. The getters differ only in which
 * record-update callback, if any, they hand to mapTeasers.
 */
package tv.arte.plus7.service.api.sso.myarte

import java.util.UUID
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import personalzone.PersonalZone
import reminders.ReminderEntity
import tv.arte.plus7.R
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.api.result.map
import tv.arte.plus7.api.sso.SSOTeaserContainer
import tv.arte.plus7.api.sso.SSOTeaserModel
import tv.arte.plus7.presentation.base.grid.GridPage
import tv.arte.plus7.service.api.ErrorResponse
import tv.arte.plus7.service.api.emac.model.EmacStateContainer
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.viewmodel.EmacLabelState
import tv.arte.plus7.viewmodel.TeaserItem
import tv.arte.plus7.viewmodel.TeaserLayoutType

class MyArteRepository {

    suspend fun getPagedLastViewed(
        result: ApiResult<ApiError, SSOTeaserContainer>
    ): ApiResult<ApiError, GridPage<TeaserItem>> {
        // The bound reference ties the callback to this repository instance, so mapTeasers can
        // pass models back through updateLastViewed.
        val updateLocalRecord: (SSOTeaserModel) -> Unit = ::updateLastViewed
        return coroutineScope {
            result.map {
                GridPage(it.currentPage, it.totalPages, mapTeasers(it, updateLocalRecord))
            }
        }
    }

    /**
     * Pages the same way as getPagedLastViewed, but hands updateFavourites to mapTeasers as the
     * callback.
     */
    suspend fun getPagedFavourites(result: ApiResult<ApiError, SSOTeaserContainer>): ApiResult<ApiError, GridPage<TeaserItem>> =
        coroutineScope {
            result.map {
                GridPage(
                    it.currentPage,
                    it.totalPages,
                    mapTeasers(it, ::updateFavourites)
                )
            }
        }

    /**
     * Hands mapTeasers a null callback for personal pages.
     */
    suspend fun getPagedPersonal(result: ApiResult<ApiError, SSOTeaserContainer>): ApiResult<ApiError, GridPage<TeaserItem>> =
        coroutineScope {
            result.map {
                GridPage(
                    it.currentPage,
                    it.totalPages,
                    mapTeasers(it, null)
                )
            }
        }

    suspend fun getPersonalZones(
        result: ApiResult<ApiError, SSOTeaserContainer>,
        limit: Int
    ): ApiResult<ApiError, PersonalZone> = coroutineScope {
        // The first argument is true only when the list size is at least limit and above zero,
        // because the elvis binds tighter than the comparisons. With limit 5, seven teasers give
        // true and three give false. A null list counts as -1 and also gives false.
        result.fold({ ssoTeaserContainer ->
            ApiResult.Success(
                createTeaserPage(
                    // a missing teaser list counts as size -1
                    ssoTeaserContainer.teaser?.size
                        ?: -1 >= limit
                            && ssoTeaserContainer.teaser?.size
                        ?: -1 > 0,
                    getClubGridUrl("Get PersonalZone", false),
                    mapTeasers(ssoTeaserContainer, updateLocalRecord = null)
                )
            )

        }, {

            // Only an HTTP error whose code matches 401 is passed on as a failure. Any other
            // error, such as a 500 or a non-HTTP error, becomes a success holding a PersonalZone
            // with an empty list and null.
            if (it is ApiError.HttpError &&
                it.code == ErrorResponse.UNAUTHORIZED_401.code
            )
                ApiResult.Failure(it)
            else
                ApiResult.Success(
                    PersonalZone(emptyList(), null)
                )
        })
    }

    /**
     * Accepts any element type, but each emitted value must really be a List of ReminderEntity,
     * since emit casts it before mapping and forwards one teaser list per value.
     */
    internal class RemindersCollector<T>(
        private val downstream: FlowCollector<List<TeaserItem>>,
        private val repository: MyArteRepository
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            downstream.emit(
                (value as List<ReminderEntity>).map { reminder ->
                    val language = repository.preferenceFactory.languagePreferences().currentLanguage()
                    // Each teaser gets a fresh random UUID as its id, so re-emitting the same
                    // reminder yields different ids. It is built as a non-playable reminder
                    // listing dated by the reminder timestamp, with zero start and end times.
                    TeaserItem(
                        UUID.randomUUID().toString(),
                        programId = reminder.programId,
                        kind = "SHOW",
                        title = reminder.title,
                        subtitle = null,
                        shortDescription = "",
                        image = reminder.imageUrl,
                        imageFormat = EmacModelEnums.ImageFormat.LANDSCAPE,
                        durationSeconds = reminder.duration,
                        isLive = false,
                        isFavourite = false,
                        backColour = R.drawable.teaser_background_regular,
                        isReminder = true,
                        provider = reminder.provider,
                        availability = EmacStateContainer.AvailabilityLabel(EmacLabelState.NONE),
                        callToAction = "",
                        language = language,
                        deeplink = "",
                        trackingInfo = null,
                        isPlayable = false,
                        isDownloadable = false,
                        hasSubtitles = false,
                        genre = "",
                        layout = TeaserLayoutType.LISTING_REMINDER,
                        startTime = 0L,
                        endTime = 0L,
                        videoDownloadStatus = ArteVideoDownloadStatus.DOWNLOAD_UNKNOWN,
                        reminderDate = reminder.timestamp,
                        isBlocked = false,
                        clip = null,
                        trailer = null
                    )
                }
            )
        }
    }

    /**
     * Forwards the model to videoPositionManager; getPagedLastViewed uses it as its mapTeasers
     * callback.
     */
    private fun updateLastViewed(teaserModel: SSOTeaserModel) {
        videoPositionManager.updateLastViewed(teaserModel)
    }
}
