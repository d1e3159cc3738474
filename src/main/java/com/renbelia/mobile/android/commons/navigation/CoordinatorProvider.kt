/*
 * Gives implementers a single NavigationCoordinator to expose to callers.
 */
package com.renbelia.mobile.android.commons.navigation

internal interface CoordinatorProvider {
    val coordinator: NavigationCoordinator
}
