/*
 * Lists the three empty MyArte sections, each with a fixed position from 0 to 2.
 */
package tv.arte.plus7.leanback.presentation.teaser.model

enum class MyArteEmptyType(val position: Int) {
    FAVOURITE(0),
    LAST_VIEWED(1),
    SUBSCRIPTIONS(2),
}
