package tv.arte.plus7.mobile.presentation.preferences;

/**
 * PlayerSettingsContextListener casts the result of generatedComponent() to this type to inject the activity.
 */
public interface PlayerSettingsInjection {
    void injectPlayerSettings(PlayerSettingsActivity activity);
}
