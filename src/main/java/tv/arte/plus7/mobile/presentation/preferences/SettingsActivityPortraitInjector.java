package tv.arte.plus7.mobile.presentation.preferences;

/**
 * Single injection entry point for a SettingsActivityPortrait instance.
 */
public interface SettingsActivityPortraitInjector
{
    void inject(SettingsActivityPortrait activity);
}
