/*
 * Distinguishes row headers shown in player, details or default screens.
 */
package tv.arte.plus7.leanback.presentation.rows

enum class RowHeaderType {
    PLAYER,
    DETAILS,
    DEFAULT
}
