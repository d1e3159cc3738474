/*
 * Removes the item's programId from favourites and runs the callback only when an id exists; the
 * dialog is closed in either case.
 */
package tv.arte.plus7.mobile.presentation.dialog.longpress

import kotlinx.coroutines.CoroutineScope

internal class RemoveBookmarkBlock(
    private val model: LongPressDialogViewModel,
    private val action: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.longPressData.programId?.let {programId ->
            model.bookmarkRepository.removeFavourite(programId)
            action()
        }

        model.closeDialog()
    }
}
