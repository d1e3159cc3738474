/*
 * Declares a handler that takes NavigationEvent values and returns a Boolean.
 */
package com.renbelia.mobile.android.commons.navigation

interface INavigationCoordinator {
    fun onNavigationEvent(event: NavigationEvent): Boolean
}
