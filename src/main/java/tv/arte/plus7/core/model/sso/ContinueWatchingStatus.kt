/*
 * Names the five display states a continue-watching entry can take.
 */
package tv.arte.plus7.core.model.sso

enum class ContinueWatchingStatus {
    CONTINUE_WATCHING_WITH_TOTAL_EPISODE,
    CONTINUE_WATCHING_WITHOUT_TOTAL_EPISODE,
    NEXT_EPISODE_NO_SEASON,
    NEXT_EPISODE_WITH_SEASON,
    EMPTY
}
