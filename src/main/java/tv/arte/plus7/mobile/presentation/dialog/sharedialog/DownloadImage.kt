/*
 * Downloads an image for sharing and returns a content Uri with its MIME type. The url gets a size
 * and analytics parameters, is fetched synchronously through Glide and checked for a decodable
 * MIME type. The file is then copied into the cache's "shared_images" folder under a name built
 * from the title.
 */
package tv.arte.plus7.mobile.presentation.dialog.sharedialog

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.text.Normalizer
import tv.arte.plus7.core.data.util.image.ImageResolutions
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.tracking.crash.CrashHandler
import app.analytics3.AnalyticsParam
import logging.AppLogger

internal suspend fun DownloadImageUseCase.downloadImage(
    imageUrl: String,
    format: ImageResolutions.MainImageFormat,
    title: String?,
): Result2<Failure, DownloadImageUseCase.ImageUri> {

    // Picks the first size at least as wide as the target, else the default; e.g. widths 400, 940
    // and 1920 with target 1000 yield 1920.
    val finalUrl = if ("__SIZE__" in imageUrl) {
        val selectedSize = format.sizes().find { it.width >= format.targetWidth() }
            ?: format.defaultSize()
        imageUrl.replace("__SIZE__", selectedSize.value)
    } else {
        imageUrl
    }
    val analyticsParams = listOf(
        AnalyticsParam.ImageAddText,
        AnalyticsParam.ImageAddWaterMark,
    )

    // Adds each parameter once, unless the url already carries it
    val uri = Uri.parse(finalUrl)
    val uriBuilder = uri.buildUpon()
    analyticsParams.distinctBy { it.key }.forEach { param ->
        if (uri.getQueryParameter(param.key) == null) {
            uriBuilder.appendQueryParameter(param.key, param.value)
        }
    }
    val urlToDownload = uriBuilder.build().toString()

    val imageFile: File = requireNotNull(
        Glide.with(context)
            .`as`(File::class.java)
            .apply(RequestOptions.skipMemoryCacheOf(true))
            .load(urlToDownload)
            .submit()
            .let { target ->
                try {
                    // Blocks until the file is downloaded, so callers must be off the main thread;
                    // the finally releases the request even when get throws.
                    target.get()
                } finally {
                    Glide.with(context).clear(target)
                }
            }
    )

    // Reads only the header without allocating pixels; a null MIME type means the file could not
    // be decoded as an image.
    val imageOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(imageFile.absolutePath, imageOptions)
    val mimeType = imageOptions.outMimeType
    if (mimeType == null) {
        val exception = RuntimeException("Invalid Mimetype or decoding failed for downloaded image")
        CrashHandler.recordWithKeys(
            exception,
            "_imageUrl" to finalUrl,
            "_imageFile" to imageFile.toString(),
        )
        AppLogger.e(
            exception,
            "Failed with imageUrl=$imageUrl, file=$imageFile",
        )
        return Result2.Error(Failure.FeatureError(exception))
    }

    // File-system safe name derived from the title, timestamp as fallback
    val fileName = title?.let {
        // E.g. "Café Nuit!" has its accent split off and dropped, is lowercased and becomes
        // "cafe_nuit". A title with no allowed characters falls back to the timestamp, and the
        // result is capped at 50 characters.
        Normalizer.normalize(it, Normalizer.Form.NFD)
            .replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")
            .lowercase().trim()
            .replace(Regex("\\s+"), "_")
            .replace(Regex("[^a-z0-9._-]"), "")
            .trim('_', '.', '-').ifEmpty { "${System.currentTimeMillis()}" }
           .take(50)
    } ?: "${System.currentTimeMillis()}"

    val file = File(
        context.cacheDir,
        "shared_images/${fileName}${DownloadImageUseCase.MIME_TYPE_EXTENSIONS[mimeType]}",
    )
    // The folder may just have been deleted by the cache clear, so it is recreated; overwrite lets
    // a repeated title replace the earlier copy.
    file.parentFile?.mkdirs()
    imageFile.copyTo(file, overwrite = true)

    val fileUri = FileProvider.getUriForFile(
        context,
        "${context.packageName}.fileprovider",
        file,
    )!!
    return Result2.Success(DownloadImageUseCase.ImageUri(fileUri, mimeType))
}
