/*
 * Turns an optional last-viewed record plus episode and season counts into a continue-watching
 * state and a whole-number percentage. Both values are fixed when the object is built. emptyStatus
 * builds a new zeroed instance on every read, which gives EMPTY and 0.
 */
package tv.arte.plus7.core.model.sso

data class SSOWatchingStatus(
    val currentEpisode: Int,
    val totalEpisodes: Int,
    val season: Int,
    val lastViewed: SSOLastViewed?,
    val episodeLabel: String?
) {
    /** The status of [episodeCount] of [totalCount] in [season], watched as far as [lastViewedModel] says. */
    constructor(episodeCount: Int, totalCount: Int, season: Int, lastViewedModel: SSOLastViewed?) :
        this(episodeCount, totalCount, season, lastViewedModel, null)

    /**
     * Progress strictly between 0.01 and 0.95 counts as mid-episode, and a null progress is read
     * as -1, which falls through to the next-episode cases. For example, 0.5 with 3 total episodes
     * gives CONTINUE_WATCHING_WITH_TOTAL_EPISODE, while 0.97 with season 2 gives
     * NEXT_EPISODE_WITH_SEASON.
     */
    val watchingStatus: ContinueWatchingStatus? = when {
        this.lastViewed != null -> {
            when {
                ((lastViewed.progress ?: -1f) > 0.01 && (lastViewed.progress ?: -1f) < 0.95) && totalEpisodes > 0 -> {
                    ContinueWatchingStatus.CONTINUE_WATCHING_WITH_TOTAL_EPISODE
                }
                ((lastViewed.progress ?: -1f) > 0.01 && (lastViewed.progress ?: -1f) < 0.95) -> {
                    ContinueWatchingStatus.CONTINUE_WATCHING_WITHOUT_TOTAL_EPISODE
                }
                season > 0 -> ContinueWatchingStatus.NEXT_EPISODE_WITH_SEASON
                else -> {
                    ContinueWatchingStatus.NEXT_EPISODE_NO_SEASON
                }
            }
        }
        else -> ContinueWatchingStatus.EMPTY
    }

    val progress: Int = when {
        // Truncates rather than rounds, so 0.456 becomes 45.
        this.lastViewed != null && lastViewed.progress != null -> (this.lastViewed.progress * 100).toInt()
        else -> 0
    }

    companion object {
        val emptyStatus: SSOWatchingStatus
            get() = SSOWatchingStatus(
                0,
                0,
                0,
                null,
                null
            )
    }
}
