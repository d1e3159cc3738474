/*
 * Injection entry point whose single method takes a PrivacySettingsFragment.
 */
package tv.arte.plus7.mobile.presentation.preferences;

public interface PlayerSettingsInjector
{
    void inject(PrivacySettingsFragment fragment);
}
