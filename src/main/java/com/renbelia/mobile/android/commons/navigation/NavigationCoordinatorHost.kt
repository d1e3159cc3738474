/*
 * Declares that an implementer supplies an INavigationCoordinator through a read-only property.
 */
package com.renbelia.mobile.android.commons.navigation

interface NavigationCoordinatorHost {
    val coordinator: INavigationCoordinator
}
