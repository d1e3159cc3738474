package tv.arte.plus7.mobile.presentation.preferences;

import androidx.activity.ComponentActivity;

/**
 * Listener that injects its owner activity once. The owner's injected flag skips every later
 * callback.
 */
public final class PrivacyActivityInjector implements e.b_2 {
    public final PrivacyActivityBase owner;

    public PrivacyActivityInjector(PrivacyActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void a(ComponentActivity activity) {
        PrivacyActivityBase owner = this.owner;
        if (!owner.injected) {
            owner.injected = true;
            ((PrivacyActivityInjection) owner.k())
                    .injectPrivacy((PrivacyActivity) owner);
        }
    }
}
