/*
 * Maps each of the five card styles to a pair of theme attribute ids for background and border, so
 * the actual colours come from the current theme and not from fixed resources.
 */
package com.renbelia.mobile.android.common.ui.widgets.educationCard

import com.renbelia.mobile.android.common.ui.widgets.R

enum class CardStyle(val backgroundRes: Int, val borderRes: Int) {
    STANDARD(
        backgroundRes = R.attr.yds_card_background_standard,
        borderRes = R.attr.yds_card_border_standard
    ),
    SUCCESS(
        backgroundRes = R.attr.yds_card_background_success,
        borderRes = R.attr.yds_card_border_success
    ),
    WARNING(
        backgroundRes = R.attr.yds_card_background_warning,
        borderRes = R.attr.yds_card_border_warning
    ),
    CRITICAL(
        backgroundRes = R.attr.yds_card_background_critical,
        borderRes = R.attr.yds_card_border_critical
    ),
    NEUTRAL(
        backgroundRes = R.attr.yds_card_background_neutral,
        borderRes = R.attr.yds_card_border_neutral
    );

    /**
     * The empty companion object lets extension functions be declared on CardStyle.Companion.
     */
    companion object
}
