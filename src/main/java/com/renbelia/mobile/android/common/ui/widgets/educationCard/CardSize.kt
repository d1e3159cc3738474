package com.renbelia.mobile.android.common.ui.widgets.educationCard

/**
 * Every field is a plain integer rather than an R reference, so a wrong or stale value compiles
 * silently. Named arguments keep each value tied to its field.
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
    SMALL(
        styleRes = 2132084317,
        titleStyleRes = 2132084301,
        iconRes = 2131165513,
        paddingStartRes = 2131165505,
        paddingTopRes = 2131165507,
        paddingEndRes = 2131165509,
        paddingBottomRes = 2131165524,
        marginRes = 2131165522,
        iconSizeRes = 2131165517,
        textStyleRes = 2131165519,
        elevationRes = 2131165515,
    ),
    MEDIUM(
        styleRes = 2132084316,
        titleStyleRes = 2132084300,
        iconRes = 2131165512,
        paddingStartRes = 2131165504,
        paddingTopRes = 2131165506,
        paddingEndRes = 2131165508,
        paddingBottomRes = 2131165523,
        marginRes = 2131165521,
        iconSizeRes = 2131165516,
        textStyleRes = 2131165518,
        elevationRes = 2131165514,
    );

    companion object
}
