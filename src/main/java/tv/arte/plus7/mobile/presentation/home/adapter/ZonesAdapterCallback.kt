/*
 * Provides a home page item callback that accepts any item and does nothing with it.
 */
package tv.arte.plus7.mobile.presentation.home.adapter

import tv.arte.plus7.mobile.presentation.home.HomeFragment

internal object ZonesAdapterCallback : (HomeFragment.HomePageItem) -> Unit {
    override fun invoke(item: HomeFragment.HomePageItem) {
        // nothing to do
    }
}
