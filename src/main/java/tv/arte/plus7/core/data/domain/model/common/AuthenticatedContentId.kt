package tv.arte.plus7.core.data.domain.model.common

/**
 * The authenticated (signed-in user's) content a zone shows; UNKNOWN for a zone of plain content.
 */
enum class AuthenticatedContentId {
    PERSONAL_ZONE,
    FAVOURITES,
    HISTORY,
    PERSONAL_PROGRAM_ZONE,
    FOLLOWED_PERSONS_ZONE,
    LAST_WATCHED_ZONE,
    STORED_VIDEOS_ZONE,
    SHORTS_ZONE,
    SHORTS_BOOKMARKS,
    UNKNOWN
}
