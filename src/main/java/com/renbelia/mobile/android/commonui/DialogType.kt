package com.renbelia.mobile.android.commonui

/**
 * How a dialog's buttons read: a plain choice, or one whose positive button destroys something
 * (the user gives up a step) and is shown as a warning.
 */
enum class DialogType {
    DEFAULT,
    DESTRUCTIVE_POSITIVE
}
