package tv.arte.plus7.presentation.arteclub

/**
 * Different states of the magazine subscription.
 */
enum class MagazineStatus {
    /**
     * NOT_LOGGED_IN is kept apart from NOT_SUBSCRIBED.
     */
    DISABLED, SUBSCRIBED, NOT_SUBSCRIBED, NOT_LOGGED_IN
}
