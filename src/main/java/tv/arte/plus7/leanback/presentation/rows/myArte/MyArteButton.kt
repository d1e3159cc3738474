/*
 * Identifies the action buttons offered in the MyArte rows.
 */
package tv.arte.plus7.leanback.presentation.rows.myArte

enum class MyArteButton {
    DELETE_FAVOURITES,
    DELETE_LASTVIEWED,
    MANAGE_SUBSCRIPTIONS,
    FAVOURITE_EDIT,
    LAST_VIEWED_EDIT,
    DELETE_ACCOUNT,
    LOGOUT
}
