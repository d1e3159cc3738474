package tv.arte.plus7.core.ui.playback

import kotlinx.coroutines.withContext
import tv.arte.plus7.core.ui.model.FavouriteStatus

/**
 * Retrieve the favourite status of the program with the provided id.
 *
 * @param programId The program's id.
 */
private suspend fun PlayerViewModel.retrieveFavouriteStatus(programId: String) {
    // Register as a favourites listener for this program.
    favouriteManager.favouriteListeners[this] = programId

    // Request the current status.
    val status = if (userStatusManager.isLoggedIn(true)) {
        // The lookup runs on the provided dispatcher; the result is stored after returning to the
        // caller's context.
        withContext(dispatcherProvider.ioDispatcher) {
            if (favouriteManager.isFavourite(programId)) {
                FavouriteStatus.FAVOURED
            } else {
                FavouriteStatus.NOT_FAVOURED
            }
        }
    } else {
        // Logged-out sessions skip the favourite lookup.
        FavouriteStatus.NOT_LOGGED_IN
    }

    // Store the result.
    favouriteStatus.value = status
}
