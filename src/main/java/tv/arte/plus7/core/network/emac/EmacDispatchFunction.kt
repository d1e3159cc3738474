/*
 * Runs one of three unrelated actions behind a single Function0, choosing by id how value is cast:
 * the platform segment of a remote data source, the first fully visible row of a lazy list, or
 * reporting a share error and closing a long-press sheet. value must have the type that its id
 * expects, or the cast throws ClassCastException.
 */
package tv.arte.plus7.core.network.emac

import androidx.compose.foundation.lazy.LazyListState
import messaging.MessagePresenter.MessagePresenterHelper
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.dialog.longpress.LongPressBottomSheetDialog

class EmacDispatchFunction(val value: Any, val id: Int):Function0<Any> {
        override  fun invoke(): Any {
            // Every id other than 0 and 1 falls into the else branch.
            when (id) {
                0 -> {
                    // Platform path segment
                    return (value as EmacRemoteDataSource).run {
                        if (isPreview) "tv"
                        else "app"
                    }
                }
                1 -> {
                    // Index of the first fully visible item, or -1
                    val layoutInfo = (value as LazyListState).layoutInfo
                    // An item counts only if both its start and its end lie inside the viewport.
                    // With a viewport of 0..1000, an item at offset -50 with size 300 is skipped,
                    // while one at 250 with size 300 (ending at 550) is returned. If no item fits,
                    // the result is -1.
                    return layoutInfo.visibleItemsInfo.firstOrNull { item ->
                        item.offset >= layoutInfo.viewportStartOffset &&
                                item.offset + item.size <= layoutInfo.viewportEndOffset
                    }?.index?: -1
                }
                else -> {
                    (value as LongPressBottomSheetDialog).run {
                        // Without a presenter the error message is skipped, but dismissal is still
                        // requested.
                        messagePresenter?.let {
                            val msg = getString(R.string.detail_page_text_share_long_press_error_message)
                            MessagePresenterHelper.show(it, msg)
                        }
                        listener?.requestDismiss()
                    }
                    // Returning Unit keeps this branch consistent with the Any result.
                    return Unit
                }
            }
        }
    }
