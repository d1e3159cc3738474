/*
 * Adds the dialog item's programId as a favourite and runs the callback only when an id exists,
 * then always closes the dialog.
 */
package tv.arte.plus7.mobile.presentation.dialog.longpress

import kotlinx.coroutines.CoroutineScope

internal class AddBookmarkBlock(
    private val model: LongPressDialogViewModel,
    private val action: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.longPressData.programId?.let { programId ->
            model.bookmarkRepository.addFavourite(programId)
            action()
        }

        model.closeDialog()
    }
}
