/*
 * Drives the settings screen and the screens it opens under Robolectric, and checks that each row
 * or switch reaches the stored preference, system service, push SDK or started intent that the app
 * reads. Most tests open the screen with settings(), tap a binding's view, idle the main looper so
 * posted work and fragment transactions run, and then assert on preferences or on the next started
 * intent. Screens that a tap starts are built by started() from that very intent, as a launch
 * would build them. Tests that depend on shared state (the alarm list, WorkManager's statics, the
 * security manager) clear, reset or restore it around their steps.
 */
package tv.arte.plus7.mobile.presentation.preferences

import android.Manifest
import android.app.AlarmManager
import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.DialogInterface
import android.content.ContentValues
import android.app.SearchManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import app.onboarding.OnboardingFragment
import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.security.Permission
import java.time.Duration
import android.webkit.WebView
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.FragmentActivity
import com.urbanairship.UAirship
import app.navigation.model.NavigationObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tv.arte.plus7.R
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.ui.navigation.NavigationPath
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.ComponentInfoFlagsPackageManager
import tv.arte.plus7.mobile.PhoneAppFixture
import tv.arte.plus7.mobile.StartActivitiesInstrumentation
import tv.arte.plus7.mobile.presentation.dialog.languageswitch.LanguageSwitchDialog
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity
import tv.arte.plus7.mobile.presentation.search.SearchActivity
import tv.arte.plus7.mobile.presentation.webview.ArteWebViewActivity
import tv.arte.plus7.mobile.reminders.PrivacyAlarmReceiver
import tv.arte.plus7.resetWorkManager

