package com.renbelia.mobile.android.commons.navigation

/**
 * Has no members or constructor parameters, so instances carry no state.
 */
internal class NavigationHelper
