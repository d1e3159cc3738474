/*
 * Registers TvLoginContextAvailableListener and overrides inject so the activity injects itself
 * once as TvLoginActivityPortrait through TvLoginPortraitInjector, tracked by its own injected12
 * flag.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin;

public abstract class TvLoginPortraitBaseActivity extends TvLoginActivity {
    public boolean injected12 = false;

    public TvLoginPortraitBaseActivity() {
        addOnContextAvailableListener(new TvLoginContextAvailableListener(this));
    }

    @Override
    public final void inject() {
        if (!injected12) {
            injected12 = true;
            ((TvLoginPortraitInjector) generatedComponent()).inject((TvLoginActivityPortrait) this);
        }
    }
}
