/*
 * Turns navigation requests into started screens. Each open method builds an Intent or a dialog
 * fragment and picks the tablet or portrait activity class from a cached resource flag. It then
 * hands the result to startIntent or startActivityWithExtras from Navigator. navigateTo is the
 * central dispatcher: it maps a NavigationObject's path to one of these open methods and falls
 * back to the base class for paths it does not list. Deep links that need a back stack go through
 * openWithIntent, which builds home, optionally the message center, then the target as one task.
 * Several routes check the session store first and open another screen when the refresh is
 * refused.
 */
package app.navigation

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.image.ImageUrlBuilder
import app.onboarding.OnboardingFragment
import app.preview.PreviewData
import app.program.ProgramTeaser
import tracking.ZoneTrackingData
import tv.arte.plus7.R
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.core.ui.grid.ModernGridType
import tv.arte.plus7.core.ui.navigation.NavigationPath
import tv.arte.plus7.core.ui.navigation.Navigator
import tv.arte.plus7.core.ui.onboarding.OnboardingPage
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.mobile.presentation.arteclub.MyArteGridActivity
import tv.arte.plus7.mobile.presentation.arteclub.MyArteGridActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.age.AgeVerificationDialogFragment
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosActivity
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginActivity
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.AirshipMessageCenterActivity
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.AirshipMessageCenterActivityPortraitMobile
import tv.arte.plus7.mobile.presentation.arteclub.offline.OfflineVideosActivity
import tv.arte.plus7.mobile.presentation.arteclub.offline.OfflineVideosActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileActivity
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginActivity
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginActivityPortrait
import tv.arte.plus7.mobile.presentation.base.grid.GridActivity
import tv.arte.plus7.mobile.presentation.base.grid.GridActivityPortrait
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailActivity
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailActivityPortrait
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresActivity
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresActivityPortrait
import tv.arte.plus7.mobile.presentation.concertguide.ConcertGuideActivity
import tv.arte.plus7.mobile.presentation.concertguide.ConcertGuideActivityPortrait
import tv.arte.plus7.mobile.presentation.home.CategoryActivity
import tv.arte.plus7.mobile.presentation.home.CategoryActivityPortrait
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.home.HomeActivityPortraitMobile
import tv.arte.plus7.mobile.presentation.onboarding.OnboardingType
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity
import tv.arte.plus7.mobile.presentation.preferences.SettingsActivity
import tv.arte.plus7.mobile.presentation.preferences.SettingsActivityPortrait
import tv.arte.plus7.mobile.presentation.search.SearchActivity
import tv.arte.plus7.mobile.presentation.search.SearchActivityPortrait
import tv.arte.plus7.mobile.presentation.shorts.ShortsActivity
import tv.arte.plus7.mobile.presentation.shorts.ShortsActivityPortrait
import tv.arte.plus7.mobile.presentation.shorts.ShortsSource
import tv.arte.plus7.mobile.presentation.webview.ArteWebViewActivity
import app.navigation.model.NavigationObject

/**
 * Abstract, so a concrete subclass supplies whatever Navigator members remain abstract. The
 * methods use the activity property inherited from Navigator, and the companion helpers reach it
 * through the navigator passed to them.
 */
abstract class ActivityNavigator(activity: FragmentActivity) : Navigator(activity) {

    /**
     * The resource is read on the first isTablet call and cached afterwards. Every later
     * tablet-or-portrait choice in this class reuses that first answer.
     */
    private val tabletLayout = lazy { activity.resources.getBoolean(R.bool.is_tablet_layout) }

    fun isTablet() = tabletLayout.value

    /**
     * Shows the error screen for an error without a known cause.
     */
    fun reportUnknownError(finishCurrent: Boolean = false, fromPlayer: Boolean = false) {
        // Delegates to the static Navigator helper, passing this navigator together with both
        // flags unchanged.
        Navigator.navigateToErrorScreen(this, finishCurrent, fromPlayer)
    }

    fun showAgeVerification() {
        // The fixed tag identifies the dialog in the activity's fragment manager.
        AgeVerificationDialogFragment().show(activity.supportFragmentManager, "AgeVerificationFragmentTag")
    }

    /**
     * Both extras are put even when zoneTrackingData is null, and z is forwarded to startIntent
     * unchanged.
     */
    fun openMyArteGrid(arteGridMyItem: ModernGridType, zoneTrackingData: ZoneTrackingData?, z: Boolean) {
        Intent(activity, if (isTablet()) MyArteGridActivity::class.java else MyArteGridActivityPortrait::class.java).apply {
            putExtra("myArteGridActivityType", arteGridMyItem)
            putExtra("EXTRA_ZONE_TRACKING_DATA", zoneTrackingData)
        }.also {
            startIntent(it, z)
        }
    }

