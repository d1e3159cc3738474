/*
 * Maps teaser clicks and resolved deeplinks onto abstract open* screens that a subclass supplies,
 * and launches activities for them. The init block takes a DeeplinkResolver and an AuthManager
 * from the application's Hilt component. navigateToTeaserData chooses between a stage clip, home,
 * a resolved deeplink, an external URL, a program or a catalog; URLs go through the resolver,
 * whose callback hands a NavigationObject to navigateTo, which calls one open* method per
 * NavigationPath. startIntent is the shared launch step: it attaches a pending onboarding extra to
 * the intent and clears it, then hands off to openWithIntent, starts with a scene transition, or
 * starts plainly.
 */
package tv.arte.plus7.core.ui.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.EntryPointAccessors
import logging.AppLogger
import app.auth.AuthManager
import app.navigation.model.NavigationObject
import app.navigation.ActivityNavigator
import app.preview.PreviewData
import app.program.ProgramTeaser
import app.teaser.TeaserNavigationData
import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.player.PlayerAPIErrorCode
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.model.util.EmacKindUtils
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.core.ui.onboarding.OnboardingPage

abstract class Navigator(val activity: FragmentActivity) {
    val entryPoint: DeeplinkResolver

    val sessionStore: AuthManager

    init {
        val component = EntryPointAccessors.fromApplication(activity.applicationContext, NavigatorComponent::class.java)
        entryPoint = component.navigationComponent
        component.preferenceFactory
        sessionStore = component.sessionStore
    }


    /**
     * When a teaser is clicked, determine user interaction (watching live, playing video, showing additional info...)
     * related to specific teaser data
     *
     * @param teaserNavData
     * @param transition(androidview, teaser info) pair for scene transition
     */
    fun navigateToTeaserData(
        teaserNavData: TeaserNavigationData,
        transition: Pair<View, ProgramTeaser>?
    ) {
        val clipId = teaserNavData.clipId
        // A stage layout opens the stage only with a clipId; a stage teaser without one falls
        // through to the live check and the deeplink logic.
        if (teaserNavData.teaserLayoutType == TeaserLayoutType.STAGE && clipId != null) {
            openStage(clipId)
        } else if (teaserNavData.isLive) {
            openHome()
        } else {
            // First try it with a deeplink, then with the kind and otherwise with programId string
            val deeplink = teaserNavData.deeplink
            // A non-empty deeplink wins over kind and url; navigation happens in the callback
            // given to resolveUrl, carrying the click's transition.
            if (!deeplink.isNullOrEmpty()) {
                entryPoint.resolveUrl(Uri.parse(deeplink)) { navigationObject ->
                    navigateTo(navigationObject, transition = transition)
                }
            } else {
                val kind = teaserNavData.kindString
                // An external kind with a null or empty url leads to no navigation at all.
                if (EmacKindUtils.isExternalKind(kind)) {
                    val url = teaserNavData.url
                    if (!url.isNullOrEmpty()) {
                        var uri: String = url

                        // A url starting with neither http nor arte gets the http scheme before it
                        // is resolved.
                        if (!uri.startsWith("http") && !uri.startsWith(
                                "https"
                            )
                            && !uri.startsWith("arte")
                        ) {
                            uri = "http://$uri"
                        }

                        // The uri goes into navigateTo's lang parameter, which only the
                        // INTERNAL_ARTE_SITE branch reads, handing it to openDeeplink; no
                        // transition is passed here.
                        entryPoint.resolveUrl(Uri.parse(uri)) { navigationObject ->
                            navigateTo(navigationObject, uri)
                        }
                    }
                } else if (!EmacKindUtils.isCollectionKind(kind)) {
                    openUrl(teaserNavData.programId, transition)
                } else if (EmacKindUtils.isCollectionKind(kind)) {
                    openCatalog(teaserNavData.programId)
                }
            }
        }
    }

    /**
     * Copies the teaser's fields into a TeaserNavigationData and runs the same decision path.
     */
    fun navigateToTeaser(
        teaser: ProgramTeaser,
        transition: Pair<View, ProgramTeaser>?
    ) = navigateToTeaserData(
        TeaserNavigationData(
            programId = teaser.programId,
            isLive = teaser.isWatched,
            isIllico = teaser.isExpired,
            teaserLayoutType = teaser.layoutType,
            kindString = teaser.kindString,
            clipId = teaser.clipId,
            deeplink = teaser.deeplink,
            url = teaser.url
        ), transition
    )


