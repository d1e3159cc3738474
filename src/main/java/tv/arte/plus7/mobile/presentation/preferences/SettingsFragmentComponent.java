package tv.arte.plus7.mobile.presentation.preferences;

/**
 * Single injection entry point for a SettingsFragment instance.
 */
public interface SettingsFragmentComponent
{
    void inject(SettingsFragment fragment);
}