    /**
     * params may be null. The concert routes in navigateTo call this with "MOST_VIEWED" or
     * "MOST_RECENT" and the link's query.
     */
    fun openConcertGenres(listType: String, params: String?, z: Boolean) {
        Intent(activity, if (isTablet()) ConcertGenresActivity::class.java else ConcertGenresActivityPortrait::class.java).apply {
            putExtra("EXTRA_LIST_TYPE", listType)
            putExtra("EXTRA_PARAMS", params)
        }.also { startIntent(it, z) }
    }

    /**
     * Always uses PlayerActivity, unlike most screens here, which choose between a tablet and a
     * portrait class. The start-download flag is true on every call.
     */
    fun openPlayerForDownload(programId: String) {
        Intent(activity, PlayerActivity::class.java).apply {
            putExtra("EXTRA_PROGRAM_ID", programId)
            putExtra("EXTRA_START_DOWNLOAD", true)
        }.also {
            startIntent(it)
        }
    }

    /**
     * The program id extra is added only when non-null, so the player may receive just the CLIP
     * type and the position.
     */
    fun openClip(position: Int, programId: String?) {
        Intent(activity, PlayerActivity::class.java).apply {
            programId?.let {
                putExtra("EXTRA_PROGRAM_ID", it)
            }
            putExtra("EXTRA_PLAYER_TYPE", PlayerType.CLIP)
            putExtra("EXTRA_POSITION", position)
        }.also {
            startIntent(it)
        }
    }

    /**
     * No player type extra is set unless isTrailer is true. PLAYER_AUTO and TRAILER deep links
     * both arrive here from navigateTo.
     */
    fun openFullscreenPlayer(programId: String?, isTrailer: Boolean) {
        Intent(activity, PlayerActivity::class.java).apply {
            programId?.let {
                putExtra("EXTRA_PROGRAM_ID", it)
            }
            putExtra("EXTRA_IS_FULLSCREEN", true)
            if (isTrailer) {
                putExtra("EXTRA_PLAYER_TYPE", PlayerType.TRAILER)
            }
        }.also {
            startIntent(it)
        }
    }

    /**
     * Calls the three-argument startActivityWithExtras from Navigator, with the class first and
     * false as the last argument, not the bundle-first overload defined below.
     */
    fun openLogin(ageErrorCode: String, ageValid: Boolean, isAccessibleFromPlayer: Boolean) {
        startActivityWithExtras(
            if (isTablet()) LoginActivity::class.java else LoginActivityPortrait::class.java,
            bundleOf(
                "LOGIN_VERIFY_AGE_KEY" to ageValid,
                "LOGIN_AGE_ERROR_CODE" to ageErrorCode,
                "OPENED_FROM_PLAYER" to isAccessibleFromPlayer
            ),
            false
        )
    }

    /**
     * A given page yields a single-page dialog that can be cancelled; null yields the standard
     * flow, which cannot be cancelled. Example: openOnboarding(null) stores ON_BOARDING_STANDARD
     * and a null page in the arguments.
     */
    fun openOnboarding(onboardingPage: OnboardingPage?) {
        val arguments = Bundle()
        arguments.putSerializable("EXTRA_ONBOARDING_FRAGMENT_TYPE", if (onboardingPage != null) OnboardingType.ON_BOARDING_SINGLE else OnboardingType.ON_BOARDING_STANDARD)
        arguments.putSerializable("EXTRA_ONBOARDING_FRAGMENT_PAGE", onboardingPage)
        val onboardingFragment = OnboardingFragment().apply {
            this.arguments = arguments
        }
        onboardingFragment.isCancelable = onboardingPage != null
        onboardingFragment.show(activity.supportFragmentManager, "OnBoardingFragmentTag")
    }

