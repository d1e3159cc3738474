/*
 * Holds four preview strings as a Parcelable that can be passed through a Bundle or Intent.
 */
package app.preview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewData(
    val previewAbGroup: String,
    val previewCountryCode: String,
    val previewDate: String,
    val previewVarnishSecret: String,
) : Parcelable
