package tv.arte.plus7.mobile

import android.Manifest
import android.app.LocaleManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.LocaleList
import android.os.Looper
import android.graphics.Rect
import android.widget.Button
import android.widget.TextView
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog2.LanguageDialog
import app.onboarding.OnboardingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.ui.onboarding.OnboardingPage
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.onboarding.pages.OnboardingNotificationFragment
import tv.arte.plus7.mobile.presentation.onboarding.pages.OnboardingPrivacyFragment
import tv.arte.plus7.mobile.presentation.onboarding.pages.OnboardingWelcomeFragment
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity

/**
 * The phone app's first start, launched as the launcher launches it: the app language taken from
 * the system's, the language dialog when the app has none for it, the onboarding sheet the
 * navigator opens and its consent answers, and a deep link handed to the launcher activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class, StartActivitiesInstrumentation::class])
class PhoneFirstStartTest : PhoneAppFixture(firstStart = true) {

    /** The phone is online: its active network reaches the internet. */
    @Before
    fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private val app get() = RuntimeEnvironment.getApplication() as ArteMobileApplication

    private val started = mutableListOf<ActivityController<HomeActivityMobile>>()

    /** The launcher activity, created through to resumed; closed when the test ends. */
    private fun start(intent: Intent?) = Robolectric.buildActivity(HomeActivityMobile::class.java, intent).setup().also { started += it }

    /**
     * A test may end while the home page still loads: its answer, published in a later test on its
     * old activity (under that test's resources), would build views there. Closed, it drops it.
     */
    @After
    fun closeStartedActivities() {
        started.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun launch(configure: Intent.() -> Unit = {}): HomeActivityMobile {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(configure)
        val activity = start(intent).get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun appLocales(): LocaleList = app.getSystemService(LocaleManager::class.java).applicationLocales

    @Test
    @Config(qualifiers = "fr")
    fun supportedSystemLanguageBecomesTheAppLanguage() {
        val activity = launch()

        assertEquals("fr", appLocales().toLanguageTags())
        assertEquals(RequestParamValues.Lang.FRENCH, app.preferenceFactory.languagePreferences.getLanguage())
        assertNull(activity.supportFragmentManager.findFragmentByTag("language_selection_dialog"))
    }

    @Test
    @Config(qualifiers = "ja")
    fun unsupportedSystemLanguageAsksTheUserWhoseChoiceBecomesTheAppLanguage() {
        val activity = launch()

        val dialog = activity.supportFragmentManager.findFragmentByTag("language_selection_dialog") as LanguageDialog
        assertTrue(appLocales().isEmpty)
        assertFalse("only a pick closes it", dialog.isCancelable)

        dialog.requireView().findViewById<RadioButton>(R.id.germanRadioButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("de", appLocales().toLanguageTags())
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    @Config(qualifiers = "fr")
    fun aNewInstallShowsOnboardingWhichRunsToItsEndAndCloses() {
        // The user lets the app send notifications when the notification page asks.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = start(intent)
        // The system's language became the app's: Android recreates the activity in it.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val sheet = activity.supportFragmentManager.findFragmentByTag("OnBoardingFragmentTag") as OnboardingFragment
        assertNull("no player is opened in its place", shadowOf(activity).peekNextStartedActivity())

        // Each page's button: the welcome page's goes on, the notification page's shows its
        // switches, then ends onboarding.
        fun tap(page: Class<out Fragment>) {
            assertTrue(page.simpleName, awaitMain(frames = true) { sheet.childFragmentManager.fragments.any { page.isInstance(it) && it.view != null } })
            sheet.childFragmentManager.fragments.single { page.isInstance(it) }.requireView().findViewById<Button>(R.id.onboarding_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap(OnboardingWelcomeFragment::class.java)
        tap(OnboardingNotificationFragment::class.java)
        tap(OnboardingNotificationFragment::class.java)

        assertTrue(app.preferenceFactory.profilePreferences.preferences.getBoolean("on_boarding.ON_BOARDING", false))
        assertNull("the sheet is closed", activity.supportFragmentManager.findFragmentByTag("OnBoardingFragmentTag"))
    }

    @Test
    @Config(qualifiers = "fr")
    fun onboardingWelcomePageShowsItsTitleAndDescriptionAboveItsButton() {
        val controller = start(app.packageManager.getLaunchIntentForPackage(app.packageName))
        // The system's language became the app's: Android recreates the activity in it.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = controller.get().supportFragmentManager.findFragmentByTag("OnBoardingFragmentTag") as OnboardingFragment
        fun page() = sheet.childFragmentManager.fragments.filterIsInstance<OnboardingWelcomeFragment>().singleOrNull()?.view
        assertTrue("the welcome page", awaitMain(frames = true) { (page()?.height ?: 0) > 0 && page()?.isLayoutRequested == false })
        // Title, description and button: each with its words, on screen, sized, one below the other.
        val views = listOf(R.id.onboarding_title, R.id.onboarding_description, R.id.onboarding_button).map { page()!!.findViewById<TextView>(it) }
        val shown = views.map { v -> Rect().also { assertTrue("${v.text} on screen", v.text.isNotBlank() && v.getGlobalVisibleRect(it) && !it.isEmpty) } }
        shown.zipWithNext().forEach { (above, below) -> assertTrue("$above above $below", above.bottom <= below.top) }
    }

    @Test
    @Config(qualifiers = "fr")
    fun aProgramLinkEndingInASlashOpensThatProgramOnceThePagesAreKnown() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = start(intent)
        val activity = controller.get()
        assertTrue("the page list with its links", awaitMain { activity.pagesProvider.appLinks.isNotEmpty() })
        // The link reaches the running app (its first start loaded the page list).
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mediaapp.example/fr/videos/100002-000-A/the-river-delta/")))

        val started = shadowOf(activity)
        assertTrue("the resolved target is opened", awaitMain { started.peekNextStartedActivity() != null })
        val opened = generateSequence { started.nextStartedActivity }.toList()
        assertEquals("100002-000-A", opened.single { it.component!!.className == PlayerActivity::class.java.name }.getStringExtra("EXTRA_PROGRAM_ID"))
    }

    @Test
    @Config(qualifiers = "fr")
    fun aCategoryPagesWebLinkOpensThatCategoryPageOnceThePagesAreKnown() {
        val controller = start(app.packageManager.getLaunchIntentForPackage(app.packageName))
        val activity = controller.get()
        val url = "https://www.mediaapp.example/fr/p/dor/"
        // The app applies its bundled page list (without this page) before the one it fetches.
        assertTrue("the fetched page list with the page's link", awaitMain { url in activity.pagesProvider.appLinks })
        // Android hands the link to the activity whose intent filter takes it: the running launcher activity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(HomeActivityMobile::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        controller.newIntent(link)

        val started = shadowOf(activity)
        val opened = mutableListOf<Intent>()
        fun isCategory(it: Intent) = it.component!!.className.contains(".home.CategoryActivity")
        val opens = awaitMain { generateSequence { started.nextStartedActivity }.toCollection(opened).any(::isCategory) }
        assertTrue("the category page opens: $opened", opens)
        val category = opened.single(::isCategory)
        assertEquals("DOR", category.getStringExtra("PAGE_CODE_EXTRA"))
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(category.component!!.className) as Class<FragmentActivity>, category).setup().get()
        // The category page shows its own zone with its programs.
        assertTrue(awaitMain(frames = true) { shownTexts(page.window.decorView).containsAll(listOf("Documentaries", "Mountains of the North", "The River Delta")) })
    }

    /** A later start: the system keeps the app language the first start chose, and the page list loads again. */
    @Test
    @Config(qualifiers = "fr")
    fun aCategoryPagesWebLinkOpensThatCategoryPageOnALaterStart() {
        app.getSystemService(LocaleManager::class.java).applicationLocales = LocaleList.forLanguageTags("fr")
        aCategoryPagesWebLinkOpensThatCategoryPageOnceThePagesAreKnown()
    }

    @Test
    @Config(qualifiers = "ja")
    fun languageDialogNamesEachLanguageOnItsOwnLine() {
        val activity = launch()
        val dialog = activity.supportFragmentManager.findFragmentByTag("language_selection_dialog") as LanguageDialog
        val view = dialog.requireView()
        assertTrue(awaitMain(frames = true) { view.height > 0 })

        assertEquals(listOf(app.getString(R.string.dialog_select_language)), shownTexts(view.findViewById(R.id.messageTextView)))
        val buttons = listOf(
            R.id.germanRadioButton, R.id.frenchRadioButton, R.id.englishRadioButton, R.id.spanishRadioButton,
            R.id.italianRadioButton, R.id.polishRadioButton, R.id.romanianRadioButton,
        ).map { view.findViewById<RadioButton>(it) }
        assertEquals(
            listOf(
                R.string.settings_arteplus7_settings_language_german, R.string.settings_arteplus7_settings_language_french,
                R.string.settings_arteplus7_settings_language_english, R.string.settings_arteplus7_settings_language_spanish,
                R.string.settings_arteplus7_settings_language_italian, R.string.settings_arteplus7_settings_language_polish,
                R.string.settings_arteplus7_settings_language_romanian,
            ).map(app::getString),
            buttons.map { it.text.toString() },
        )
        // One below the other, none over another.
        assertTrue(buttons.map { it.top }.let { tops -> tops.zipWithNext().all { (a, b) -> a < b } })
    }

    /** The onboarding sheet opened on the privacy page, as a launch carrying that page opens it. */
    private fun privacyPage(): Pair<OnboardingFragment, OnboardingPrivacyFragment> {
        val activity = launch { putExtra("EXTRA_DEEPLINK_ONBOARDING_PAGE", OnboardingPage.PRIVACY) }
        val sheet = activity.supportFragmentManager.findFragmentByTag("OnBoardingFragmentTag") as OnboardingFragment
        assertTrue(awaitMain { sheet.childFragmentManager.fragments.any { it is OnboardingPrivacyFragment && it.view != null } })
        return sheet to sheet.childFragmentManager.fragments.filterIsInstance<OnboardingPrivacyFragment>().single()
    }

    @Test
    fun acceptingTrackingOnTheOnboardingPrivacyPageStoresTheConsent() {
        val (sheet, page) = privacyPage()

        page.binding.includeValidate.onboardingButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val privacy = app.preferenceFactory.privacyPreferences.preferences
        assertTrue(privacy.getBoolean("tracking.TRACKING_ALLOWED", false))
        assertTrue(privacy.getBoolean("tracking.BATCH_TRACKING_ALLOWED", false))
        assertTrue(privacy.getBoolean("privacy.DEBUGGING_ALLOWED", false))
        assertTrue(app.preferenceFactory.profilePreferences.preferences.getBoolean("on_boarding.ON_BOARDING", false))
        assertFalse(sheet.isAdded)
    }

    @Test
    fun refusingTrackingOnTheOnboardingPrivacyPageStoresTheRefusal() {
        val (_, page) = privacyPage()

        page.binding.includeAddFavourite.onboardingButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val privacy = app.preferenceFactory.privacyPreferences.preferences
        assertFalse(privacy.getBoolean("tracking.TRACKING_ALLOWED", true))
        assertFalse(privacy.getBoolean("privacy.DEBUGGING_ALLOWED", true))
        assertTrue(app.preferenceFactory.profilePreferences.preferences.getBoolean("on_boarding.ON_BOARDING", false))
    }

    @Test
    fun deepLinkGivenToTheLauncherOpensItsProgram() {
        // Not the first start: the system already keeps the app language.
        app.getSystemService(LocaleManager::class.java).applicationLocales = LocaleList.forLanguageTags("de")
        // Onboarding not passed yet.
        app.preferenceFactory.buildPreferences.preferences.putBoolean("on_boarding.ON_BOARDING", false)

        val activity = launch { data = Uri.parse("https://www.mediaapp.example/de/videos/100001-000-A/") }

        val started = shadowOf(activity)
        assertTrue("the resolved target is opened", awaitMain { started.peekNextStartedActivity() != null })
        // The target is started over a home page, which back returns to.
        val opened = generateSequence { started.nextStartedActivity }.map { it.component!!.className to it }.toList()
        assertTrue(opened.any { it.first.startsWith(HomeActivityMobile::class.java.name.removeSuffix("Mobile")) })
        val target = opened.single { it.first == PlayerActivity::class.java.name }.second
        assertEquals("100001-000-A", target.getStringExtra("EXTRA_PROGRAM_ID"))
        // Onboarding has not been passed yet, so the target opens it.
        assertTrue(target.getBooleanExtra("EXTRA_DEEPLINK_ONBOARDING", false))
    }
}
