/*
 * Plain enum whose ordinals follow declaration order: ADULT 0, WARNING 1, UNKNOWN 2.
 */
package tv.arte.plus7.presentation.playback

enum class WarningCode {
    ADULT,
    WARNING,
    UNKNOWN
}
