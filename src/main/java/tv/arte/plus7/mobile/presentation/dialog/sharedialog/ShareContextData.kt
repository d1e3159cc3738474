package tv.arte.plus7.mobile.presentation.dialog.sharedialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Contains data fields required to build the share content.
 *
 * @property programUrl URL to share
 * @property imageUrl URL of the image to share
 * @property title title of program
 * @property programId id of the program
 */
@Parcelize
data class ShareContextData(
    val programUrl: String?,
    val imageUrl: String,
    val title: String?,
    val programId: String?
) : Parcelable
