/*
 * Turns teaser taps and resolved deeplinks into concrete screens, while subclasses decide how each
 * screen opens through the abstract open methods. openTeaser chooses a target from the teaser's
 * layout, kind and links. Any link it finds goes through deeplinkResolver, whose callback passes
 * the result to navigateTo, and navigateTo maps each navigation path to one open call.
 * openActivity and launchIntent start activities, attach any pending onboarding extra and can run
 * a shared-element transition. deeplinkResolver is lateinit, so it must be assigned before
 * openTeaser resolves a link.
 */
package tv.arte.plus7.presentation.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import app.navigation.model.NavigationObject
import app.preview.PreviewData
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.api.util.EmacKindUtils
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.base.grid.GridType
import tv.arte.plus7.presentation.onboarding.OnboardingPage
import tv.arte.plus7.viewmodel.TeaserInterface
import tv.arte.plus7.viewmodel.TeaserLayoutType

abstract class Navigator(val activity: FragmentActivity) {

    /** Set by the subclass from the app's component. */
    lateinit var deeplinkResolver: DeeplinkResolver
    lateinit var preferenceFactory: PreferenceFactory
    /** What the last [navigateTo] carried beside its target. */
    var navigatorExtra: PreviewData? = null
    /**
     * One-shot flag that the next launchIntent consumes. When both this and pendingOnboardingPage
     * are set, only the flag is attached and the page stays pending for a later launch.
     */
    var pendingOnboarding: Boolean = false
    var pendingOnboardingPage: OnboardingPage? = null

