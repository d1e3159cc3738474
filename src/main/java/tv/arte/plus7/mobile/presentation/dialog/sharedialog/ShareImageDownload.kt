/*
 * Runs the share image download on the IO dispatcher: the shared image folder is cleared first,
 * then the download must finish within ten seconds.
 */
package tv.arte.plus7.mobile.presentation.dialog.sharedialog

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logging.AppLogger
import tv.arte.plus7.core.data.util.image.ImageResolutions
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2

internal suspend operator fun DownloadImageUseCase.invoke(
    imageUrl: String,
    format: ImageResolutions.MainImageFormat,
    title: String?,
): Result2<Failure, DownloadImageUseCase.ImageUri> = withContext(dispatcherProvider.ioDispatcher) {
    try {
        withContext(dispatcherProvider.ioDispatcher) { clearImageCacheDirectory() }
        // A timeout throws TimeoutCancellationException, which is an Exception, so it is returned
        // as an Error rather than propagated.
        withTimeout(10.seconds) { downloadImage(imageUrl, format, title) }
    } catch (exception: Exception) {
        AppLogger.e(exception, "Failed to download image for sharing")
        Result2.Error(Failure.FeatureError(exception))
    }
}
