/*
 * Lists the four continue-watching states, one of them EMPTY.
 */
package tv.arte.plus7.api.sso

enum class ContinueWatchingStatus {
    CONTINUE_WATCHING,
    NEXT_EPISODE_NO_SEASON,
    NEXT_EPISODE_WITH_SEASON,
    EMPTY
}
