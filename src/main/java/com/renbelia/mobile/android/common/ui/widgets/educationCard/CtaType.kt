/*
 * Lists call-to-action styles and turns a stored ordinal back into one.
 */
package com.renbelia.mobile.android.common.ui.widgets.educationCard

enum class CtaType {
    NONE,
    LINK,
    BUTTON;

    companion object {
        /**
         * Indexes by ordinal, so any value outside 0 to 2 throws.
         */
        internal fun toCtaType(value: Int) =
            values()[value]
    }
}
