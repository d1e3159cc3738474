/*
 * Declares a class with no members and only the default constructor.
 */
package com.renbelia.mobile.android.common.ui.widgets

class WidgetPlaceholder
