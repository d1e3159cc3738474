/*
 * Pairs each list row type with optional dimension resources for item spacing.
 */
package tv.arte.plus7.leanback.presentation.rows.list

import tv.arte.plus7.R

enum class CustomListRowType(
    val horizontalSpacing: Int?,
    val verticalSpacing: Int?
) {
    /**
     * DEFAULT supplies no spacing resource; MEDIUM sets only horizontal spacing.
     */
    DEFAULT(null, null),
    MEDIUM(
        horizontalSpacing = R.dimen.lb_browse_item_horizontal_spacing_medium,
        verticalSpacing = null
    ),
    SMALL(
        horizontalSpacing = R.dimen.lb_browse_item_horizontal_spacing_small,
        verticalSpacing = R.dimen.lb_browse_item_vertical_spacing_small
    )
}
