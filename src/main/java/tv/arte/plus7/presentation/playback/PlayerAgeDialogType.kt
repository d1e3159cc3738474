/*
 * Enumerates four player age dialog kinds, NONE among them, with no data attached.
 */
package tv.arte.plus7.presentation.playback

enum class PlayerAgeDialogType {
    ADULT,
    BLOCKED,
    WARNING,
    NONE
}
