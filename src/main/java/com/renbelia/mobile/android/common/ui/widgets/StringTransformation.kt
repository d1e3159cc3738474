package com.renbelia.mobile.android.common.ui.widgets

/** What is done to a resolved text before it is shown: the callers keep it as it is. */
enum class StringTransformation {
    NONE
}
