/*
 * Portrait variant of SettingsActivity that registers its own ContextInjectListener and replaces
 * inject() with a final version keyed on portraitInjected, injecting through
 * SettingsActivityPortraitInjector as SettingsActivityPortrait.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import tv.arte.plus7.mobile.presentation.arteclub.home.ContextInjectListener;

public abstract class SettingsActivityPortraitBase extends SettingsActivity {
    public boolean portraitInjected = false;

    public SettingsActivityPortraitBase() {
        addOnContextAvailableListener(new ContextInjectListener(this, 1));
    }

    @Override
    public final void inject() {
        if (!portraitInjected) {
            portraitInjected = true;
            ((SettingsActivityPortraitInjector) generatedComponent())
                    .inject((SettingsActivityPortrait) this);}
    }
}
