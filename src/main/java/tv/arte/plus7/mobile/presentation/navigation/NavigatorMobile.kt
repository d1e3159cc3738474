/*
 * Routes navigation requests on phones and tablets to concrete activities, dialogs and back
 * stacks. It picks between tablet and portrait variants of each screen, and turns resolved
 * navigation objects and teasers into intents for the player and other screens. The tablet check
 * reads a layout resource once and caches the answer. Every `*ActivityClass` lambda consults that
 * cached flag each time it is invoked. Deeplink results come back through `deeplinkResolver`
 * callbacks. The central `navigate` dispatches on the ordinal of `NavigationPath` and falls back
 * to the base `Navigator` for any ordinal it does not list.
 */
package tv.arte.plus7.mobile.presentation.navigation

import android.app.TaskStackBuilder
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import preview.DeeplinkPreview

import teaser.TeaserInterface

import app.tracking.TrackingData

import tv.arte.plus7.R
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.util.EmacKindUtils
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.core.ui.grid.ModernGridType
import app.navigation.model.NavigationObject
import tv.arte.plus7.core.ui.navigation.NavigationPath
import tv.arte.plus7.core.ui.navigation.Navigator
import tv.arte.plus7.core.ui.onboarding.OnboardingPage
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.core.ui.util.ImageUtils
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
import tv.arte.plus7.mobile.presentation.onboarding.OnboardingDialogFragment
import tv.arte.plus7.mobile.presentation.onboarding.OnboardingType
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity
import tv.arte.plus7.mobile.presentation.preferences.SettingsActivity
import tv.arte.plus7.mobile.presentation.preferences.SettingsActivityPortrait
import tv.arte.plus7.mobile.presentation.search.SearchActivity
import tv.arte.plus7.mobile.presentation.search.SearchActivityPortrait
import tv.arte.plus7.mobile.presentation.shorts.ShortsActivity
import tv.arte.plus7.mobile.presentation.shorts.ShortsActivityPortrait
import tv.arte.plus7.mobile.presentation.webview.ArteWebViewActivity

/**
 * Extends the base `Navigator` with mobile-specific screen selection. Helpers such as
 * `startIntent`, `startActivity`, `openDetails`, `authManager` and `deeplinkResolver` come from
 * the superclass, and this class only chooses which intents and extras to feed them.
 */
abstract class NavigatorMobile(activity: FragmentActivity) : Navigator(activity) {

    /**
     * Reads `R.bool.is_tablet_layout` on first access and keeps that value for the life of this
     * navigator. A configuration change after the first read does not change which activity
     * variants are chosen.
     */
    val isTabletLazy: Lazy<Boolean> = lazy {
        activity.resources.getBoolean(R.bool.is_tablet_layout)
    }

    /**
     * Every `*ActivityClass` lambda below calls this. When it returns true the lambda yields the
     * tablet class, otherwise the `*Portrait` class.
     */
    fun isTablet(): Boolean = isTabletLazy.value

    /**
     * Suppresses the animation in two places: the flag on the intent and the zero transition
     * override after launch. Callers therefore get an instant switch between screens.
     */
    fun startWithoutTransition(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startIntent(intent)
        // Runs after `startIntent` so that it applies to the transition that call just started.
        activity.overridePendingTransition(0, 0)
    }

