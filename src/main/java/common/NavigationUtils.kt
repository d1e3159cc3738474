package common

import android.view.View
import androidx.fragment.app.Fragment
import events.ItemIndexEvent
import navigation.TeaserNavigator
import tracking.Tracker
import tv.arte.plus7.presentation.navigation.Navigator
import tv.arte.plus7.viewmodel.TeaserInterface

/** How a TV page reaches the navigator of the activity it is shown in. */
object NavigationUtils {

    /**
     * What a TV page opens, through the activity's [navigator] (the TV navigator of the app's
     * activity): teasers, programs and concerts, other pages.
     */
    class PageNavigator(private val fragment: Fragment, val navigator: Navigator) {

        /** Opens [teaser] (its deeplink, collection or program), from [pair]'s view when given. */
        fun navigate(teaser: TeaserInterface, pair: Pair<View, TeaserInterface>?) = navigator.openTeaser(teaser, pair)

        /** A menu entry of the page was picked: the pick is tracked for [trackingPage]'s page. */
        @Suppress("UNUSED_PARAMETER")
        fun openItem(item: ItemIndexEvent, trackingPage: String?) = Tracker.track(fragment, item)

        /** Opens the detail of the concert [programId]. */
        fun openConcert(programId: String) = navigator.openDetail(programId, null)

        /** Opens the detail of the program [programId]. */
        fun openProgram(programId: String) = navigator.openDetail(programId, null)

        /** Opens the page of the page code [param]. */
        fun navigateTo(param: String) = navigator.openHomePage(param, true)

        /** Opens the concert page. */
        fun showConcert() = navigator.openConcertMenu(true)

        /** Opens the detail of [programId], from [pair]'s view when given. */
        fun showProgram(programId: String, pair: Pair<View, TeaserInterface>?) = navigator.openDetail(programId, pair)
    }

    /** The navigator of the activity [fragment] is shown in, null when it has none. */
    fun getNavigator(fragment: Fragment): PageNavigator? {
        val navigator = (fragment.activity as? TeaserNavigator.Provider)?.navigator() as? Navigator ?: return null
        return PageNavigator(fragment, navigator)
    }
}
