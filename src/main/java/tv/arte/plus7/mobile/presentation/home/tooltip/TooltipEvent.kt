package tv.arte.plus7.mobile.presentation.home.tooltip

/**
 * Moments at which a tooltip may be offered; each tooltip names the one it reacts to.
 */
enum class TooltipEvent {
    ON_START,
    ON_LOGOUT,
    VIDEO_PREVIEW_PLAYBACK_STARTED
}