    /**
     * Does the same as `startWithoutTransition` but first builds the intent from a class and
     * copies all of `extras` into it.
     */
    fun startActivityWithExtras(extras: Bundle, clazz: Class<*>) {
        with(activity) {
            val intent = Intent(this, clazz)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtras(extras)
            startIntent(intent)
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Starts several activities as one synthetic back stack, built bottom to top: the home screen,
     * then the message-center screen (only when `fromDeeplink` is true), then `intent` on top. The
     * caller's `intent` is what the user sees. Pressing back from it walks down the stack in that
     * order, for example shorts, then message center, then home.
     */
    override fun openHome(intent: Intent, fromDeeplink: Boolean) {
        with(activity) {
            val requestedActivityIntent = Intent(this, homeActivityClass.invoke()).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            val extras = Bundle()

            with(extras) {
                // Pins home to the fixed page code "HOME". The date, preview and fragment extras
                // are set to explicit nulls, the same keys `openCategory` fills with real values.
                putString("PAGE_CODE_EXTRA", "HOME")
                putString("DEEPLINK_DATE_EXTRA", null)
                putParcelable("DEEPLINK_PREVIEW_EXTRA", null)
                putSerializable("FRAGMENT_REQUESTED_EXTRA", null)
            }

            requestedActivityIntent.putExtras(extras)

            // The intent order added to this builder is the back-stack order. The first intent
            // added ends up at the bottom.
            val taskStackBuilder = TaskStackBuilder.create(this)
            taskStackBuilder.addNextIntent(requestedActivityIntent)

            if (fromDeeplink) {
                val messageCenterIntent =
                    Intent(this, airshipMessageCenterActivityClass.invoke()).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        // Marks the message-center screen as reached from a deeplink so that it
                        // can tell this case apart from a normal launch.
                        putExtra("RETURN_FROM_DEEPLINK_KEY", true)
                    }
                taskStackBuilder.addNextIntent(messageCenterIntent)
            }
            taskStackBuilder.addNextIntent(intent)
            // Starts every intent added to the builder in a single call.
            taskStackBuilder.startActivities()
        }
    }

    /**
     * Each of these lambdas is re-evaluated on every `invoke()`. Only the tablet flag behind them
     * is cached, not the class they return.
     */
    private val myArteGridActivityClass = {
        if (isTablet()) MyArteGridActivity::class.java else MyArteGridActivityPortrait::class.java
    }
    private val concertGenresActivityClass = {
        if (isTablet()) ConcertGenresActivity::class.java else ConcertGenresActivityPortrait::class.java
    }
    private val collectionDetailActivityClass = {
        if (isTablet()) CollectionDetailActivity::class.java else CollectionDetailActivityPortrait::class.java
    }
    private val concertGuideActivityClass = {
        if (isTablet()) ConcertGuideActivity::class.java else ConcertGuideActivityPortrait::class.java
    }
    private val categoryActivityClass = {
        if (isTablet()) CategoryActivity::class.java else CategoryActivityPortrait::class.java
    }
    private val gridActivityClass = {
        if (isTablet()) GridActivity::class.java else GridActivityPortrait::class.java
    }
    private val loginActivityClass = {
        if (isTablet()) LoginActivity::class.java else LoginActivityPortrait::class.java
    }
    private val settingsActivityClass = {
        if (isTablet()) SettingsActivity::class.java else SettingsActivityPortrait::class.java
    }
    private val searchActivityClass = {
        if (isTablet()) SearchActivity::class.java else SearchActivityPortrait::class.java
    }
    private val tvLoginActivityClass = {
        if (isTablet()) TvLoginActivity::class.java else TvLoginActivityPortrait::class.java
    }
    private val myVideosActivityClass = {
        if (isTablet()) MyVideosActivity::class.java else MyVideosActivityPortrait::class.java
    }
    private val offlineVideosActivityClass = {
        if (isTablet()) OfflineVideosActivity::class.java else OfflineVideosActivityPortrait::class.java
    }
    private val airshipMessageCenterActivityClass = {
        if (isTablet()) AirshipMessageCenterActivity::class.java else AirshipMessageCenterActivityPortraitMobile::class.java
    }
    private val profileActivityClass = {
        if (isTablet()) ProfileActivity::class.java else ProfileActivityPortrait::class.java
    }
    private val shortsActivityClass = {
        if (isTablet()) ShortsActivity::class.java else ShortsActivityPortrait::class.java
    }

    /**
     * Used by `openHome` to choose the screen at the bottom of the synthesized back stack.
     */
    private val homeActivityClass = {
        if (isTablet()) HomeActivityMobile::class.java else HomeActivityPortraitMobile::class.java
    }

    /**
     * Does nothing when `id` is null. The language and tracker extras are added only when those
     * values are present, so the receiving screen must allow them to be missing.
     */
    override fun openCollectionDetail(
        id: String?, lang: RequestParamValues.Lang?,
        fromDeeplink: Boolean, tracker: String?, fromInbox: Boolean,
    ) {
        id?.let {
            with(Intent(activity, collectionDetailActivityClass.invoke())) {
                lang?.let { putExtra("EXTRA_DEEPLINK_LANGUAGE", it.requestParam) }
                putExtra("EXTRA_COLLECTION_ID", id)
                tracker?.let { putExtra("EXTRA_DEEPLINK_SOURCE", it) }
                startIntent(
                    this,
                    fromDeeplink = fromDeeplink,
                    fromInbox = fromInbox
                )
            }
        }
    }

    /**
     * Passes no extras. Only the `fromDeeplink` flag is forwarded.
     */
    override fun openConcertGuide(fromDeeplink: Boolean) {
        startActivity(concertGuideActivityClass.invoke(), null, fromDeeplink)
    }

    /**
     * Opens the player in detail mode. The image URL is built from the teaser in `transitionData`,
     * or from an empty string when no transition data is given, so an image URL extra is always
     * set.
     */
    override fun openPlayer(id: String?, transitionData: Pair<out View, out TeaserInterface>?) {
        with(Intent(activity, PlayerActivity::class.java)) {
            id?.let { putExtra("EXTRA_PROGRAM_ID", it) }
            putExtra("EXTRA_PLAYER_TYPE", PlayerType.DETAILS)
            val image = transitionData?.second?.imageUrl ?: ""

            putExtra(
                "EXTRA_IMAGE_URL",
                ImageUtils.buildImageUrl(EmacModelEnums.ImageFormat.LANDSCAPE, 0, image, false)
            )

            // Passes the transition pair and the portrait check along. `isPortrait()` is false
            // inside `PlayerActivity` and below API 29, even in portrait orientation.
            startIntent(
                this,
                transitionData = transitionData,
                portrait = activity.isPortrait()
            )
        }
    }

    /**
     * Opens the player for `programId` with the start-download flag set. The download itself is
     * left to `PlayerActivity`.
     */
    fun startDownload(programId: String) {
        with(activity) {
            val intent = Intent(this, PlayerActivity::class.java)
            intent.putExtra("EXTRA_PROGRAM_ID", programId)
            intent.putExtra("EXTRA_START_DOWNLOAD", true)
            startIntent(intent)
        }
    }

    /**
     * Starts the detail player at position 0. When the teaser carries a non-empty deeplink, the
     * player intent is built only inside the resolver callback, using the resolved id, language
     * and source. Without a deeplink, the teaser's own `programId` is used. For collection and
     * external kinds nothing is launched at all.
     */
    fun toDetailPlayFromStart(teaser: TeaserInterface) {
        if (!teaser.deeplink.isNullOrEmpty()) {
            teaser.deeplink?.let {
                // The intent is built and started inside this callback, so it is created only once
                // the resolver delivers a `NavigationObject`.
                deeplinkResolver.resolve(it) { navObj: NavigationObject ->
                    val `in` = Intent(activity, PlayerActivity::class.java)
                    navObj.id?.let { id -> `in`.putExtra("EXTRA_PROGRAM_ID", id) }
                    `in`.putExtra("EXTRA_PLAYER_TYPE", PlayerType.DETAILS)
                    `in`.putExtra("EXTRA_POSITION", 0)
                    navObj.lang?.let { lang: RequestParamValues.Lang ->
                        `in`.putExtra("EXTRA_DEEPLINK_LANGUAGE", lang.requestParam)
                    }
                    navObj.deeplinkSource?.let { source -> `in`.putExtra("EXTRA_DEEPLINK_SOURCE", source) }
                    startIntent(`in`, portrait = activity.isPortrait())
                }
            }
        } else {
            val kindString = teaser.kindString
            // Both kind checks must be false before the player opens. A teaser with no deeplink
            // whose kind is collection or external falls through silently.
            if (!EmacKindUtils.isCollectionKind(kindString) && !EmacKindUtils.isExternalKind(kindString)) {
                with(activity) {
                    val `in` = Intent(this, PlayerActivity::class.java)
                    val id = teaser.programId
                    if (id != null) {
                        `in`.putExtra("EXTRA_PROGRAM_ID", id)
                    }
                    `in`.putExtra("EXTRA_POSITION", 0)
                    `in`.putExtra("EXTRA_PLAYER_TYPE", PlayerType.DETAILS)
                    // No image is known on this path, so an empty string is handed to the URL
                    // builder in place of a teaser image.
                    `in`.putExtra(
                        "EXTRA_IMAGE_URL",
                        ImageUtils.buildImageUrl(EmacModelEnums.ImageFormat.LANDSCAPE, 0, "", false)
                    )
                    startIntent(`in`, portrait = isPortrait())
                }
            }
        }
    }

    /**
     * Opens the player with the fullscreen flag. The trailer player type is set only when
     * `isTrailer` is true. Otherwise no player-type extra is put, and `PlayerActivity` decides the
     * type on its own.
     */
    fun startFullscreenPlayer(teaserId: String?, isTrailer: Boolean) {
        with(activity) {
            val i = Intent(this, PlayerActivity::class.java)
            teaserId?.let { i.putExtra("EXTRA_PROGRAM_ID", it) }
            i.putExtra("EXTRA_IS_FULLSCREEN", true)
            if (isTrailer) {
                i.putExtra("EXTRA_PLAYER_TYPE", PlayerType.TRAILER)
            }
            startIntent(i)
        }
    }

    /**
     * A null `pageKey` shows the standard onboarding flow as a non-cancelable dialog. A non-null
     * key shows that single page and lets the user dismiss it. The key is stored even when it is
     * null.
     */
    fun openOnboarding(pageKey: OnboardingPage?) {
        val bundle = Bundle()
        bundle.putSerializable(
            "EXTRA_ONBOARDING_FRAGMENT_TYPE",
            if (pageKey == null) OnboardingType.ON_BOARDING_STANDARD else OnboardingType.ON_BOARDING_SINGLE
        )
        bundle.putSerializable("EXTRA_ONBOARDING_FRAGMENT_PAGE", pageKey)
        val onboardingFragment = OnboardingDialogFragment()
        onboardingFragment.arguments = bundle
        // This ties dismissal to the mode: the standard flow cannot be cancelled, a single page
        // can.
        onboardingFragment.isCancelable = pageKey != null
        onboardingFragment.show(
            activity.supportFragmentManager,
            "OnBoardingFragmentTag"
        )
    }

    /**
     * Forwards the grid type, the first-page path and both kinds of tracking to the grid activity.
     */
    override fun openGrid(
        type: GridType,
        fromDeeplink: Boolean,
        path: String?,
        stats: Stats?,
        tracking: TrackingData?
    ) {

        // Serializes the server-side tracking to a pretty-printed JSON string. The result is null
        // when `stats` or its tracking is null, and a null string extra is put in that case.
        val jsonTrackingData = stats?.serverSideTracking?.toPrettyString()

        with(Intent(activity, gridActivityClass.invoke())) {
            putExtra("gridElementType", type)
            putExtra("gridElementFirstPageUrl", path)
            putExtra("EXTRA_GRID_ACTIVITY_TRACKING_STATS_JSON", jsonTrackingData)
            putExtra("EXTRA_GRID_ACTIVITY_TRACKING_DATA", tracking)
            startIntent(this, fromDeeplink)
        }
    }

    /**
     * Bundles all three login options into extras. It always passes `false` as the deeplink flag
     * to `startActivity`.
     */
    override fun openLogin(
        ageErrorCode: String,
        verifyAge: Boolean,
        showOnlyBiometricOptInDialog: Boolean
    ) {
        startActivity(
            loginActivityClass.invoke(),
            bundleOf(
                "ONLY_BIOMETRIC_OPT_IN_KEY" to showOnlyBiometricOptInDialog,
                "LOGIN_VERIFY_AGE_KEY" to verifyAge,
                "LOGIN_AGE_ERROR_CODE" to ageErrorCode
            ),
            false
        )
    }

    /**
     * Starts the search screen without a transition animation and with no extras.
     */
    override fun openSearch() {
        startWithoutTransition(Intent(activity, searchActivityClass.invoke()))
    }

    /**
     * When both `promotionId` and `promotionLanguage` are present, the three promotion extras are
     * added and `startIntent` is called without the deeplink flag. When either is missing, no
     * promotion extras are set and `fromDeeplink` is forwarded. `promotionIsProgram` is used only
     * on the first path.
     */
    override fun openSettings(
        promotionId: String?,
        promotionLanguage: String?,
        promotionIsProgram: Boolean,
        fromDeeplink: Boolean
    ) {
        with(Intent(activity, settingsActivityClass.invoke())) {
            if (promotionId != null && promotionLanguage != null) {
                putExtra("EXTRA_SETTINGS_DEEPLINK_ID", promotionId)
                putExtra("EXTRA_SETTINGS_DEEPLINK_LANGUAGE", promotionLanguage)
                putExtra("EXTRA_SETTINGS_DEEPLINK_IS_PROGRAM", promotionIsProgram)
                startIntent(this)
            } else
                startIntent(this, fromDeeplink)
        }
    }

    /**
     * A null `url` opens nothing.
     */
    override fun openWebView(url: String?) {
        url?.let {
            val intent =
                Intent(activity, ArteWebViewActivity::class.java)
            intent.putExtra("EXTRA_WEB_ACTIVITY_URL", it)
            startIntent(intent)
        }
    }

    /**
     * Resolves the teaser's deeplink, which may be null. If the resolved path is anything but
     * `UNKNOWN`, control goes through `navigate`. Otherwise the teaser's `programId` opens the
     * detail screen. If the teaser or its `programId` is null on that path, nothing happens.
     */
    fun resolveDeeplinkOrDetail(
        teaser: TeaserInterface?,
        transitionData: Pair<out View, out TeaserInterface>?
    ) {
        deeplinkResolver.resolve(teaser?.deeplink) { navObj: NavigationObject ->
            if (navObj.path.takeIf { it != NavigationPath.UNKNOWN } != null) {
                navigate(navObj, transitionData = transitionData)
            } else {
                teaser?.programId?.let { id ->
                    openDetails(id, transitionData)
                }
            }
        }
    }

    /**
     * Shows the age-verification dialog on the activity's fragment manager, with a fixed tag and
     * no arguments.
     */
    fun showAgeVerification() {
        val age = AgeVerificationDialogFragment()
        age.show(
            activity.supportFragmentManager,
            "AgeVerificationFragmentTag"
        )
    }

    /**
     * The `ModernGridType` is carried to the grid activity as the `myArteGridActivityType` extra.
     */
    fun openMyArteGrid(type: ModernGridType, fromDeeplink: Boolean) {
        val intent = Intent(activity, myArteGridActivityClass.invoke())
        intent.putExtra("myArteGridActivityType", type)
        startIntent(intent, fromDeeplink)
    }

    /**
     * `navigate` calls this with the list types "MOST_VIEWED" or "MOST_RECENT". Both `type` and
     * `params` may be null and are put as-is.
     */
    fun openConcertGenres(type: String?, params: String?, fromDeeplink: Boolean) {
        val intent = Intent(activity, concertGenresActivityClass.invoke())
        intent.putExtra("EXTRA_LIST_TYPE", type)
        intent.putExtra("EXTRA_PARAMS", params)
        startIntent(intent, fromDeeplink)
    }

    /**
     * Fills the same four extras that `openHome` sets, here with the caller's page code, date and
     * preview. The fragment extra is always null.
     */
    override fun openCategory(code: String?, date: String?, fromDeeplink: Boolean, preview: DeeplinkPreview?) {
        val bundle = Bundle()
        bundle.putString("PAGE_CODE_EXTRA", code)
        bundle.putString("DEEPLINK_DATE_EXTRA", date)
        bundle.putParcelable("DEEPLINK_PREVIEW_EXTRA", preview)
        bundle.putSerializable("FRAGMENT_REQUESTED_EXTRA", null)
        startActivity(categoryActivityClass.invoke(), bundle, fromDeeplink)
    }

    /**
     * Delegates to the companion helper, which opens the player in trailer mode.
     */
    override fun playTrailerById(teaserId: String?) {
        startTrailer(this, teaserId)
    }

    /**
     * In the inbox case, the shorts intent becomes the top of an `openHome` back stack that
     * includes the message-center screen, so back returns to the inbox and then home. Otherwise
     * shorts opens directly without animation.
     */
    fun openShorts(videoId: String? = null, fromInbox: Boolean = false) {
        val intent = Intent(
            activity, shortsActivityClass.invoke()
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            putExtra("SHORTS_ID", videoId)
            putExtra("SHORTS_BACK_TO_INBOX_KEY", fromInbox)
        }
        if (fromInbox) {
            openHome(intent, true)
        } else {
            startWithoutTransition(intent)
        }
    }

    override fun openMyVideos() {
        startWithoutTransition(Intent(activity, myVideosActivityClass.invoke()))
    }

    override fun openProfile(fromDeeplink: Boolean) {
        startIntent(Intent(activity, profileActivityClass.invoke()), fromDeeplink)
    }

    /**
     * Translates a resolved `NavigationObject` into a screen. Because it switches on `ordinal`,
     * each number depends on the declaration order of `NavigationPath` constants. Inserting or
     * reordering constants there changes which branch handles which path. Ordinals not listed go
     * to the base implementation.
     */
    override fun navigate(
        navObj: NavigationObject,
        sourceUrl: String?,
        isFromDeeplink: Boolean,
        transitionData: Pair<out View, out TeaserInterface>?
    ) {
        // `source` here is a local boolean that is true only when the origin equals "inbox". The
        // next line stores the object's separate `source` value into the inherited property.
        val source = navObj.origin == "inbox"
        this.source = navObj.source
        val id = navObj.id
        val deeplinkSource = navObj.deeplinkSource

        // Branches on the ordinal of the NavigationPath
        when (navObj.path.ordinal) {
            // With transition data, the detail screen opens through the shared-element route.
            // Without it, the player is launched directly in detail mode with any language and
            // deeplink-source extras. An id rejected by `isInvalidId` opens nothing.
            0, 38 -> {
                if (!isInvalidId(id)) {
                    if (transitionData != null) {
                        openDetails(id, transitionData)
                    } else {
                        activity.run {
                            val detailIntent = Intent(this, PlayerActivity::class.java)
                            id?.let { detailIntent.putExtra("EXTRA_PROGRAM_ID", it) }
                            navObj.lang?.let { lang ->
                                detailIntent.putExtra(
                                    "EXTRA_DEEPLINK_LANGUAGE",
                                    lang.requestParam
                                )
                            }
                            detailIntent.putExtra("EXTRA_PLAYER_TYPE", PlayerType.DETAILS)
                            deeplinkSource?.let { detailIntent.putExtra("EXTRA_DEEPLINK_SOURCE", it) }
                            startIntent(
                                detailIntent,
                                fromDeeplink = isFromDeeplink,
                                fromInbox = source
                            )
                        }
                    }
                }
            }
            // Opens a collection with the resolved language, deeplink flag, source and inbox flag.
            9 -> {
                if (!isInvalidId(id)) {
                    openCollection(
                        id!!,
                        navObj.lang,
                        isFromDeeplink,
                        deeplinkSource = deeplinkSource,
                        fromInbox = source
                    )
                }
            }
            // The resolved `id` is used as the category page code, together with the date and
            // preview from the object.
            11 -> {
                if (!isInvalidId(id)) {
                    openCategory(
                        id!!,
                        navObj.date,
                        isFromDeeplink,
                        navObj.preview
                    )
                }
            }
            // Always opens a magazines-only grid and ignores the id.
            14 -> {
                openGrid(GridType.ONLY_MAGAZINES, isFromDeeplink)
            }
            24 -> {
                startIntent(Intent(activity, offlineVideosActivityClass.invoke()), isFromDeeplink)
            }
            // With the inbox flag true, `openShorts` builds the home and message-center back stack
            // beneath the shorts screen.
            34 -> openShorts(id, source)
            // These three login-gated groups (2/3, 21/22 and 48) follow one pattern: signed-in
            // users go to a MyArte grid of the matching type, and everyone else goes to the
            // generic my-videos screen.
            2, 3 -> {
                if (authManager.isLoggedIn(true)) {
                    openMyArteGrid(ModernGridType.SSO_FAVOURITES, isFromDeeplink)
                } else {
                    openMyVideos()
                }
            }
            21, 22 -> {
                if (authManager.isLoggedIn(true)) {
                    openMyArteGrid(ModernGridType.SSO_LASTVIEWED, isFromDeeplink)
                } else {
                    openMyVideos()
                }
            }
            // The player opens fullscreen, in trailer mode when `navObj.isTrailer` is set.
            39 -> {
                if (!isInvalidId(id)) {
                    startFullscreenPlayer(id, navObj.isTrailer)
                }
            }
            // This case calls `isLoggedIn(false)`, where the other gated cases pass `true`. A
            // signed-in user gets the TV login screen, anyone else gets the login flow.
            47 -> {
                if (authManager.isLoggedIn(false)) {
                    openActivity(tvLoginActivityClass.invoke())
                } else {
                    openLogin()
                }
            }
            48 -> {
                if (authManager.isLoggedIn(true)) {
                    openMyArteGrid(ModernGridType.SSO_PERSONALZONE, isFromDeeplink)
                } else {
                    openMyVideos()
                }
            }
            // Builds the category extras inline with the fixed page code "ARTE_CONCERT". Unlike
            // the other category branches, it passes `false` rather than `isFromDeeplink` and does
            // not forward the date.
            28 -> {
                startActivity(categoryActivityClass.invoke(), Bundle().apply {
                    putString("PAGE_CODE_EXTRA", "ARTE_CONCERT")
                    putString("DEEPLINK_DATE_EXTRA", null)
                    putParcelable("DEEPLINK_PREVIEW_EXTRA", navObj.preview)
                    putSerializable("FRAGMENT_REQUESTED_EXTRA", null)
                }, false)
            }
            // Ordinals 29 and 30 reuse `openCategory` with fixed concert page codes in place of
            // the resolved id.
            29 -> openCategory(
                "ARTE_CONCERT_MODERN",
                navObj.date,
                isFromDeeplink,
                navObj.preview
            )
            30 -> openCategory(
                "ARTE_CONCERT_CLASSIC",
                navObj.date,
                isFromDeeplink,
                navObj.preview
            )
            // Ordinals 31 and 32 open the concert genres list sorted by the fixed type and pass
            // the resolved params through.
            31 -> openConcertGenres(
                "MOST_VIEWED",
                navObj.params,
                isFromDeeplink
            )
            32 -> openConcertGenres(
                "MOST_RECENT",
                navObj.params,
                isFromDeeplink
            )
            else -> {
                // Every ordinal not matched above is handled by the base `Navigator` with the same
                // arguments.
                super.navigate(navObj, sourceUrl, isFromDeeplink, transitionData)
            }
        }
    }

    companion object {

        /**
         * Opens the player in trailer mode with position -1. It takes the navigator as its
         * argument so that it can reach the activity and `startIntent`.
         */
        fun startTrailer(context: NavigatorMobile, id: String?) {
            with(Intent(context.activity, PlayerActivity::class.java)) {
                id?.let { putExtra("EXTRA_PROGRAM_ID", it) }
                putExtra("EXTRA_PLAYER_TYPE", PlayerType.TRAILER)
                putExtra("EXTRA_POSITION", -1)
                context.startIntent(this)
            }
        }

        /**
         * All three conditions must hold for this to return true. For example, a portrait
         * `SearchActivity` on API 28 gives false because of the version check. Any activity that
         * is a `PlayerActivity` also always gives false.
         */
        fun FragmentActivity.isPortrait(): Boolean = this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                && this !is PlayerActivity
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    }
}
