package tv.arte.plus7.presentation.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import tv.arte.plus7.api.emac.Stats
import tv.arte.plus7.api.player.PlayerAPIErrorCode
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.api.util.EmacKindUtils
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.base.grid.GridType
import tv.arte.plus7.presentation.onboarding.OnboardingPage
import tv.arte.plus7.util.userstatus.UserStatusManager
import tv.arte.plus7.viewmodel.Teaser
import tv.arte.plus7.viewmodel.TeaserLayoutType

abstract class Navigator(val activity: FragmentActivity) {

    interface NavigatorDependencies {
        val router: DeepLinkResolver
        val preferenceFactory: PreferenceFactory
        val userStatusManager: UserStatusManager
    }

    val router: DeepLinkResolver
    val userStatusManager: UserStatusManager
    var pendingOnboarding: Boolean = false
    var pendingOnboardingPage: OnboardingPage? = null

    init {
        val deps = mf.b_2.a(
            activity.applicationContext,
            NavigatorDependencies::class.java
        )
        router = deps.router
        // Resolved but not kept
        deps.preferenceFactory
        userStatusManager = deps.userStatusManager
    }

    fun openTeaser(teaser: Teaser, pair: Pair<View?, Teaser>?) {
        val kind = teaser.kindString
        // A stage teaser with a clip opens the clip directly, ahead of any deeplink or home link.
        if (teaser.layoutType == TeaserLayoutType.STAGE && teaser.clipId != null) {
            teaser.clipId?.let { openClip(it) }
        } else if (teaser.isHomeLink()) {
            openHome()
        } else if (!teaser.deeplink.isNullOrEmpty()) {
            router.resolve(teaser.deeplink!!) { navigateResult ->
                navigate(navigateResult, pair = pair)
            }
        } else if (EmacKindUtils.isExternal(kind)) {
            val url = teaser.url
            // An external teaser with a null or empty URL does nothing.
            if (!url.isNullOrEmpty()) {
                val processedUrl =
                    if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("arte")) {
                        "http://$url"
                    } else {
                        url
                    }
                router.resolve(processedUrl) { navigateResult ->
                    if (navigateResult.path !== NavigationPath.UNKNOWN_EXTERNAL && navigateResult.path !== NavigationPath.UNKNOWN) {
                        navigate(navigateResult, url = processedUrl)
                    } else {
                        // Unknown target: hand the URL to an external app
                        startIntent(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(processedUrl) })
                    }
                }
            }
        } else if (EmacKindUtils.isCollection(kind) || EmacKindUtils.isExternal(kind)) {
            if (EmacKindUtils.isCollection(kind)) {
                openCollection(teaser.programId)
            }
        } else {
            // Anything not matched above, including teasers without a deeplink, opens the program
            // detail screen.
            openProgramDetail(teaser.programId, pair)
        }
    }

    /**
     * Opens the default deeplink if the given route is blank,
     * returns true if route is blank
     */
    fun navigateIfBlank(route: String?): Boolean {
        // A whitespace-only route counts as blank and opens the default deeplink.
        if (route.isNullOrBlank()) {
            openDeeplink()
            return true
        }
        return false
    }

    open fun navigate(
        navigateResult: NavigationObject,
        url: String? = null,
        clearStack: Boolean = false,
        pair: Pair<View?, Teaser>? = null
    ) {
        val target = navigateResult.target
        val category = navigateResult.secondary
        val isInbox = navigateResult.section == "inbox"
        val extras = navigateResult.extras
        val deeplink = navigateResult.deeplink

        // Dispatch on the ordinal of the navigation path
        when (navigateResult.path.ordinal) {
            // The numbers are ordinals of NavigationPath, so reordering or inserting enum
            // constants silently changes which screen opens. Any ordinal not listed falls back to
            // the default deeplink.
            1 -> openDeeplink(deeplink, extras)
            4 -> showHomeScreen(false)
            6 -> openDeeplink(deeplink)
            7 -> openHome()
            8 -> if (!navigateIfBlank(target)) openCollection(target, navigateResult.lang, clearStack, category, isInbox)
            // Here target is non-null, because navigateIfBlank returns false only for a non-blank
            // route.
            10 -> if (!navigateIfBlank(target)) openPage(target!!, deeplink, clearStack, extras)
            13 -> openUrl(url)
            15 -> openGrid(GridType.MOST_VIEWED, clearStack)
            16 -> openGrid(GridType.NEWEST, clearStack)
            17 -> openGrid(GridType.LAST_CHANCE, clearStack)
            18 -> openGrid(GridType.AUDIO_DESCRIPTION, clearStack)
            19 -> showLiveTv()
            20 -> openAccount()
            23 -> openCategory(clearStack = true)
            // The player is shown only to authenticated users. Everyone else is sent to the
            // account screen.
            25 -> if (userStatusManager.isAuthenticated(false)) {
                openPlayer(clearStack)
            } else {
                openAccount()
            }
            27 -> openFavorites(clearStack)
            else -> openDeeplink()
        }
    }

    fun startActivity(activityClass: Class<out Activity>) {
        startIntent(Intent(activity, activityClass))
    }

    fun startActivityWithExtras(
        activityClass: Class<out Activity>,
        extras: Bundle?,
        forwardAllExtras: Boolean
    ) {
        val intent = Intent(activity, activityClass)
        // Null extras leave the intent unchanged.
        extras?.let { intent.putExtras(it) }
        startIntent(intent, forwardAllExtras)
    }

    fun startIntent(
        intent: Intent,
        forwardAllExtras: Boolean = false,
        pair: Pair<View?, Teaser>? = null,
        isTransitionAnimation: Boolean = false,
        newStack: Boolean = false
    ) {
        // Add onboarding extras if pending
        if (pendingOnboarding) {
            // Onboarding extras are consumed by the next intent only. The plain flag wins over the
            // page, so if both are set the page waits for a later intent.
            intent.putExtra("EXTRA_DEEPLINK_ONBOARDING", true)
            pendingOnboarding = false
        } else {
            val page = pendingOnboardingPage
            if (page != null) {
                intent.putExtra("EXTRA_DEEPLINK_ONBOARDING_PAGE", page)
                pendingOnboardingPage = null
            }
        }

        // Forwarded intents go through launchIntent, which ignores pair and isTransitionAnimation.
        if (forwardAllExtras) {
            launchIntent(intent, newStack)
        } else {
            if (isTransitionAnimation && pair != null) {
                val programId = pair.second.programId
                val imageView = pair.first
                var options: ActivityOptionsCompat? = null
                // A shared-element transition needs both the view and programId, which serves as
                // the transition name. Without either one, options stays null and the activity
                // starts without an animation.
                if (programId != null && imageView != null) {
                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, programId)
                }
                activity.startActivity(intent, options?.toBundle())
            } else {
                activity.startActivity(intent)
            }
        }
    }

    abstract fun launchIntent(intent: Intent, newStack: Boolean)

    abstract fun openUrl(url: String?)

    abstract fun openCollection(
        collectionType: String?,
        lang: RequestParamValues.Lang? = null,
        clearStack: Boolean = false,
        category: String? = null,
        isInbox: Boolean = false
    )

    abstract fun openFavorites(clearStack: Boolean)

    abstract fun openProgramDetail(programId: String?, pair: Pair<*, *>? = null)

    abstract fun openPage(target: String, deeplink: String?, clearStack: Boolean, extras: NavigationExtras?)

    abstract fun openGrid(gridType: GridType, clearStack: Boolean = false, title: String? = "", stats: Stats? = null)

    abstract fun openDeeplink(deepLink: String? = null, extras: NavigationExtras? = null)

    abstract fun openHome()

    abstract fun openSearch(query: String? = PlayerAPIErrorCode.CODE_UNKNOWN.code, clearStack: Boolean = false, fromMenu: Boolean = false)

    abstract fun openAccount()

    abstract fun openClip(clipId: String)

    abstract fun openPlayer(clearStack: Boolean)

    abstract fun openCategory(category: String? = null, subCategory: String? = null, isSecondaryNav: Boolean = false, clearStack: Boolean = false)

    abstract fun showLiveTv()

    abstract fun showHomeScreen(clearStack: Boolean)
}