    fun openShorts(shortPlayerContext: ShortsSource?, stackedInstanceWithBackNav: Boolean, withDeepink: Boolean) {
        Intent(activity, if (isTablet()) ShortsActivity::class.java else ShortsActivityPortrait::class.java).apply {
            // The no-animation flag is set on every path, including the stacked one, where this
            // intent is the last entry of the task stack.
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            putExtra("SHORTS_PLAYER_CONTEXT", shortPlayerContext)
            putExtra("STACKED_INSTANCE_WITH_BACK_NAVIGATION", stackedInstanceWithBackNav)
        }.also {
            // Deeplink wins over stacking. When withDeepink is true the intent starts directly,
            // even if stacking was requested. Otherwise a stacked instance is placed on a home
            // back stack via openWithIntent, always with the message center in between. Plain opens
            // skip the transition animation.
            when {
                withDeepink -> startIntent(it)
                stackedInstanceWithBackNav -> openWithIntent(it, true)
                else -> startActivityWithoutAnimation(it)
            }
        }
    }

    /**
     * Stores the link's onboarding page in pendingOnboardingPage before dispatching, then routes
     * by path. z and the inbox flag are threaded into the start calls, and any path not listed
     * goes to Navigator.navigateTo.
     */
    override fun navigateTo(
        navigationObject: NavigationObject,
        s: String?,
        z: Boolean,
        extras: Pair<View, ProgramTeaser>?
    ) {
        // Only an exact "inbox" back query counts. It later decides whether detail and collection
        // screens get the inbox flag and whether shorts are stacked.
        val fromInbox = navigationObject.deepLinkBackQuery == "inbox"
        pendingOnboardingPage = navigationObject.onboardingPage

        when (navigationObject.navigationPath) {
            NavigationPath.PLAYER, NavigationPath.DETAILS -> {
                // The detail intent is built only when openHomeIfBlank returns false. With a
                // shared-element pair, openUrl is used instead; it carries an image URL but drops
                // the language and source extras.
                if (!openHomeIfBlank(navigationObject.deepLinkId)) {
                    if (extras != null) {
                        openUrl(programId = navigationObject.deepLinkId, extras = extras)
                    } else {
                        Intent(activity, PlayerActivity::class.java).apply {
                            navigationObject.deepLinkId?.let { putExtra("EXTRA_PROGRAM_ID", it) }
                            navigationObject.deepLinkLanguage?.let {
                                putExtra("EXTRA_DEEPLINK_LANGUAGE", it.requestParam)
                            }
                            putExtra("EXTRA_PLAYER_TYPE", PlayerType.DETAILS)
                            navigationObject.deepLinkSource?.let {
                                putExtra("EXTRA_DEEPLINK_SOURCE", it)
                            }
                        }.also {
                            // No shared-element pair is passed here, unlike in openUrl, and
                            // fromInbox goes in the last position.
                            startIntent(it, z, null, false, fromInbox)
                        }
                    }
                }
            }

            NavigationPath.PLAYER_AUTO, NavigationPath.TRAILER -> {
                if (!openHomeIfBlank(navigationObject.deepLinkId)) {
                    openFullscreenPlayer(
                        navigationObject.deepLinkId,
                        navigationObject.isTrailer
                    )
                }
            }

            NavigationPath.COLLECTION -> {
                if (!openHomeIfBlank(navigationObject.deepLinkId)) {
                    openCatalog(navigationObject.deepLinkId!!, navigationObject.deepLinkLanguage, z, navigationObject.deepLinkSource, fromInbox)
                }
            }

            NavigationPath.CATEGORY -> {
                if (!openHomeIfBlank(navigationObject.deepLinkId)) {
                    openCategory(navigationObject.deepLinkId!!, navigationObject.deepLinkDate, z, navigationObject.deepLinkPreview)
                }
            }

            // Only the grid type and z are passed. The remaining openGrid parameters take the
            // defaults of the overridden declaration.
            NavigationPath.MAGAZINES -> openGrid(GridType.ONLY_MAGAZINES, z)

            NavigationPath.DOWNLOADS -> startIntent(Intent(activity, if (isTablet()) OfflineVideosActivity::class.java else OfflineVideosActivityPortrait::class.java), z)

            NavigationPath.FAVORITES,
            NavigationPath.GRID_FAVORITES -> {
                val navigationData = navigationObject.zoneTrackingData
                // A true result from tryRefresh(true) opens the favourites grid. Otherwise
                // openSearch runs, which here starts the MyVideos screen without animation.
                if (sessionStore.tryRefresh(true)) {
                    openMyArteGrid(ModernGridType.SSO_FAVOURITES, navigationData, z)
                } else {
                    openSearch()
                }
            }

            NavigationPath.SHORTS_BOOKMARKS -> {
                // Same session check and fallback as favourites, with the shorts grid type.
                if (sessionStore.tryRefresh(true)) {
                    openMyArteGrid(ModernGridType.SSO_SHORTS, navigationObject.zoneTrackingData, z)
                } else {
                    openSearch()
                }
            }

            NavigationPath.HISTORY,
            NavigationPath.GRID_HISTORY -> {
                // Same session check and fallback as favourites, with the last-viewed grid type.
                if (sessionStore.tryRefresh(true)) {
                    openMyArteGrid(ModernGridType.SSO_LASTVIEWED, navigationObject.zoneTrackingData, z)
                } else {
                    openSearch()
                }
            }

            NavigationPath.TVLOGIN -> {
                // Unlike the grid routes, the session is checked with false, and a refused refresh
                // shows the unknown-error screen instead of another screen.
                if (sessionStore.tryRefresh(false)) {
                    startActivity(if (isTablet()) TvLoginActivity::class.java else TvLoginActivityPortrait::class.java)
                } else {
                    reportUnknownError()
                }
            }

            NavigationPath.PERSONALZONE -> {
                val navigationData = navigationObject.zoneTrackingData
                // Same session check and fallback as favourites, with the personal-zone grid type.
                if (sessionStore.tryRefresh(true)) {
                    openMyArteGrid(ModernGridType.SSO_PERSONALZONE, navigationData, z)
                } else {
                    openSearch()
                }
            }

            NavigationPath.SHORTS_COLLECTION -> {
                val collectionId = navigationObject.deepLinkId
                // A missing id is only logged to the crash handler and nothing opens. Otherwise
                // openShorts gets the deep-link flag, which in openShorts means an immediate
                // startIntent.
                if (collectionId != null) {
                    val deepLinkId = ShortsSource.PlaylistSource.CollectionSource(collectionId, null)
                    openShorts(deepLinkId, true, true)
                } else {
                    CrashHandler.log(Exception("ARTE Shorts Collection deeplink id is null!"))
                }
            }

            NavigationPath.SHORTS -> {
                // With z set or no id, openShortsSimple passes fromInbox as the stacking flag.
                // Example: an inbox link without an id builds home, message center and shorts
                // through openWithIntent, while a non-inbox one starts without animation. An id
                // with z false starts directly as a deep link.
                if (z || navigationObject.deepLinkId == null) {
                    openShortsSimple(this, ShortsSource.MainFeedSource(navigationObject.deepLinkId), fromInbox)
                } else {
                    openShorts(ShortsSource.MainFeedSource(navigationObject.deepLinkId), true, true)
                }
            }

            NavigationPath.ARTE_CONCERT_POPULAR -> openConcertGenres("MOST_VIEWED", navigationObject.deepLinkQuery,  z)

            NavigationPath.ARTE_CONCERT_RECENT -> openConcertGenres("MOST_RECENT", navigationObject.deepLinkQuery, z)

            // The classic and modern concert pages reuse openCategory with a fixed page code
            // instead of the link id.
            NavigationPath.ARTE_CONCERT_CLASSIC -> openCategory("ARTE_CONCERT_CLASSIC", navigationObject.deepLinkDate, z, navigationObject.deepLinkPreview)

            NavigationPath.ARTE_CONCERT_MODERN -> openCategory("ARTE_CONCERT_MODERN", navigationObject.deepLinkDate, z, navigationObject.deepLinkPreview)

            NavigationPath.ARTE_CONCERT -> {
                // Built by hand like openCategory, but the date is always null and the last
                // argument is fixed to false, so the caller's z is not used here.
                val categoryActivityClass = if (isTablet()) CategoryActivity::class.java else CategoryActivityPortrait::class.java
                val bundle = Bundle()
                bundle.putString("PAGE_CODE_EXTRA", "ARTE_CONCERT")
                bundle.putString("DEEPLINK_DATE_EXTRA", null)
                bundle.putParcelable("DEEPLINK_PREVIEW_EXTRA", navigationObject.deepLinkPreview)
                bundle.putSerializable("FRAGMENT_REQUESTED_EXTRA", null)
                startActivityWithExtras(categoryActivityClass, bundle, false)
            }

            else -> super.navigateTo(navigationObject, s, z, extras)

        }
    }

