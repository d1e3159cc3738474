/*
 * A function object that takes a DataChangeListener and does nothing.
 */
package app.ralsano

import tv.arte.plus7.mobile.presentation.home.HomeFragment

class HomeFragmentNoOpAction : (HomeFragment.DataChangeListener) -> Unit {
    override fun invoke(value: HomeFragment.DataChangeListener) {
    }
}
