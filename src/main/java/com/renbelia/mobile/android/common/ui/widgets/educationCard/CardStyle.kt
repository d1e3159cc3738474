package com.renbelia.mobile.android.common.ui.widgets.educationCard

/**
 * Neither parameter has a default, so every new style must supply both a background and a border
 * value.
 */
enum class CardStyle(val backgroundRes: Int, val borderRes: Int) {
    STANDARD(
        backgroundRes = 2130968688,
        borderRes = 2130968745
    ),
    SUCCESS(
        backgroundRes = 2130968700,
        borderRes = 2130968754
    ),
    WARNING(
        backgroundRes = 2130968701,
        borderRes = 2130968755
    ),
    CRITICAL(
        backgroundRes = 2130968689,
        borderRes = 2130968746
    ),
    NEUTRAL(
        backgroundRes = 2130968692,
        borderRes = 2130968743
    );

    companion object
}
