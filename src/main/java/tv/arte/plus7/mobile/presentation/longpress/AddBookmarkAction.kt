/*
 * Bookmarks the dialog item's program and runs the callback only when programId is non-null; the
 * dialog is dismissed either way.
 */
package tv.arte.plus7.mobile.presentation.longpress

class AddBookmarkAction(private val model: LongPressDialogViewModel, private val action: () -> Unit) {
    operator fun invoke() {
        model.item.programId?.let {
            model.bookmarkUseCase.addToBookmark(it)
            action.invoke()
        }
        model.dismiss()
    }
}
