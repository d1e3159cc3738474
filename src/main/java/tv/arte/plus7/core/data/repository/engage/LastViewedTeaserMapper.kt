/*
 * Turns a teaser container into Engage movie entities for the last-viewed continuation cluster.
 * Each teaser's last viewed date is looked up by program id. A MovieEntity is built from the
 * teaser and that date, sized by the repository's tablet flag, and the list goes through
 * filterValidMovies.
 */
package tv.arte.plus7.core.data.repository.engage

import android.net.Uri
import com.google.android.engage.common.datamodel.Entity
import com.google.android.engage.common.datamodel.Image
import com.google.android.engage.video.datamodel.MovieEntity
import tv.arte.plus7.core.model.sso.SSOTeaserContainer
import tv.arte.plus7.core.model.sso.SSOTeaserModel
import tv.arte.plus7.core.model.util.date.ArteDateHelper

/**
 * Maps a [SSOTeaserContainer] to the entities of the LAST_VIEWED_CONTINUATION cluster,
 * using the last viewed date of each program id.
 */
internal class LastViewedTeaserMapper(
    private val lastViewedDates: Map<String, String?>?,
    private val repository: ArteEngageRepository
) : (SSOTeaserContainer) -> List<Entity> {
    override fun invoke(teaserContainer: SSOTeaserContainer): List<Entity> =
        filterValidMovies(
            "LAST_VIEWED_CONTINUATION",
            teaserContainer.items.map { ssoTeaserModel ->
                val date = lastViewedDates?.get(ssoTeaserModel.programId)
                // With no date map, or no entry for the program id, the date is null.
                ssoTeaserModel.toProgramEntity(repository.deviceInfo.isTablet, date)
            }
        )

}

private fun SSOTeaserModel.toProgramEntity(isTablet: Boolean, lastViewedDate: String?): MovieEntity {
    val builder = MovieEntity.Builder()
    builder.setName(title ?: "")
    // Tablet posters are 940x530 and phone posters 720x406, both close to 16:9.
    builder.addPosterImage(
        Image.Builder()
            .setImageUri(Uri.parse(getImage(false, false, false, false, false).second))
            .setImageHeightInPixel(if (isTablet) 530 else 406)
            .setImageWidthInPixel(if (isTablet) 940 else 720)
            .build()
    )
    builder.setPlayBackUri(url?.let { Uri.parse(it) } ?: Uri.parse(""))
    builder.setAvailability(1)
    // A null duration throws here; 3600 seconds become 3,600,000 ms.
    builder.setDurationMillis(durationInSeconds!! * 1000L)
    builder.addGenre(genre?.label ?: "")
    val secondsViewed = lastViewed?.secondsViewed ?: 0
    // For example, 30 seconds viewed of episode 3 out of 5 leaves 2 ahead, which gives type 2.
    val episodesAhead = totalEpisodes - episode
    // 1 once more than a minute was viewed, otherwise 2 when later episodes remain, else 0
    val watchNextType = if (secondsViewed > 60) 1 else if (episodesAhead > 0) 2 else 0
    builder.setWatchNextType(watchNextType)
    // A missing view record gives 0; 90 seconds viewed become 90,000 ms.
    builder.setLastPlaybackPositionMillis(lastViewed?.secondsViewed?.let { it * 1000L } ?: 0L)
    builder.setLastEngagementTimeMillis(ArteDateHelper.convertToEpochMillis(lastViewedDate ?: ""))
    return builder.build()
}
