/*
 * Handles a tap on a share option by running against the share dialog view model. It turns on the
 * loading flag and sends a server-side tracking click event chosen by the option kind and, for
 * images, the format. It then hands the item to the view model's matching share handler. Link
 * sharing clears the loading flag here; image sharing leaves it set.
 */
package tv.arte.plus7.mobile.presentation.dialog.sharedialog

import logging.AppLogger
import tv.arte.plus7.core.data.util.image.ImageResolutions
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.model.serversidetracking.SSTControlGroup
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareDialogViewModel.ShareItem

class ShareOptionClickHandler(
    private val viewModel: ShareDialogViewModel
) : (ShareItem) -> Unit {

    override fun invoke(item: ShareItem) = viewModel.run {
        // Set first, before tracking and sharing begin, for both kinds of option.
        isLoadingState.value = true

        when (item) {
            is ShareItem.ShareLink -> {
                serverSideTrackingRepository.trackButtonClickEvent(
                    stats,
                    SSTButtonControlEvent.SHARE_URL,
                    SSTControlGroup.SHARE_OPTIONS
                )
                onShareLinkClicked(item)

                // Only the link branch resets loading, right after onShareLinkClicked returns.
                isLoadingState.value = false
            }

            is ShareItem.ShareImage -> {
                when (item.format) {
                    ImageResolutions.MainImageFormat.LANDSCAPE -> {
                        serverSideTrackingRepository.trackButtonClickEvent(
                            stats,
                            SSTButtonControlEvent.SHARE_LANDSCAPE_IMAGE,
                            SSTControlGroup.SHARE_OPTIONS
                        )
                    }

                    ImageResolutions.MainImageFormat.PORTRAIT -> {
                        serverSideTrackingRepository.trackButtonClickEvent(
                            stats,
                            SSTButtonControlEvent.SHARE_PORTRAIT_IMAGE,
                            SSTControlGroup.SHARE_OPTIONS
                        )
                    }

                    else -> {
                        // Formats other than landscape and portrait send no tracking event, only
                        // this warning, but the share below still runs.
                        AppLogger.warn("No SSTButtonControlEvent defined for ShareOptionItem: $item")
                    }
                }

                // Runs for every image format, tracked or not.
                onShareImageClicked(item)
            }
        }
    }
}
