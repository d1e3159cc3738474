package tv.arte.plus7.core.ui.navigation

/**
 * The current code names the navigation targets here; they stand in the older package.
 */
typealias NavigationPath = tv.arte.plus7.presentation.navigation.NavigationPath