/**
 * The settings screens as the user reaches them: the settings screen from the app's navigator,
 * its rows opening the language sheet, the privacy and the player settings, each switch stored
 * where the app reads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class, StartActivitiesInstrumentation::class])
class SettingsScreensTest : PhoneAppFixture(language = "de", withPlayerService = true) {

    /**
     * The running application cast to the app's own class, which gives the assertions its
     * preference factory, push SDK wrapper and system services; the cast throws ClassCastException
     * if Robolectric runs a different Application class.
     */
    private val app = RuntimeEnvironment.getApplication() as ArteMobileApplication

    /** The settings screen as the navigator opens it, with its fragment. */
    private fun settings(): Pair<FragmentActivity, SettingsFragment> {
        // The intent comes from the navigator's settings route, so the activity class is read from
        // its component instead of being fixed here.
        val intent = navigatorIntent { navigateTo(NavigationObject(NavigationPath.SETTINGS, null), null, false, null) }
        // setup() takes the activity through create, start, postCreate, resume and visible; the
        // unchecked cast holds only if the resolved class is a FragmentActivity.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent)
            .setup().get()
        // Idling runs the work posted during setup, such as fragment commits, before the fragment
        // list is read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test if the activity holds no SettingsFragment or more than one.
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    /** The screen [click] starts from [from], built as Android builds it. */
    private inline fun <reified T : FragmentActivity> started(from: FragmentActivity, click: () -> Unit): T {
        click()
        shadowOf(Looper.getMainLooper()).idle()
        // The click only records a start request, and nextStartedActivity takes it from the
        // shadow; if nothing was started the intent is null and the next line throws. The class
        // check fails the test if the tap started a different screen.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        // The started screen is built from that exact intent, so the extras the tap put in reach
        // it.
        val activity = Robolectric.buildActivity(T::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun languageSheetSwitchesTheAppLanguageClosesThePlayerAndRelabelsTheShortcuts() {
        // A player is opened first, so that the language switch has a running player to close.
        val player = Robolectric.buildActivity(
            PlayerActivity::class.java,
            navigatorIntent { navigateTo(NavigationObject(NavigationPath.DETAILS, "100001-000-A"), null, false, null) },
        ).setup().get()
        val (activity, fragment) = settings()

        // Tapping the row shows the language sheet under the tag looked up below, and idling lets
        // that fragment transaction commit.
        fragment.binding.termsLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("StandAloneLanguageSelectionDialog") as LanguageSwitchDialog
        // applyLanguage is called directly instead of tapping an entry in the sheet's list, and
        // idling then runs the language change work posted to the main thread.
        sheet.applyLanguage(RequestParamValues.Lang.FRENCH)
        shadowOf(Looper.getMainLooper()).idle()

        // French must be set in both places, the system LocaleManager's application locales and
        // the app's own language preference.
        assertEquals("fr", app.getSystemService(LocaleManager::class.java).applicationLocales.toLanguageTags())
        assertEquals(RequestParamValues.Lang.FRENCH, app.preferenceFactory.languagePreferences.getLanguage())
        assertTrue("the \"language_changed\" broadcast closes the player", player.isFinishing)
        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app).associateBy { it.id }
        // The dynamic shortcuts must have exactly these five ids, and the search shortcut's label
        // must be the string read after the switch, opening SearchActivity.
        assertEquals(setOf("CONCERT", "GUIDE", "LIVE", "SEARCH", "ARTECLUB"), shortcuts.keys)
        assertEquals(app.getString(R.string.search__tab_title), shortcuts.getValue("SEARCH").shortLabel.toString())
        assertEquals(SearchActivity::class.java.name, shortcuts.getValue("SEARCH").intent.component!!.className)
        // Once the language is applied, the sheet is no longer among the activity's fragments.
        assertFalse(activity.supportFragmentManager.fragments.contains(sheet))
    }

    /** The controls [view] shows (what takes taps, switches), each with the words it shows. */
    private fun controls(view: View): List<Pair<View, List<String>>> = when {
        // isShown is false when the view or any ancestor is not visible, so hidden views and
        // everything under them are skipped.
        !view.isShown -> emptyList()
        // A clickable view or a switch counts as one control and is not searched further, so the
        // labels and switch inside a clickable row give one entry with all their texts.
        view.hasOnClickListeners() || view is CompoundButton -> listOf(view to shownTexts(view))
        // Any other group is walked child by child, and a plain view without a listener gives
        // nothing.
        view is ViewGroup -> (0 until view.childCount).flatMap { controls(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun everyControlOfTheSettingsSaysWhatItDoes() {
        // Telephony and the notification permission are set before the screen opens, so that the
        // rows needing them are shown and counted as well.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (_, fragment) = settings()

        val controls = controls(fragment.requireView())
        // At least ten controls must be found, so a walk that misses the screen's rows fails here
        // instead of passing on a short or empty list.
        assertTrue(controls.size >= 10)
        // Maps the controls with no shown text to their views; comparing with an empty list makes
        // a failure print those views.
        assertEquals("controls without a word", emptyList<View>(), controls.filter { it.second.isEmpty() }.map { it.first })
        // The language row names the language chosen.
        assertTrue(app.getString(R.string.settings_arteplus7_settings_language_german) in controls.single { it.first == fragment.binding.termsLayout }.second)
    }

    @Test
    fun mobileDataSwitchIsStoredForTheDownloads() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val (_, fragment) = settings()
        // Downloads over mobile data start off, and the tap must store true at once, without
        // idling.
        assertFalse(app.preferenceFactory.downloadPreferences.useMobileData)

        fragment.binding.mobileDataSwitch.performClick()

        assertTrue(app.preferenceFactory.downloadPreferences.useMobileData)
    }

    @Test
    fun privacyScreenStoresItsSwitchesGatesThePushSdkAndSchedulesTheReminder() {
        // Consent is written under its raw preference key, and the assertion fails if the push SDK
        // does not become enabled in time.
        app.preferenceFactory.artePreferences.putBoolean("tracking.BATCH_TRACKING_ALLOWED", true)
        assertTrue("consent given: the push SDK tracks", awaitMain { app.airshipSdk.isEnabled() })
        // The alarm list is cleared, so the alarm found later can only come from opening the
        // privacy screen.
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        alarms.scheduledAlarms.clear()
        val (activity, fragment) = settings()

        // The settings row starts the privacy screen, which is then built from its intent.
        val privacy = started<PrivacyActivity>(activity) { fragment.binding.onboardingTourText.performClick() }
        val screen = privacy.supportFragmentManager.fragments.filterIsInstance<PrivacySettingsFragment>().single()

        // Opening the screen counts as a visit, and the next reminder is set from it.
        val alarm = alarms.nextScheduledAlarm
        assertNotNull(alarm)
        // The scheduled alarm's PendingIntent must target PrivacyAlarmReceiver.
        assertEquals(PrivacyAlarmReceiver::class.java.name, shadowOf(alarm!!.operation).savedIntent.component!!.className)
        // The value is read before the tap, so the test holds whichever default the switch starts
        // from: the tap must invert it.
        val tracking = app.preferenceFactory.privacyPreferences.trackingAllowed
        screen.binding.content.trackingSwitch.performClick()
        assertEquals(!tracking, app.preferenceFactory.privacyPreferences.trackingAllowed)

        // Consent was stored as true above, so this tap turns it off; the false must be stored and
        // must then disable the push SDK.
        screen.binding.content.batchSwitch.performClick()
        assertFalse(app.preferenceFactory.privacyPreferences.batchTrackingAllowed)
        assertTrue("consent withdrawn: the push SDK stops tracking", awaitMain { !app.airshipSdk.isEnabled() })
    }

    @Test
    fun withConsentGivenSettingTheFavoritesMakesThemThePushSdksFavoritesGroup() {
        app.preferenceFactory.artePreferences.putBoolean("tracking.BATCH_TRACKING_ALLOWED", true)
        // The wait covers both the wrapper's enabled state and the feature check, so the favorites
        // are set only after consent has reached the SDK.
        assertTrue(
            "consent given: the push SDK tracks",
            awaitMain { app.airshipSdk.isEnabled() && UAirship.g().o.enabledFeatures == com.urbanairship.PrivacyManager.Feature.ALL },
        )
        // A favorite added beforehand and missing from the expected set shows that setFavorites
        // replaces the tag group instead of adding to it.
        app.airshipSdk.addFavorite("100003-000-A")

        app.airshipSdk.setFavorites(listOf("100001-000-A", "100002-000-A"))

        assertEquals(setOf("100001-000-A", "100002-000-A"), UAirship.g().p.tagGroups["user_favorites"])
    }

    @Test
    fun notificationsToggleWithdrawsThePushConsentFromThePushSdk() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (_, fragment) = settings()
        // With the permission granted, the notifications toggle starts checked.
        val toggle = fragment.binding.notificationToggle.toggle
        assertTrue(toggle.isChecked)
        assertTrue("push allowed: the SDK shows notifications", awaitMain { UAirship.g().g.isUserNotificationsEnabled })

        toggle.performClick()

        // The key is read with a true default, so a key that is missing would also fail: only a
        // stored false passes, and the SDK's notifications must then turn off.
        assertFalse(app.preferenceFactory.privacyPreferences.preferences.getBoolean("gcm.RECEIVING_ALLOWED", true))
        assertTrue("push refused: the SDK shows none", awaitMain { !UAirship.g().g.isUserNotificationsEnabled })
    }

    @Test
    fun notificationsToggleComesBackOnceTheSystemPermissionIsGrantedMeanwhile() {
        val intent = navigatorIntent { navigateTo(NavigationObject(NavigationPath.SETTINGS, null), null, false, null) }
        // The controller is kept instead of the activity, so the same screen can be paused and
        // resumed below.
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = screen.get().supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        // Without the notification permission, the toggle's container is hidden.
        assertEquals(View.GONE, fragment.binding.notificationToggle.container.visibility)

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The pause and resume is the only event between the two checks, so the screen must
        // recheck the permission then and show both the toggle and its header.
        screen.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, fragment.binding.notificationToggle.container.visibility)
        assertEquals(View.VISIBLE, fragment.binding.notificationsHeader.visibility)
    }

    @Test
    fun sdCardSwitchDeletesTheDownloadsThenRestartsTheAppOnTheCard() {
        // A mounted removable card.
        ShadowEnvironment.addExternalDir("sdcard1")
        // single() requires exactly one non-null external files directory, the card added above.
        val card = app.getExternalFilesDirs(null).filterNotNull().single()
        ShadowEnvironment.setExternalStorageRemovable(card, true)
        ShadowEnvironment.setExternalStorageState(card, Environment.MEDIA_MOUNTED)
        // Robolectric names no process in the application's info; WorkManager runs work only in
        // the app's main process.
        app.applicationInfo.processName = app.packageName
        // WorkManager keeps its instance in statics that outlive an earlier test's application,
        // whose threads may still ask for it and would set up their own (work waits there for that
        // application's process, which Robolectric names none): cleared and set up for this
        // application under WorkManager's own lock, so nothing gets in between.
        resetWorkManager(app)
        val (activity, fragment) = settings()
        // With a mounted removable card the switch starts enabled, unlike in the test without a
        // card below.
        val switch = fragment.binding.sdCardSwitch
        assertTrue(switch.isEnabled)

        // The switch is marked pressed before the click, as a finger would leave it.
        switch.isPressed = true
        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The warning's destructive button goes on with the move.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one unique work must have been enqueued under the download deletion name.
        val deletion = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DELETE_DOWNLOADS_WORKER_TAG").get()
        assertEquals(1, deletion.size)
        // Once the deletion is done the app ends its process; here the exit is refused instead.
        val exits = mutableListOf<Int>()
        // The current security manager is saved, so the finally block puts it back even if the
        // wait fails.
        val system = System.getSecurityManager()
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            // Every permission check passes, so exits are the only thing intercepted.
            override fun checkPermission(perm: Permission) = Unit
            override fun checkExit(status: Int) {
                // The status is recorded before the throw, so the wait sees that an exit was tried
                // even though the throw stops it.
                exits += status
                throw SecurityException("exit")
            }
        })
        // runCatching swallows the SecurityException when the exit runs inside idled main-thread
        // work. Each round moves the main clock on by 100 ms, so the half-second delay passes
        // after about five rounds once the deletion is done.
        try {
            // The restart waits half a second on the main thread's clock, after the deletion work
            // went through the work database's states (slow on a loaded machine).
            assertTrue(
                "the process exits",
                awaitMain(millis = 60_000) { runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }; exits.isNotEmpty() },
            )
        } finally {
            // Restores the saved security manager whether the wait passed or failed.
            @Suppress("DEPRECATION")
            System.setSecurityManager(system)
        }
        // After the exit attempt, the download storage path must be the card's directory.
        assertEquals(card.absolutePath, app.preferenceFactory.downloadPreferences.preferences.getString("download.STORAGE_PATH", null))
        val restart = shadowOf(activity).nextStartedActivity
        // The restart intent must clear the task and target the package's launch activity.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, restart.component)
    }

    @Test
    fun sdCardSwitchCannotBeTurnedOnWithoutACard() {
        // No external directory is added here, so there is no card and the switch must stay off
        // and disabled after the touch.
        val (_, fragment) = settings()
        val switch = fragment.binding.sdCardSwitch

        touch(switch)

        assertFalse("no card: the switch stays off", switch.isChecked)
        assertFalse(switch.isEnabled)
    }

    @Test
    fun playerSettingsFromTheSettingsStoreTheAutoplaySwitch() {
        val (activity, fragment) = settings()

        val player = started<PlayerSettingsActivity>(activity) { fragment.binding.playerSettingsText.performClick() }
        val screen = player.supportFragmentManager.fragments.filterIsInstance<PlayerSettingsFragment>().single()
        // switchNotifications is the switch whose tap is stored under the autoplay key below, and
        // it starts checked.
        assertTrue(screen.binding.settings.switchNotifications.isChecked)

        screen.binding.settings.switchNotifications.performClick()

        // The key is read with a true default, so only an explicitly stored false passes.
        assertFalse(app.preferenceFactory.tvPreferences.artePreferences.getBoolean("his.AUTO_PLAY_ENABLED", true))
    }


    /** The latest dialog, whose [button] the user presses. */
    private fun pressDialogButton(button: Int) {
        // The first idle lets the dialog from the previous click show, so getLatestDialog finds
        // it; the second runs the work the button's handler posts.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun clearingTheDownloadsEmptiesTheDownloadRecordsAndDisablesTheButton() {
        val (_, fragment) = settings()
        // The fragment's download manager is reached through its view model, and a completed
        // download is put straight into its map under a URI on the test server.
        val downloads = fragment.viewModel.arteVideoDownloadManager
        val uri = Uri.parse(server.baseUrl + "/video.mp4")
        // Arguments in order: the request, state completed, start and update times 0, content
        // length 10, stop reason 0 and failure reason 0.
        downloads.downloadsByUri[uri] = Download(
            DownloadRequest.Builder("100001-000-A", uri).build(), Download.STATE_COMPLETED, 0L, 0L, 10L, 0, 0,
        )

        fragment.binding.downloadsButton.performClick()
        // The positive button confirms clearing; with nothing left, the map must be empty and the
        // button disabled.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)

        assertTrue(downloads.downloadsByUri.isEmpty())
        assertFalse(fragment.binding.downloadsButton.isEnabled)
    }

    @Test
    fun deletingTheSearchHistoryEmptiesTheSuggestions() {
        // One suggestion is inserted straight into the app's suggestions provider, and rows are
        // counted through the search manager's suggestion query path with an empty query argument.
        val authority = "content://tv.arte.plus7.ArteSuggestionsProvider"
        app.contentResolver.insert(
            Uri.parse("$authority/suggestions"),
            ContentValues().apply { put("display1", "mountains"); put("query", "mountains"); put("date", 1L) },
        )
        // Queries again on each call and closes the cursor with use; the !! throws if the provider
        // returns no cursor.
        fun suggestions() = app.contentResolver
            .query(Uri.parse("$authority/${SearchManager.SUGGEST_URI_PATH_QUERY}"), null, null, arrayOf(""), null)!!
            .use { it.count }
        assertEquals(1, suggestions())
        val (_, fragment) = settings()

        fragment.binding.languageButton.performClick()
        // The warning's destructive button deletes.
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE)

        // The count is polled until it reaches 0, since the deletion need not finish on the main
        // thread before the dialog closes.
        assertTrue("the history is emptied", awaitMain { suggestions() == 0 })
    }

    @Test
    fun clubOptInSwitchIsShownSignedOutAndStoresTheChoice() {
        // The home screen fetches the user status at start; nobody is signed in.
        val component = app.generatedComponent() as app.di.ApplicationComponent2
        // The cast needs the generated component to be ApplicationComponent2, and runBlocking
        // waits for the status fetch so the screen opens with the signed-out status already set.
        kotlinx.coroutines.runBlocking { component.userStatusManagerProvider.get().fetchUserStatus(false) }
        val (_, fragment) = settings()
        val switch = fragment.binding.optionSwitch
        // The opt-in switch must become visible and checked once the status reaches the screen.
        assertTrue("the user status reaches the screen", awaitMain { switch.visibility == View.VISIBLE && switch.isChecked })

        switch.performClick()

        // The key is read with a true default, so only the stored false passes, and the view
        // model's state must follow it.
        assertFalse(app.preferenceFactory.clubPreferences.preferences.getBoolean("club.myarte_optin", true))
        assertEquals(false, fragment.viewModel.clubOptInState.value)
    }

    @Test
    fun onboardingTourRowOpensTheTourThatCannotBeDismissed() {
        // The shorts onboarding flag is stored as off first, so a later true can only come from
        // opening the tour.
        app.preferenceFactory.tvPreferences.artePreferences.putBoolean("shorts.SHOW_SHORTS_ONBOARDING", false)
        val (activity, fragment) = settings()

        fragment.binding.changePasswordText.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val tour = activity.supportFragmentManager.findFragmentByTag("OnBoardingFragmentTag") as OnboardingFragment
        // The tour is found under its tag and must not be cancelable.
        assertFalse(tour.isCancelable)
        assertTrue(
            "the shorts onboarding shows again",
            awaitMain { app.preferenceFactory.tvPreferences.artePreferences.getBoolean("shorts.SHOW_SHORTS_ONBOARDING", false) },
        )
    }


    @Test
    fun feedbackRowWritesAMailCarryingTheSettings() {
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        // A resolver for mailto SENDTO intents is registered, so the feedback row finds a mail
        // app; the test below registers none and gets the error dialog instead.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            mail,
            android.content.pm.ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Compose" }
            },
        )
        // The club opt-in is stored as false, so the mail body must report it as off.
        app.preferenceFactory.clubPreferences.preferences.putBoolean("club.myarte_optin", false)
        val (activity, fragment) = settings()

        fragment.binding.profilesText.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        // The mail body must carry the opt-in line in its off form.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("For unauthenticated users: off"))
    }

    /** On a phone without a mail app, the help row tells so in a dialog. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun helpRowWithoutAMailAppShowsAnErrorDialog() {
        // With no mail resolver registered, touching the row must show an error dialog whose shown
        // texts are, in order, its title, message and button; native graphics mode lets the
        // drawing produce real pixels for the contrast check.
        val (_, fragment) = settings()

        touch(fragment.binding.profilesText)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(
            listOf("Something went wrong", "No e-mail app is set up on this device to write to us.", "OK"),
            shownTexts(dialog.window!!.decorView),
        )
        // Its OK stands out from the dialog, and closes it.
        val ok = (dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL)
        // The contrast of the OK button against what lies under it must be at least 3, and the
        // failure message prints the measured value.
        assertTrue("OK stands out: ${contrastUnder(ok)}", contrastUnder(ok) >= 3)
        touch(ok)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun rateRowOpensTheStoreRatingPage() {
        val (activity, fragment) = settings()

        // The tap must start an intent whose data is the store's rating link for this package.
        fragment.binding.notificationsText.performClick()

        assertEquals(Uri.parse("samsungapps://AppRating/tv.arte.plus7"), shadowOf(activity).nextStartedActivity.data)
    }


    @Test
    fun downloadQualityRowStoresTheChosenQuality() {
        val (_, fragment) = settings()

        // The sheet is added to the fragment's child manager, and the wait lasts until it is found
        // and its view exists.
        fragment.binding.downloadPathLayout.performClick()
        var dialog: tv.arte.plus7.mobile.presentation.playback.dialog.QualitySettingsBottomDialog? = null
        assertTrue(awaitMain {
            dialog = fragment.childFragmentManager.findFragmentByTag("QUALITY_SELECTOR_TAG")
                as tv.arte.plus7.mobile.presentation.playback.dialog.QualitySettingsBottomDialog?
            dialog?.view != null
        })
        val qualities = dialog!!.requireView().findViewById<android.widget.ListView>(R.id.listView)
        val high = tv.arte.plus7.core.model.video.VideoResolution.HIGH
        // The item position is HIGH's index in VideoResolution.entries, so the list must show the
        // resolutions in enum order.
        qualities.performItemClick(qualities, tv.arte.plus7.core.model.video.VideoResolution.entries.indexOf(high), 0L)
        shadowOf(Looper.getMainLooper()).idle()

        // Both the stored resolution and the row's label must follow the choice.
        assertEquals(high.value, app.preferenceFactory.downloadPreferences.resolution)
        assertEquals(
            tv.arte.plus7.core.model.video.VideoResolution.labelFor(high.value, app),
            fragment.binding.resolutionText.text.toString(),
        )
    }

    @Test
    fun downloadQualitySheetStaysADownloadPickerWhenTheScreenIsRecreated() {
        val intent = navigatorIntent { navigateTo(NavigationObject(NavigationPath.SETTINGS, null), null, false, null) }
        // The controller is kept so that the same screen can be recreated below.
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Looks the fragment up again on each call, because recreate replaces the activity and its
        // fragments.
        fun settings() = controller.get().supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        settings().binding.downloadPathLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A rotation rebuilds the screen and its open sheet from saved state.
        controller.recreate()
        var dialog: tv.arte.plus7.mobile.presentation.playback.dialog.QualitySettingsBottomDialog? = null
        assertTrue(awaitMain {
            dialog = settings().childFragmentManager.findFragmentByTag("QUALITY_SELECTOR_TAG")
                as tv.arte.plus7.mobile.presentation.playback.dialog.QualitySettingsBottomDialog?
            dialog?.view != null
        })
        // The restored sheet must still show the available-qualities title, so it kept its
        // download mode through the saved state.
        assertEquals(
            dialog!!.getString(tv.arte.plus7.mobile.R.string.quality_selection_dialog_title_available_qualities),
            dialog!!.requireView().findViewById<android.widget.TextView>(tv.arte.plus7.mobile.R.id.title).text.toString(),
        )
    }

    @Test
    fun notificationsBannerOpensTheSystemNotificationSettingsWhenNotificationsAreRefused() {
        // Notifications stored as refused make the banner show, and its tap must open the system's
        // per-app notification settings for this package.
        app.preferenceFactory.privacyPreferences.preferences.putBoolean("privacy.NOTIFICATION_PERMISSION_GRANTED", false)
        val (activity, fragment) = settings()
        val banner = fragment.binding.notificationsBanner
        assertEquals(View.VISIBLE, banner.visibility)

        banner.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.action)
        assertEquals(app.packageName, intent.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

    @Test
    fun aLinkOpensInTheWebView() {
        // A page on the test server is given to the navigator as a deeplink and must resolve to
        // the web view screen.
        val url = server.baseUrl + "/terms.html"
        val intent = navigatorIntent { openDeeplink(url) }
        assertEquals(ArteWebViewActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(ArteWebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The screen holds a single fragment whose root view is the WebView, and its shadow
        // records the last URL loaded.
        val webView = activity.supportFragmentManager.fragments.single().requireView() as WebView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }
}
