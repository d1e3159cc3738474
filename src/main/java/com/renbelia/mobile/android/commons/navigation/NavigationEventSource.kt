package com.renbelia.mobile.android.commons.navigation

internal interface NavigationEventSource {
    /**
     * Each implementer returns its NavigationEvent values through this method.
     */
    fun getNavigationEvents(): kotlinx.coroutines.flow.Flow<NavigationEvent>
}
