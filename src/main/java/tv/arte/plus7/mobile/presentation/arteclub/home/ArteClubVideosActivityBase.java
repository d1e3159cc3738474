/*
 * Registers a tag-0 ContextInjectListener and overrides inject to inject through
 * PortraitActivityInjector at most once, guarded by its own flag.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home;

public abstract class ArteClubVideosActivityBase extends MyVideosActivity {
    public boolean injected5 = false;

    public ArteClubVideosActivityBase() {
        addOnContextAvailableListener(new ContextInjectListener(this, 0));
    }

    @Override
    public final void inject() {
        if (!injected5) {
            injected5 = true;
            ((PortraitActivityInjector) generatedComponent()).injectPortraitActivity((MyVideosActivityPortrait) this);
        }
    }
}
