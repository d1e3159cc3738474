package tv.arte.plus7.mobile.presentation.base.composebase

import homeevents.TeaserListUpdate
import tv.arte.plus7.mobile.presentation.home.HomeFragment

/**
 * Kind 1 of BaseFragmentLambda: a teaser update of the home list as the older home list adapter
 * (RalsaNoAdapter) took it. The current home page (ZoneAdapter) sends no such update.
 */
class BaseFragmentLambdaHomeUpdate(
    private val target: Any?,
) : (Any?) -> Unit {
    override fun invoke(
        param: Any?,
    ) {
        val update = param as TeaserListUpdate
        val hasContent = update.hasContent
        val fragment = this.target as HomeFragment
        val position = update.position
        // A teaser update without content removes the row at position; otherwise that row
        // is updated in place.
        if (!hasContent) {
            fragment.getRalsaNoAdapter().remove(position)
        } else {
            val adapter = fragment.getRalsaNoAdapter()
            val teasers = update.teasers
            adapter.update(update.content, position, teasers)
        }
    }
}
