/*
 * Lets the search fragment serve as a navigation callback: each object it receives goes to the
 * fragment's controller, if one is set.
 */
package tv.arte.plus7.mobile.presentation.search

import app.navigation.model.NavigationObject

class SearchNavigationCallback(
    private val fragment: SearchFragment,
) : (NavigationObject?) -> Unit {

    override fun invoke(navigationObject: NavigationObject?) {
        fragment.arteController?.let { navigationController ->
            navigationController.navigateTo(navigationObject!!)
        }
    }
}
