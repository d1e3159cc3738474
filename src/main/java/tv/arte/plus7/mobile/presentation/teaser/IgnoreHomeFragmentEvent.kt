package tv.arte.plus7.mobile.presentation.teaser

import tv.arte.plus7.mobile.presentation.home.HomeFragment

/**
 * Callback that ignores every [HomeFragment.DataChangeListener] it receives.
 */
internal class IgnoreHomeFragmentEvent : (HomeFragment.DataChangeListener) -> Unit {
    /**
     * Takes the listener and does nothing with it, so no data change gets a reaction.
     */
    override fun invoke(dataChangeListener: HomeFragment.DataChangeListener) {
        //intentional empty implementation
    }
}
