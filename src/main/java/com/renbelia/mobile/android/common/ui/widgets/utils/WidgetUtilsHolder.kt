/*
 * Declares an internal interface, annotated with b8.d_2, whose only member is an empty companion
 * object.
 */
package com.renbelia.mobile.android.common.ui.widgets.utils

@b8.d_2
internal interface WidgetUtilsHolder {
    companion object
}
