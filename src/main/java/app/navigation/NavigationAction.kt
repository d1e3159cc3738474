/*
 * Acts as a callback that takes a NavigationObject. Known paths are routed through
 * ActivityNavigator.navigateTo with the stored shared element. UNKNOWN paths open the stored
 * teaser's program through openUrl instead. Nothing opens when the path is UNKNOWN and the teaser
 * or its programId is null.
 */
package app.navigation

import android.view.View
import app.navigation.model.NavigationObject
import app.program.ProgramTeaser
import tv.arte.plus7.core.ui.navigation.NavigationPath

class NavigationAction(
    private val programItem: ProgramTeaser?,
    private val navigator: ActivityNavigator,
    private val sharedElement: Pair<View, ProgramTeaser>?
) : Function1<NavigationObject, Unit> {
    override fun invoke(navObject: NavigationObject) {
        val path = navObject.navigationPath.takeIf { it != NavigationPath.UNKNOWN }

        if (path != null) {
            navigator.navigateTo(
                navigationObject = navObject,
                extras = sharedElement
            )
        } else {
            programItem?.programId?.let { link: String ->
                navigator.openUrl(programId = link, extras = sharedElement)
            }
        }
    }
}
