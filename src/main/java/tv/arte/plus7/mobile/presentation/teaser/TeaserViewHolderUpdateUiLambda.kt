/*
 * Provides one shared, stateless callback for home page items; invoking it leaves everything
 * unchanged.
 */
package tv.arte.plus7.mobile.presentation.teaser

import tv.arte.plus7.mobile.presentation.home.HomeFragment

internal object TeaserViewHolderUpdateUiLambda : (HomeFragment.HomePageItem) -> Unit {
    override fun invoke(it: HomeFragment.HomePageItem) {
        // no update
    }
}
