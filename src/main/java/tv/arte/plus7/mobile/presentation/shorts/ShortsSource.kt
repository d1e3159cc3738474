/*
 * Describes where a shorts feed loads from: the main feed, a playlist url, or a collection id;
 * each is parcelable.
 */
package tv.arte.plus7.mobile.presentation.shorts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ShortsSource : Parcelable {
    @Parcelize
    data class MainFeedSource(val programId: String?) : ShortsSource

    /**
     * ShortsManager loads both playlist kinds without setting nextPage, so they never paginate.
     */
    sealed interface PlaylistSource : ShortsSource {
        @Parcelize
        data class PlaylistUrlSource(val url: String) : PlaylistSource

        @Parcelize
        data class CollectionSource(
            val collectionId: String,
            val scrollToId: String?,
        ) : PlaylistSource
    }
}