    open fun openTeaser(teaser: TeaserInterface, pair: Pair<View, TeaserInterface>?) {
        val kind = teaser.getKindString()
        // Stage teasers with a clip id open that clip's detail before any other check, even if
        // they are live or carry a deeplink.
        if (teaser.getLayoutType() == TeaserLayoutType.STAGE && teaser.getClipId() != null) {
            teaser.getClipId()?.let { openDetail(it, pair) }
        } else if (teaser.isLiveStream()) {
            openLiveMenu()
        } else if (!teaser.getDeeplink().isNullOrEmpty()) {
            // Resolution reports back through a callback. The original deeplink is passed on as
            // source, so web-bound paths in navigateTo can open it.
            deeplinkResolver.resolveUrl(Uri.parse(teaser.getDeeplink()!!)) { navigateResult ->
                navigateTo(navigateResult, source = teaser.getDeeplink(), pair = pair)
            }
        } else if (EmacKindUtils.isExternal(kind)) {
            val url = teaser.getUrl()
            if (!url.isNullOrEmpty()) {
                val processedUrl =
                    if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("arte")) {
                        "http://$url"
                    } else {
                        url
                    }
                deeplinkResolver.resolveUrl(Uri.parse(processedUrl)) { navigateResult ->
                    if (navigateResult.path !== NavigationPath.UNKNOWN_EXTERNAL && navigateResult.path !== NavigationPath.UNKNOWN) {
                        navigateTo(navigateResult, source = processedUrl)
                    } else {
                        // Unknown target: shown in the app's web view
                        openWebUrl(processedUrl)
                    }
                }
            }
        } else if (EmacKindUtils.isCollection(kind) || EmacKindUtils.isExternal(kind)) {
            if (EmacKindUtils.isCollection(kind)) {
                // Collection teasers open by programId with no language and no deeplink source.
                openCollection(teaser.programId, pair = pair)
            }
        } else {
            // Every remaining teaser opens detail by programId, even when that id is null.
            openDetail(teaser.programId, pair)
        }
    }

    /**
     * Opens the home menu if the given route is blank,
     * returns true if route is blank
     */
    fun navigateIfBlank(route: String?): Boolean {
        // A whitespace-only route counts as blank and opens the home menu.
        if (route.isNullOrBlank()) {
            // Passing false keeps the current screen, so the user can return to it.
            openHomeMenu(false)
            return true
        }
        return false
    }

    /** Opens the screen [navigateResult] names; subclasses handle their own paths first. */
    open fun navigateTo(
        navigateResult: NavigationObject,
        source: String? = null,
        closeCurrent: Boolean = false,
        pair: Pair<View, TeaserInterface>? = null
    ) {
        // Only the collection and page paths read this id. A blank id sends them to the home menu.
        val target = navigateResult.id

        when (navigateResult.path) {
            NavigationPath.TV_GUIDE, NavigationPath.GUIDE -> openGuide(closeCurrent)
            NavigationPath.LIVE -> openLiveMenu()
            NavigationPath.COLLECTION, NavigationPath.PLAYLIST ->
                if (!navigateIfBlank(target)) openCollection(target, navigateResult.lang, closeCurrent, pair, navigateResult.deeplinkSource)
            NavigationPath.CATEGORY, NavigationPath.PAGE, NavigationPath.EMAC ->
                if (!navigateIfBlank(target)) openHomePage(target!!, closeCurrent)
            // These paths open the source string, not the id. When navigateTo is called without a
            // source, openWebUrl receives null.
            NavigationPath.INTERNAL_ARTE_SITE, NavigationPath.UNKNOWN_EXTERNAL -> openWebUrl(source)
            NavigationPath.POPULAR -> openGridType(GridType.MOST_VIEWED, closeCurrent)
            NavigationPath.RECENT -> openGridType(GridType.NEWEST, closeCurrent)
            NavigationPath.LASTCHANCE -> openGridType(GridType.LAST_CHANCE, closeCurrent)
            NavigationPath.AUDIODESCRIPTION -> openGridType(GridType.AUDIO_DESCRIPTION, closeCurrent)
            NavigationPath.CONCERT -> openConcertMenu(closeCurrent)
            // The query becomes the settings section, with no subsection and the back stack kept.
            NavigationPath.SETTINGS -> openSettings(navigateResult.query, null, closeCurrent, false)
            NavigationPath.CLUB, NavigationPath.PROFILE -> openMyArteMenu()
            NavigationPath.TVLOGIN -> openLoginScreen()
            else -> openHomeMenu(closeCurrent)
        }
    }

    fun startActivity(activityClass: Class<out Activity>, extras: Bundle? = null) {
        openActivity(activityClass, extras)
    }

    /** Starts [activityClass] with [extras]; [closeCurrent] finishes the current screen after. */
    fun openActivity(
        activityClass: Class<out Activity>,
        extras: Bundle?,
        closeCurrent: Boolean = false
    ) {
        val intent = Intent(activity, activityClass)
        extras?.let { intent.putExtras(it) }
        launchIntent(intent, closeCurrent)
    }

    fun closeScreen() {
        activity.finish()
    }

    /**
     * Unlike navigateIfBlank, a whitespace-only id such as " " is not treated as empty here.
     */
    fun isEmptyId(id: String?): Boolean = id.isNullOrEmpty()

    fun launchIntent(
        intent: Intent,
        closeCurrent: Boolean = false,
        pair: Pair<View, TeaserInterface>? = null,
        isTransitionAnimation: Boolean = pair != null
    ) {
        // Add onboarding extras if pending
        if (pendingOnboarding) {
            // Both onboarding extras are cleared once attached, so they ride on exactly one
            // launch.
            intent.putExtra("EXTRA_DEEPLINK_ONBOARDING", true)
            pendingOnboarding = false
        } else {
            val page = pendingOnboardingPage
            if (page != null) {
                intent.putExtra("EXTRA_DEEPLINK_ONBOARDING_PAGE", page)
                pendingOnboardingPage = null
            }
        }

        // Closing starts without a transition and finishes the current screen.
        if (closeCurrent) {
            activity.startActivity(intent)
            // The new activity starts before the current one finishes. Any pair is ignored on this
            // path.
            closeScreen()
        } else {
            // isTransitionAnimation defaults to whether a pair was given, and a caller can pass
            // false to launch plainly even with a pair.
            if (isTransitionAnimation && pair != null) {
                val programId = pair.second.programId
                val imageView = pair.first
                var options: ActivityOptionsCompat? = null
                if (programId != null && imageView != null) {
                    // programId serves as the shared-element transition name, so the destination
                    // must tag its view with the same name. If either value is null, options stays
                    // null and the launch is plain.
                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, programId)
                }
                activity.startActivity(intent, options?.toBundle())
            } else {
                activity.startActivity(intent)
            }
        }
    }

    abstract fun openUri(uri: Uri?)

    abstract fun openIntent(intent: Intent?)

    abstract fun openWebUrl(url: String?)

    abstract fun openCollection(
        id: String?,
        collectionUniverse: RequestParamValues.Lang? = null,
        closeCurrent: Boolean = false,
        pair: Pair<View, TeaserInterface>? = null,
        deeplinkSource: String? = null
    )

    abstract fun openDetail(id: String?, pair: Pair<View, TeaserInterface>?, deeplinkSource: String? = null)

    /**
     * navigateTo passes its closeCurrent value into addToBackStack here and in openGridType and
     * openConcertMenu.
     */
    abstract fun openHomePage(emacPageCode: String, addToBackStack: Boolean)

    abstract fun openGridType(videoType: GridType, addToBackStack: Boolean)

    abstract fun openHomeMenu(closeCurrent: Boolean)

    abstract fun openLiveMenu()

    abstract fun openMyArteMenu()

    abstract fun openConcertMenu(addToBackStack: Boolean)

    abstract fun openGuide(closeCurrent: Boolean)

    abstract fun openSearch(query: String?)

    abstract fun openLoginScreen()

    abstract fun openSettings(settingsSection: String?, settingsSubsection: String?, closeCurrent: Boolean, resetBackstack: Boolean)

    abstract fun goBack(closeCurrent: Boolean)

    abstract fun exit(closeCurrent: Boolean)
}
