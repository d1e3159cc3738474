package tv.arte.plus7.mobile.presentation.preferences;

/**
 * PlayerSettingsInjector2 casts the result of k() to this type to inject the activity.
 */
public interface PlayerSettingsInjection {
    void injectPlayerSettings(PlayerSettingsActivity activity);
}
