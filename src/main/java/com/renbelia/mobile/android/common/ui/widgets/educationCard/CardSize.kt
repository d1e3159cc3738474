/*
 * Gives each card size a full set of resource ids: style resources for the card and its title, and
 * dimension resources for the icon, the padding on each side, the margin, the icon size, the text
 * size and the elevation. Callers resolve the ids against the SDK resources for the chosen entry.
 * iconRes and textStyleRes hold dimen ids, so they resolve as dimensions, not as drawables or
 * styles.
 */
package com.renbelia.mobile.android.common.ui.widgets.educationCard

import com.renbelia.mobile.android.common.ui.widgets.R

/**
 * Each field is a resource of the SDK's R. Named arguments keep each value tied to its field.
 */
enum class CardSize(
    val styleRes: Int,
    val titleStyleRes: Int,
    val iconRes: Int,
    val paddingStartRes: Int,
    val paddingTopRes: Int,
    val paddingEndRes: Int,
    val paddingBottomRes: Int,
    val marginRes: Int,
    val iconSizeRes: Int,
    val textStyleRes: Int,
    val elevationRes: Int,
) {
    /**
     * SMALL and MEDIUM set the same eleven fields and differ only in the small or medium resource
     * names, so any new constructor parameter needs a value in both entries.
     */
    SMALL(
        styleRes = R.style.Yds_EducationCard_Small,
        titleStyleRes = R.style.Yds_EducationCard_Title_Small,
        iconRes = R.dimen.yds_education_card_small_icon,
        paddingStartRes = R.dimen.yds_education_card_small_padding_start,
        paddingTopRes = R.dimen.yds_education_card_small_padding_top,
        paddingEndRes = R.dimen.yds_education_card_small_padding_end,
        paddingBottomRes = R.dimen.yds_education_card_small_padding_bottom,
        marginRes = R.dimen.yds_education_card_small_margin,
        iconSizeRes = R.dimen.yds_education_card_small_icon_size,
        textStyleRes = R.dimen.yds_education_card_small_text_size,
        elevationRes = R.dimen.yds_education_card_small_elevation,
    ),
    MEDIUM(
        styleRes = R.style.Yds_EducationCard_Medium,
        titleStyleRes = R.style.Yds_EducationCard_Title_Medium,
        iconRes = R.dimen.yds_education_card_medium_icon,
        paddingStartRes = R.dimen.yds_education_card_medium_padding_start,
        paddingTopRes = R.dimen.yds_education_card_medium_padding_top,
        paddingEndRes = R.dimen.yds_education_card_medium_padding_end,
        paddingBottomRes = R.dimen.yds_education_card_medium_padding_bottom,
        marginRes = R.dimen.yds_education_card_medium_margin,
        iconSizeRes = R.dimen.yds_education_card_medium_icon_size,
        textStyleRes = R.dimen.yds_education_card_medium_text_size,
        elevationRes = R.dimen.yds_education_card_medium_elevation,
    );

    /**
     * The empty companion object lets extension functions be declared on CardSize.Companion.
     */
    companion object
}
