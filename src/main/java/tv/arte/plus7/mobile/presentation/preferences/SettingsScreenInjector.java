package tv.arte.plus7.mobile.presentation.preferences;

/**
 * Single injection entry point for a SettingsFragment2 instance.
 */
public interface SettingsScreenInjector
{
    void inject(SettingsFragment2 fragment);
}