    /**
     * Read once in the init block through EntryPointAccessors.fromApplication.
     */
    interface NavigatorComponent {
        val navigationComponent: DeeplinkResolver
        val preferenceFactory: PreferenceFactory
        val sessionStore: AuthManager
    }

    /**
     * Returns true after opening search results with no query when value is null or blank, so
     * callers skip their own open call; otherwise it returns false and does nothing.
     */
    fun openHomeIfBlank(value: String?): Boolean {
        return if (value.isNullOrBlank()) {
            openSearchResults()
            true
        } else {
            false
        }
    }

    /**
     * Based on the navigation path of the NavigationObject, opens the respective screen.
     */
    open fun navigateTo(
        navigationObject: NavigationObject,
        lang: String? = null,
        sorted: Boolean = false,
        transition: Pair<View, ProgramTeaser>? = null
    ) {
        // True only for the exact string inbox; only the PLAYLIST branch uses it, as openCatalog's
        // animate argument.
        val backQuery = navigationObject.deepLinkBackQuery == "inbox"
        val deepLinkId = navigationObject.deepLinkId

        when (navigationObject.navigationPath) {
            NavigationPath.CLUB -> {
                openSearch()
            }

            NavigationPath.HIGHLIGHTS -> {
                openSearchResults(
                    navigationObject.deepLinkQuery,
                    navigationObject.deepLinkPreview
                )
            }

            // deepLinkId!! cannot throw here because openHomeIfBlank returned false, meaning the
            // id is non-blank; sorted fills openCategory's removePreviousScreenFromStack position.
            NavigationPath.CATEGORY -> if (!openHomeIfBlank(deepLinkId)) openCategory(
                deepLinkId!!,
                navigationObject.deepLinkQuery,
                sorted,
                navigationObject.deepLinkPreview
            )

            // In each grid branch sorted is passed positionally as removePreviousScreenFromStack.
            NavigationPath.POPULAR -> openGrid(GridType.MOST_VIEWED, sorted)
            NavigationPath.RECENT -> openGrid(GridType.NEWEST, sorted)
            NavigationPath.LASTCHANCE -> openGrid(GridType.LAST_CHANCE, sorted)
            NavigationPath.AUDIODESCRIPTION -> openGrid(
                GridType.AUDIO_DESCRIPTION,
                sorted
            )

            NavigationPath.LIVE -> openHome()
            // Arguments map positionally: deepLinkId as programId, the deeplink language as lang,
            // sorted as removePreviousScreenFromStack, then the source, and backQuery as animate.
            NavigationPath.PLAYLIST -> if (!openHomeIfBlank(deepLinkId)) {
                openCatalog(
                    deepLinkId,
                    navigationObject.deepLinkLanguage, sorted,
                    navigationObject.deepLinkSource, backQuery
                )
            }

            NavigationPath.INTERNAL_ARTE_SITE -> openDeeplink(lang)
            NavigationPath.CONCERT -> openWatchlist(sorted)
            NavigationPath.SETTINGS -> openScreen(clearTop = true)
            NavigationPath.TV_GUIDE -> openSettings(false)
            NavigationPath.SEARCH -> openMainMenu()

            // The branch depends on the Boolean from sessionStore.tryRefresh(false): true opens
            // the account, false opens search.
            NavigationPath.PROFILE -> if (sessionStore.tryRefresh(false)) {
                openAccount(sorted)
            } else {
                openSearch()
            }

            NavigationPath.ARTE_HOME -> openSearchResults(navigationObject.deepLinkQuery)

            else -> openSearchResults()
        }
    }

    fun startActivity(cls: Class<out android.app.Activity>) {
        startIntent(Intent(activity, cls))
    }

    /**
     * A null extras bundle starts the activity with no extras added.
     */
    fun startActivityWithExtras(
        cls: Class<out Activity>,
        extras: Bundle?,
        removePreviousScreenFromStack: Boolean
    ) {
        val intent = Intent(activity, cls)
        extras?.let { intent.putExtras(it) }
        startIntent(intent, removePreviousScreenFromStack)
    }

