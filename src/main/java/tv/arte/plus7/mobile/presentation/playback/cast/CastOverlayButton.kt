/*
 * Lists two overlay button kinds, one for active casting and one for fullscreen.
 */
package tv.arte.plus7.mobile.presentation.playback.cast

enum class CastOverlayButton {
    CASTING_ACTIVE,
    FULLSCREEN,
}
