/*
 * Maps each card alignment to a Gravity flag and a layout bias: 0 for start and 0.5 for centre.
 */
package com.renbelia.mobile.android.common.ui.widgets.educationCard

import android.view.Gravity

enum class CardAlignment(val gravity: Int, val bias: Float) {
    START(Gravity.START, 0.0f),
    CENTER(Gravity.CENTER, 0.5f);

    companion object
}
