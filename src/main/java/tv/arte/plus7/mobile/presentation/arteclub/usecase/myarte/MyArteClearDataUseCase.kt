/*
 * Clears one of the user's server-side lists (favourites, viewing history or shorts bookmarks),
 * then the matching local data and notification tags. clearData picks a handler by grid type, and
 * each handler runs the remote delete first. Local storage is touched only when that delete
 * succeeds, so a failed request leaves local state as it was. All outcomes pass through one
 * Result2 path, where a 401 is remapped before returning.
 */
package tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte

import kotlinx.coroutines.delay
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.favourite.FavouriteRepository
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.util.DatabaseCleaner
import tv.arte.plus7.core.model.result.ErrorResponse
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.ui.grid.ModernGridType

internal class MyArteClearDataUseCase(
    private val myArteRepository: MyArteRepository,
    private val databaseCleaner: DatabaseCleaner,
    private val airshipSDK: AirshipSDK,
    private val favouriteManager: FavouriteManager,
    private val favouriteRepository: FavouriteRepository,
) {

    private suspend fun handleFavouritesDeletion(): Result2<Failure, Unit> {
        // Ids are read before anything is deleted, because once the local table is wiped there is
        // nothing left to build the tag removal from.
        val oldFavourites = favouriteManager.favouriteDao.getProgramIds(favouriteManager.languageId)

        return when (val favouritesDeletionResult = myArteRepository.ssoRemoteDataSource.deleteAllFavourites()) {
            is Result2.Success -> {
                // Local cleanup happens only after the server reports success.
                databaseCleaner.deleteFavorites()
                favouriteManager.resetCache(false)

                val toRemoveTags = oldFavourites
                airshipSDK.removeFavouriteTags(toRemoveTags)

                Result2.Success(Unit)
            }

            is Result2.Error -> Result2.Error(favouritesDeletionResult.failure)
        }
    }

    private suspend fun handleLastViewedDeletion(): Result2<Failure, Unit> {
        return when (val lastViewedDeletionResult = myArteRepository.deleteLastViewed()) {
            is Result2.Success -> {
                // The history tag is removed without ids, so nothing has to be read up front as
                // the other handlers do.
                airshipSDK.removeLastViewedTag()
                databaseCleaner.deleteHistory()

                Result2.Success(Unit)
            }

            is Result2.Error -> Result2.Error(lastViewedDeletionResult.failure)
        }
    }

    private suspend fun handleShortsDeletion(): Result2<Failure, Unit> {
        // As with favourites, the ids are captured before the bookmarks table is cleared.
        val oldShortIds = favouriteRepository.shortsBookmarksDao.getProgramIds()
        return when (val shortsDeletionResult = myArteRepository.ssoRemoteDataSource.deleteAllShorts()) {
            is Result2.Success -> {
                favouriteRepository.shortsBookmarksDao.clearAll()
                // Short ids go through the same tag-removal call used for favourites.
                airshipSDK.removeFavouriteTags(oldShortIds)

                Result2.Success(Unit)
            }

            is Result2.Error -> Result2.Error(shortsDeletionResult.failure)
        }
    }

    suspend fun clearData(
        myArteType: ModernGridType
    ): Result2<Failure, Unit> {
        // An unsupported type is returned as an IllegalStateError inside Result2 rather than
        // thrown, so callers handle it like any other failure.
        val clearDataRequestResult = when (myArteType) {
            ModernGridType.SSO_FAVOURITES -> handleFavouritesDeletion()
            ModernGridType.SSO_LASTVIEWED -> handleLastViewedDeletion()
            ModernGridType.SSO_SHORTS -> handleShortsDeletion()
            else -> Result2.Error(Failure.IllegalStateError(IllegalStateException("This $myArteType is not supported")))
        }

        return when (clearDataRequestResult) {
            is Result2.Success -> {
                // On success the caller gets the result only after a four-second pause.
                delay(4000)
                clearDataRequestResult
            }

            is Result2.Error -> {
                // A 401 server error is reported as an unauthorized failure.
                val error =
                    if ((clearDataRequestResult.failure as? Failure.ServerError)?.responseCode == ErrorResponse.UNAUTHORIZED_401.code) {
                        // For example, a ServerError with code 401 becomes UnauthorizedFailure,
                        // while a ServerError with 500 or any non-server failure is passed through
                        // unchanged.
                        Failure.UnauthorizedFailure
                    } else {
                        clearDataRequestResult.failure
                    }

                Result2.Error(error)
            }
        }

    }

}
