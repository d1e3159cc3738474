/*
 * Declares an empty class that is visible only inside its module.
 */
package com.renbelia.mobile.android.commonui

internal class ViewUtils
