/*
 * Reads and writes privacy and tracking switches in the preferences store, as one-shot getters and
 * as flows, and works out when the next privacy reminder is due. Batch tracking defaults to on
 * only outside debug builds, and debugging inherits the batch value while unset. Reminder delays
 * combine the stored reminder kind with the last recorded visit.
 */
package tv.arte.plus7.core.preferences.privacy

import kotlinx.coroutines.flow.Flow

import app.settings2.BuildConfigValues
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.preferences.ArtePreferences

public class PrivacyPreferences(
    val preferences: ArtePreferences,
    val buildConfigValues: BuildConfigValues,
) {

    /**
     * Uses the same key and default as isBatchTrackingAllowed, so the flow and the getter agree
     * when nothing is stored.
     */
    public val _batchTrackingAllowed: Flow<Boolean> = preferences.getBooleanFlow(
        KEY_BATCH_TRACKING_ALLOWED,
        default = buildConfigValues.isDebugBuild.not(),
    )

    public val _notificationPermissionGranted: Flow<Boolean> = preferences.getBooleanFlow(
        KEY_NOTIFICATION_PERMISSION_GRANTED,
        default = true,
    )

    public val _receivingAllowed: Flow<Boolean> = preferences.getBooleanFlow(
        KEY_RECEIVING_ALLOWED,
        default = true,
    )

    /**
     * Built once, on first access, by casting PrivacyTrackingFlowProvider(this) to a function and
     * calling it; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    public val settingsFlow: Flow<PrivacyAirshipSettings> by lazy(PrivacyTrackingFlowProvider(this) as () -> Flow<PrivacyAirshipSettings>)

    public fun isTrackingAllowed(): Boolean = preferences.getBoolean(
        key = KEY_TRACKING_ALLOWED,
        defaultValue = true,
    )

    /** The store the screens write their switches into under this class's keys. */
    public val store: ArtePreferences get() = preferences

    public var trackingAllowed: Boolean
        get() = isTrackingAllowed()
        set(value) = preferences.putBoolean(KEY_TRACKING_ALLOWED, value)

    public var batchTrackingAllowed: Boolean
        get() = isBatchTrackingAllowed()
        set(value) = preferences.putBoolean(KEY_BATCH_TRACKING_ALLOWED, value)

    public fun isBatchTrackingAllowed(): Boolean = preferences.getBoolean(
        key = KEY_BATCH_TRACKING_ALLOWED,
        defaultValue = buildConfigValues.isDebugBuild.not(),
    )

    /**
     * This will return DEBUGGING_ALLOWED.
     * If not set, it will take BATCH_TRACKING_ALLOWED.
     * If also not set, it will be true for non-debug builds.
     */
    public var isDebuggingAllowed: Boolean
        get() = preferences.getBoolean(
            key = KEY_DEBUGGING_ALLOWED,
            defaultValue = isBatchTrackingAllowed(),
        )
        set(value) = preferences.putBoolean(KEY_DEBUGGING_ALLOWED, value)

    /** Records a visit of the privacy settings; the next reminder is counted from it. */
    public fun setLastVisit(date: ArteDate) {
        // The value comes before the key here; getNextReminderDelay reads this timestamp back.
        preferences.putLong(date.toMilliseconds(), KEY_LAST_VISIT)
    }

    /** Wall-clock time (epoch milliseconds) at which the next privacy reminder is due. */
    public fun reminderTime(): Long = ArteDate.now().toMilliseconds() + getNextReminderDelay()

    public fun getNextReminderDelay(): Long {
        // The stored ordinal picks the reminder kind; with nothing stored it is 0,
        // REMINDER_DEFAULT, and an ordinal above 2 throws an index exception.
        val nextReminder = when (NextPrivacyReminder.values()[preferences.getInt(
            0,
            KEY_PREF_NEXT_VISIT
        )]) {
            // Each branch's date minus now gives an interval length: 13 months, one day or one
            // minute.
            NextPrivacyReminder.REMINDER_DEFAULT -> ArteDate.now().plusMonth(GDPR_REMINDING_INTERVAL).toMilliseconds()
            NextPrivacyReminder.REMINDER_TOMORROW -> ArteDate.now().plusDay(1).toMilliseconds()
            NextPrivacyReminder.REMINDER_NOW -> ArteDate.now().plusMin(1).toMilliseconds()
        } - ArteDate.now().toMilliseconds()
        // Without a recorded visit the last visit counts as now, so the whole interval remains.
        val last = ArteDate.from(
            preferences.sharedPreferences.getLong(
                KEY_LAST_VISIT,
                ArteDate.now().toMilliseconds()
            )
        )
        // Time left until last visit plus interval; for example a visit 10 days ago with
        // REMINDER_TOMORROW gives about minus 9 days.
        val millis =
            (last.toMilliseconds() + nextReminder - ArteDate.now().toMilliseconds())
        // Overdue or exactly due reminders fall back to a one-minute delay, so the result is
        // always positive.
        return if (millis > 0) millis else {
            ArteDate.now().plusMin(1).toMilliseconds() - ArteDate.now().toMilliseconds()
        }
    }

    public companion object {
        /** Stored by ordinal under KEY_PREF_NEXT_VISIT; the first constant is the default. */
        public enum class NextPrivacyReminder {
            REMINDER_DEFAULT,
            REMINDER_TOMORROW,
            REMINDER_NOW
        }

        private const val KEY_TRACKING_ALLOWED = "tracking.TRACKING_ALLOWED"
        private const val KEY_BATCH_TRACKING_ALLOWED = "tracking.BATCH_TRACKING_ALLOWED"

        private const val KEY_DEBUGGING_ALLOWED = "privacy.DEBUGGING_ALLOWED"

        private const val KEY_NOTIFICATION_PERMISSION_GRANTED =
            "privacy.NOTIFICATION_PERMISSION_GRANTED"
        private const val KEY_RECEIVING_ALLOWED = "gcm.RECEIVING_ALLOWED"

        private const val KEY_PREF_NEXT_VISIT = "privacy.NEXT_VISIT"
        private const val KEY_LAST_VISIT = "privacy.LAST_VISIT"

        private const val GDPR_REMINDING_INTERVAL = 13 // months
    }

}
