/*
 * ViewerFragmentBase casts its component to this to inject a PlayerSettingsFragment.
 */
package tv.arte.plus7.mobile.presentation.preferences;

public interface FragmentInjector {
    void inject(PlayerSettingsFragment fragment);
}
