/*
 * Declares an internal class with no members, state or behaviour.
 */
package com.renbelia.mobile.android.common.ui.widgets.utils

internal class ViewUtilsContract
