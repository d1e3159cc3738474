/*
 * Checks PrivacyPreferences, reached through PreferenceFactory. The tests set switches through its
 * properties or write raw keys into its store, then read them back through its other accessors and
 * its combined settings flow. The reminder tests store the chosen interval by its ordinal and set
 * the last visit relative to now. They compare reminderTime with now within a tolerance, since
 * time passes between the calls.
 */
package tv.arte.plus7.core.preferences.privacy

import android.app.Application
import android.content.Context
import app.settings2.BuildConfigValues
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.preferences.PreferenceFactory

/** The privacy screen's switches, as the screen and the onboarding write them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacySwitchesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val factory = PreferenceFactory(
        context.getSharedPreferences("privacy-test", Context.MODE_PRIVATE), context, ServerTimeProvider(), BuildConfigValues(context),
    )
    private val privacy = factory.privacyPreferences

    @Test
    fun batchTrackingSwitchReachesTheCombinedPrivacyFlow() = runBlocking {
        privacy.batchTrackingAllowed = false
        // first takes the current combined settings, where batch tracking appears as
        // isAirshipTrackingAllowed.
        val combined = privacy.settingsFlow.first()
        assertFalse(combined.isAirshipTrackingAllowed)
        assertFalse(privacy.isBatchTrackingAllowed())
    }

    @Test
    fun trackingSwitchIsStoredUnderTheKeyTheOnboardingWrites() {
        // A raw write under the onboarding's key is expected to be seen by the trackingAllowed
        // property.
        privacy.store.putBoolean("tracking.TRACKING_ALLOWED", false)
        assertFalse(privacy.trackingAllowed)
        privacy.trackingAllowed = true
        assertTrue(privacy.isTrackingAllowed())
    }

    @Test
    fun crashReportingFollowsBatchTrackingUntilSwitchedItself() {
        privacy.batchTrackingAllowed = false
        // Debugging has no value of its own yet, so it follows batch tracking and reads false.
        assertFalse(privacy.isDebuggingAllowed)
        // Once debugging is set itself, its own value wins even though batch tracking stays off.
        privacy.isDebuggingAllowed = true
        assertTrue(privacy.isDebuggingAllowed)
    }

    @Test
    fun reminderIsDueOneIntervalAfterTheLastVisit() {
        // REMINDER_TOMORROW: one day after a visit ten hours ago is about fourteen hours from now.
        privacy.store.putInt("privacy.NEXT_VISIT", PrivacyPreferences.Companion.NextPrivacyReminder.REMINDER_TOMORROW.ordinal)
        privacy.setLastVisit(ArteDate.from(ArteDate.now().toMilliseconds() - 10 * HOUR))
        val left = privacy.reminderTime() - ArteDate.now().toMilliseconds()
        // Fourteen hours is 50_400_000 ms, and one minute of slack covers the time spent between
        // the calls.
        assertEquals(14 * HOUR.toDouble(), left.toDouble(), 60_000.0)
    }

    @Test
    fun overdueReminderIsPushedToOneMinute() {
        privacy.store.putInt("privacy.NEXT_VISIT", PrivacyPreferences.Companion.NextPrivacyReminder.REMINDER_TOMORROW.ordinal)
        // A visit 48 hours ago leaves the one-day reminder 24 hours overdue.
        privacy.setLastVisit(ArteDate.from(ArteDate.now().toMilliseconds() - 48 * HOUR))
        val left = privacy.reminderTime() - ArteDate.now().toMilliseconds()
        // An overdue reminder is moved to about 60_000 ms from now, within five seconds.
        assertEquals(60_000.0, left.toDouble(), 5_000.0)
    }

    private companion object {
        /**
         * One hour in milliseconds.
         */
        const val HOUR = 3_600_000L
    }
}
