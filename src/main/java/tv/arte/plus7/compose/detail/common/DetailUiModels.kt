package tv.arte.plus7.compose.detail.common

import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.ResultError

/** The load of a detail page: Loading, then the page split up (or the failure). */
sealed class EmacDetailState {
    object Loading : EmacDetailState()
    data class Loaded(val result: Result2<ResultError, DetailViewModel.DetailData>) : EmacDetailState()
}

/** How far a program was watched, in seconds. */
data class ProgramProgress(val programId: String, val seconds: Int) {
    val positionInSeconds: Int get() = seconds
}

/** The head of a detail page: the program (or collection) it shows. */
data class ProgramUiModel(
    val programId: String?,
    val title: String,
    val subtitle: String?,
    val description: String?,
    val imageUrl: String?,
    val durationLabel: String?,
    val isLive: Boolean,
)

/** One teaser on a detail page (an episode, a related program). */
data class TeaserUiModel(
    val programId: String?,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val deeplink: String?,
    val duration: Int,
    val progress: Float?,
    val isLive: Boolean,
    val isCollection: Boolean,
    val zoneTitle: String?,
    val trackingData: app.tracking.TrackingData? = null,
)

/** A titled row of teasers of a detail page (a zone of its page). */
data class CollectionSection(val title: String, val items: List<TeaserUiModel>)

/** The teaser as the live page's handlers take it. */
fun TeaserUiModel.toCollectionItem() = collection.CollectionItem(
    id = programId.orEmpty(),
    programId = programId,
    title = title,
    subtitle = subtitle,
    imageUrl = imageUrl,
    imageFormat = null,
    durationLabel = null,
)