    /**
     * Launch order is home, then the optional message center, then intent, all started together by
     * startActivities. Pressing back therefore walks from the target towards home.
     */
    override fun openWithIntent(intent: Intent, withInbox: Boolean) {
        val homeActivityClass = if (isTablet()) HomeActivityMobile::class.java else HomeActivityPortraitMobile::class.java
        Intent(activity, homeActivityClass).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            putExtras(Bundle().apply {
                putString("PAGE_CODE_EXTRA", "HOME")
                putString("DEEPLINK_DATE_EXTRA", null)
                putParcelable("DEEPLINK_PREVIEW_EXTRA", null)
                putSerializable("FRAGMENT_REQUESTED_EXTRA", null)
            })
        }.also {
            // The home intent asks for the HOME page with null date, preview and fragment extras,
            // under the same keys that openCategory fills.
            val afterBack = TaskStackBuilder.create(activity).addNextIntent(it)

            // Puts the message center between home and the target screen
            if (withInbox) {
                val inboxActivityClass = if (isTablet()) AirshipMessageCenterActivity::class.java else AirshipMessageCenterActivityPortraitMobile::class.java
                Intent(activity, inboxActivityClass).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    putExtra("RETURN_FROM_DEEPLINK_KEY", true)
                }.also(afterBack::addNextIntent)
            }
            afterBack.addNextIntent(intent)
            afterBack.startActivities()
        }
    }

    /**
     * A null link is ignored. Otherwise the link opens in the web-view activity under the key
     * defined in the companion.
     */
    override fun openDeeplink(link: String?) {
        if (link != null) {
            Intent(activity, ArteWebViewActivity::class.java).apply {
                putExtra(ARTE_WEBVIEW_ACTIVITY_URL_EXTRA, link)
            }.also(::startIntent)
        }
    }

    /**
     * A null programId starts nothing. The language extra is added only when forceLanguage is set,
     * and isInbox reaches startIntent in the same position that navigateTo uses for fromInbox.
     */
    override fun openCatalog(programId: String?, forceLanguage: RequestParamValues.Lang?, z: Boolean, source: String?, isInbox: Boolean) {
        if (programId != null) {
            Intent(activity, if (isTablet()) CollectionDetailActivity::class.java else CollectionDetailActivityPortrait::class.java).apply {
                forceLanguage?.let {
                    putExtra("EXTRA_DEEPLINK_LANGUAGE", forceLanguage.requestParam)
                }
                putExtra("EXTRA_COLLECTION_ID", programId)
                source?.let {
                    putExtra("EXTRA_DEEPLINK_SOURCE", it)
                }
            }.also {
                startIntent(it, z, null, false, isInbox)
            }
        }
    }

    /**
     * fromDeeplink becomes the third argument of Navigator's startActivityWithExtras, with no
     * extras bundle.
     */
    override fun openWatchlist(fromDeeplink: Boolean) =
        startActivityWithExtras(if (isTablet()) ConcertGuideActivity::class.java else ConcertGuideActivityPortrait::class.java, null, fromDeeplink)

    override fun openUrl(programId: String?, extras: Pair<View, ProgramTeaser>?) {
        // When a pair is given, the teaser's image URL is rebuilt in landscape format and passed
        // to the player as an extra.
        val imageUrl = ImageUrlBuilder.build(EmacModelEnums.ImageFormat.LANDSCAPE, 0, extras?.second?.imageUrl ?: "", false)

        Intent(activity, PlayerActivity::class.java).apply {
            programId?.let {
                putExtra("EXTRA_PROGRAM_ID", it)
            }
            putExtra("EXTRA_PLAYER_TYPE", PlayerType.DETAILS)
            putExtra("EXTRA_IMAGE_URL", imageUrl)
        }.also {
            // The first argument is fixed to false and the inbox position is false. The
            // shared-element pair and the result of isPortraitWithoutPlayer go to startIntent in
            // between.
            startIntent(it, false, extras, isPortraitWithoutPlayer(activity), false)
        }
    }

    /**
     * Shared by CATEGORY and the two fixed concert category paths in navigateTo. s becomes the
     * deep-link date and z is passed straight through.
     */
    override fun openCategory(emacPageCode: String, s: String?, z: Boolean, trackingData: PreviewData?) =
        startActivityWithExtras(
            if (isTablet()) CategoryActivity::class.java else CategoryActivityPortrait::class.java,
            Bundle().apply {
                putString("PAGE_CODE_EXTRA", emacPageCode)
                putString("DEEPLINK_DATE_EXTRA", s)
                putParcelable("DEEPLINK_PREVIEW_EXTRA", trackingData)
                putSerializable("FRAGMENT_REQUESTED_EXTRA", null)
            },
            z
        )

    override fun openGrid(
        gridType: GridType,
        z: Boolean,
        firstPageUrl: String,
        stats: Stats?,
        zoneTrackingData: ZoneTrackingData?
    ) {
        // Null when stats or its server-side tracking is null; otherwise the tracking travels as a
        // pretty-printed string extra.
        val trackingStats = stats?.serverSideTracking?.toPrettyString()
        Intent(activity, if (isTablet()) GridActivity::class.java else GridActivityPortrait::class.java).apply {
            putExtra("gridElementType", gridType)
            putExtra("gridElementFirstPageUrl", firstPageUrl)
            putExtra("EXTRA_GRID_ACTIVITY_TRACKING_STATS_JSON", trackingStats)
            putExtra("EXTRA_GRID_ACTIVITY_TRACKING_DATA", zoneTrackingData)
        }.also {
            startIntent(it, z)
        }
    }

    override fun openMainMenu() {
        // The main menu and openSearch both start without animation but target different screens:
        // search here, MyVideos in openSearch.
        val intent = Intent(activity, if (isTablet()) SearchActivity::class.java else SearchActivityPortrait::class.java)
        startActivityWithoutAnimation(intent)
    }

    override fun openScreen(
        type: String?,
        language: String?,
        isProgram: Boolean,
        addToStack: Boolean,
        openLanguage: Boolean
    ) {
        Intent(activity, if (isTablet()) SettingsActivity::class.java else SettingsActivityPortrait::class.java).apply {
            putExtra("EXTRA_SETTINGS_OPEN_LANGUAGE", openLanguage)
            // The deep-link extras need both type and language. With only one of them present,
            // none of the three extras are added.
            if (type != null && language != null) {
                putExtra("EXTRA_SETTINGS_DEEPLINK_ID", type)
                putExtra("EXTRA_SETTINGS_DEEPLINK_LANGUAGE", language)
                putExtra("EXTRA_SETTINGS_DEEPLINK_IS_PROGRAM", isProgram)
            }
        }.also {
            // A settings deep link uses startIntent's default second argument and ignores
            // addToStack. Only plain opens pass addToStack.
            when {
                type != null && language != null -> startIntent(it)
                else -> startIntent(it, addToStack)
            }
        }
    }

    override fun openSearch() {
        val activityClass = if (isTablet()) MyVideosActivity::class.java else MyVideosActivityPortrait::class.java
        startActivityWithoutAnimation(Intent(activity, activityClass))
    }

    /**
     * Delegates to the companion helper, which starts the player with the TRAILER type.
     */
    override fun openStage(videoId: String) = openTrailer(this, videoId)

    override fun openAccount(z: Boolean) {
        Intent(activity, if (isTablet()) ProfileActivity::class.java else ProfileActivityPortrait::class.java).also {
            startIntent(it, z)
        }
    }

    /**
     * Sets the no-animation flag on the new intent and also clears the pending transition on the
     * current activity, so neither side of the switch animates.
     */
    fun startActivityWithoutAnimation(intent: Intent) {
        startIntent(intent.apply { addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) })
        activity.overridePendingTransition(0, 0)
    }

    /**
     * A bundle-first overload, distinct from the class-first startActivityWithExtras used
     * elsewhere in this file. Like startActivityWithoutAnimation, it always suppresses the
     * transition.
     */
    fun startActivityWithExtras(bundle: Bundle, activityClass: Class<*>): Unit =
        startIntent(Intent(activity, activityClass).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            putExtras(bundle)
        }).also {
            activity.overridePendingTransition(0, 0)
        }

    companion object {
        /**
         * The third argument to openShorts is always false, so the deep-link branch is skipped. z
         * alone then decides between a stacked start and an unanimated one.
         */
        fun openShortsSimple(c: ActivityNavigator, shortsSource: ShortsSource?, z: Boolean) {
            c.openShorts(shortsSource, z, false)
        }

        // Portrait orientation outside the player, on Android 10 and newer
        fun isPortraitWithoutPlayer(activity: Activity): Boolean =
            activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
                activity !is PlayerActivity &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        /**
         * Unlike openClip, the position extra is fixed to -1 and the type is TRAILER. The program
         * id is again optional.
         */
        fun openTrailer(c: ActivityNavigator, programId: String?) {
            Intent(c.activity, PlayerActivity::class.java).apply {
                programId?.let {
                    putExtra("EXTRA_PROGRAM_ID", it)
                }
                putExtra("EXTRA_PLAYER_TYPE", PlayerType.TRAILER)
                putExtra("EXTRA_POSITION", -1)
            }.also {
                c.startIntent(it)
            }
        }

        private const val ARTE_WEBVIEW_ACTIVITY_URL_EXTRA = "EXTRA_WEB_ACTIVITY_URL"
    }
}
