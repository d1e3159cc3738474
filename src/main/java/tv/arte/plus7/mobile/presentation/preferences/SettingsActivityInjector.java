package tv.arte.plus7.mobile.presentation.preferences;

/**
 * Single injection entry point for a SettingsActivity instance.
 */
public interface SettingsActivityInjector
{
    void inject(SettingsActivity activity);
}