    fun startIntent(
        intent: Intent,
        removePreviousScreenFromStack: Boolean = false,
        sharedElement: Pair<View,ProgramTeaser>? = null,
        withScreenshot: Boolean = false,
        sameClass: Boolean = false
    ) {
        // The onboarding flag takes precedence: when both are set, this intent gets only
        // EXTRA_DEEPLINK_ONBOARDING and pendingOnboardingPage waits for the next startIntent call.
        // Each value is cleared once attached, so only one intent carries it.
        if (onboardingPending) {
            intent.putExtra("EXTRA_DEEPLINK_ONBOARDING", true)
            onboardingPending = false
        } else {
            pendingOnboardingPage?.let { page ->
                intent.putExtra("EXTRA_DEEPLINK_ONBOARDING_PAGE", page)
                pendingOnboardingPage = null
            }
        }
        // This path hands the intent to openWithIntent, with sameClass in its second parameter;
        // sharedElement and withScreenshot are not used.
        if (removePreviousScreenFromStack) {
            openWithIntent(intent, sameClass)
        } else {
            if (withScreenshot && sharedElement != null) {
                val programId = sharedElement.second.programId
                val sharedView: View? = sharedElement.first
                // The programId serves as the shared element's transition name; if it or the view
                // is null the bundle is null and the activity starts without transition options.
                val bundle = if (programId != null && sharedView != null) {
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity,
                        sharedView,
                        programId
                    ).toBundle()
                } else null
                activity.startActivity(intent, bundle)
            } else {
                // Only this plain start catches ActivityNotFoundException; the failure is logged
                // and recorded and no screen opens.
                try {
                    activity.startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    val message = "Navigator tried to start intent, but no matching activity found > $intent"
                    AppLogger.e(ex, message)
                    CrashHandler.recordException(ex, message)
                }
            }
        }
    }

    abstract fun openSearchResults(query: String? = null, preview: PreviewData? = null)
    abstract fun openHome()
    abstract fun openCategory(
        title: String,
        subtitle: String? = null,
        removePreviousScreenFromStack: Boolean = false,
        preview: PreviewData? = null
    )

    abstract fun openSearch()

    abstract fun openStage(clipId: String)

    abstract fun openAccount(animate: Boolean)

    abstract fun openCatalog(
        programId: String?,
        lang: RequestParamValues.Lang? = null,
        removePreviousScreenFromStack: Boolean = false,
        source: String? = null,
        animate: Boolean = false
    )

    abstract fun openWatchlist(animate: Boolean)

    abstract fun openUrl(url: String?, transition: Pair<View, ProgramTeaser>? = null)

    abstract fun openSettings(removePreviousScreenFromStack: Boolean)

    abstract fun openGrid(
        gridType: GridType,
        removePreviousScreenFromStack: Boolean = false,
        title: String = "",
        stats: Stats? = null, zone:ZoneTrackingData? = null
    )

    abstract fun openDeeplink(url: String?)
    /**
     * Receives each intent that startIntent launches with removePreviousScreenFromStack set.
     */
    abstract fun openWithIntent(
        intent: Intent,
        removePreviousScreenFromStack: Boolean = false)

    abstract fun openScreen(
        screenName: String? = null,
        subTrackingName: String? = null,
        alwaysCreateActivity: Boolean = false,
        clearTop: Boolean = false,
        removePreviousScreenFromStack: Boolean = false
    )

    abstract fun openMainMenu()

    companion object {
        // Calls openLogin on the given ActivityNavigator with CODE_UNKNOWN's code, passing retry
        // and fromGrid through.
        @JvmStatic
        fun navigateToErrorScreen(navigator: ActivityNavigator, retry: Boolean = false, fromGrid: Boolean = false) {
            navigator.openLogin(PlayerAPIErrorCode.CODE_UNKNOWN.code, retry, fromGrid)
        }
    }

    /**
     * The next startIntent call puts this in the intent as EXTRA_DEEPLINK_ONBOARDING_PAGE and
     * clears it, unless onboardingPending is also set.
     */
    var pendingOnboardingPage: OnboardingPage? = null
    /**
     * When true, the next startIntent call adds EXTRA_DEEPLINK_ONBOARDING and resets this to
     * false.
     */
    var onboardingPending: Boolean = false
}
