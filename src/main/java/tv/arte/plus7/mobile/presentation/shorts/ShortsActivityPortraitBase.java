/*
 * Registers a HomeActivityContextListener in the constructor and overrides inject to inject this
 * activity as a ShortsActivityPortrait, at most once.
 */
package tv.arte.plus7.mobile.presentation.shorts;

import tv.arte.plus7.mobile.presentation.home.HomeActivityContextListener;

public abstract class ShortsActivityPortraitBase extends ShortsActivity {

    public ShortsActivityPortraitBase() {
        addOnContextAvailableListener(new HomeActivityContextListener(this, 1));
    }

    public boolean portraitInjected = false;

    @Override
    public final void inject() {
        // The flag turns repeat calls into no-ops.
        if (!portraitInjected) {
            portraitInjected = true;
            ((ShortsActivityPortraitInjector) generatedComponent())
                    .inject((ShortsActivityPortrait) this);
        }
    }

}
