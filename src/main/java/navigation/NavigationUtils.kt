package navigation

import android.net.Uri
import androidx.fragment.app.Fragment
import tv.arte.plus7.presentation.navigation.Navigator

/** How a TV detail page finds the navigator of the activity it is shown in. */
object NavigationUtils {

    /** The navigator [fragment]'s activity provides, null when it provides none. */
    fun findNavigator(fragment: Fragment): DetailPageNavigator? =
        (fragment.activity as? TeaserNavigator.Provider)?.navigator()?.let(::DetailPageNavigator)
}

/** The navigator [fragment]'s activity provides, null when it provides none. */
fun findNavigator(fragment: Fragment): DetailPageNavigator? = NavigationUtils.findNavigator(fragment)

/**
 * What a TV detail page opens through its activity's navigator: the player (as a teaser's menu
 * does) and, through the screen navigator behind it, other pages.
 */
class DetailPageNavigator(val teaserNavigator: TeaserNavigator) : TeaserNavigator by teaserNavigator {

    private val screens: Navigator?
        get() = teaserNavigator as? Navigator

    /** Opens the detail page of the program [programId]. */
    fun openProgram(programId: String, deeplinkSource: String?) {
        screens?.openDetail(programId, null, deeplinkSource)
    }

    /** Opens the page of the collection [programId] (a program's parent collection). */
    fun navigateToProgram(programId: String, addToBackStack: Boolean, deeplink: String?) {
        screens?.openCollection(programId, null, !addToBackStack, null, deeplink)
    }

    /** Opens the page of the collection [collectionId]. */
    fun openCollection(collectionId: String) {
        screens?.openCollection(collectionId)
    }

    /** Opens the screen the deeplink or web link [route] names. */
    fun navigate(route: String) {
        screens?.openUri(Uri.parse(route))
    }

    /** Closes the current screen. */
    fun navigateBack() {
        screens?.goBack(false)
    }

    /** Opens the sign-in screen. */
    fun openLogin() {
        screens?.openLoginScreen()
    }
}
