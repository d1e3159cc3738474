/*
 * Applies a chosen privacy-reminder value in three steps. It puts the value into a MutableState
 * for the UI, writes its ordinal to the privacy preferences under "privacy.NEXT_VISIT", and shows
 * a short toast.
 */
package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import tv.arte.plus7.core.preferences.PreferenceFactory;
import tv.arte.plus7.core.preferences.privacy.PrivacyPreferences;
import tv.arte.plus7.core.preferences.privacy.PrivacyPreferences$Companion$NextPrivacyReminder;

public final class PrivacyReminderAction implements Function0 {
    public final PrivacyPreferences$Companion$NextPrivacyReminder reminderValue;
    public final PreferenceFactory preferenceFactory;
    public final Context context;
    public final MutableState reminderState;

    public PrivacyReminderAction(PrivacyPreferences$Companion$NextPrivacyReminder reminderValue,
                          PreferenceFactory preferenceFactory,
                          Context context, MutableState reminderState) {
        this.reminderValue = reminderValue;
        this.preferenceFactory = preferenceFactory;
        this.context = context;
        this.reminderState = reminderState;
    }

    @Override
    public Object invoke() {
        reminderState.setValue(reminderValue);
        final PrivacyPreferences privacyPreferences = preferenceFactory.getPrivacyPreferences();

        // Only the ordinal is saved, so reordering the enum constants changes what already-stored
        // numbers mean; a constant at position 2 is written as 2.
        int value = reminderValue.ordinal();
        // Throws NullPointerException before the write if getPrivacyPreferences returned null.
        privacyPreferences.getClass();
        privacyPreferences.preferences.putInt("privacy.NEXT_VISIT", value);
        Toast.makeText(context, "App restart not needed", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
