/*
 * Holds the types used when sharing a program image: ImageUri pairs a file Uri with its MIME type.
 * A fixed table maps each supported image MIME type to the file extension to use.
 */
package tv.arte.plus7.mobile.presentation.dialog.sharedialog

import android.net.Uri
import app.di.InjectableApplication
import tv.arte.plus7.core.common.coroutine.DispatcherProvider

class DownloadImageUseCase(
    internal val context: InjectableApplication,
    internal val dispatcherProvider: DispatcherProvider
) {

    /**
     * A downloaded image's location, plus the MIME type to send along with it when sharing.
     */
    data class ImageUri(
        val fileUri: Uri,
        val mimeType: String
    )

    companion object {
        /**
         * Maps the supported MIME-Types manually to the file extensions we want to support.
         */
        internal val MIME_TYPE_EXTENSIONS = hashMapOf(
            "image/jpeg" to ".jpg",
            "image/png" to ".png",
            "image/webp" to ".webp",
            "image/heic" to ".heic",
            "image/heif" to ".heif",
            "image/gif" to ".gif",
            "image/bmp" to ".bmp"
        )
    }
}
