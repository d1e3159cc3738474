package detail

import android.content.Intent
import android.view.View
import tv.arte.plus7.presentation.navigation.Navigator
import tv.arte.plus7.viewmodel.TeaserInterface

/** Starts the detail screen [intent] through [navigator], with the teaser's shared-element [pair]. */
class OpenDetailRunnable(
    private val pair: Pair<View, TeaserInterface>?,
    private val navigator: Navigator,
    private val intent: Intent
) : Runnable {
    override fun run() {
        navigator.launchIntent(intent, pair = pair)
    }
}
