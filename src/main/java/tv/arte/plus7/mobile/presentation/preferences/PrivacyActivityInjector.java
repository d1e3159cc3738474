/*
 * Context-available listener that injects its PrivacyActivityBase once through
 * PrivacyActivityInjection, treating the owner as a PrivacyActivity.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import android.content.Context;

import androidx.activity.ComponentActivity;

public final class PrivacyActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final PrivacyActivityBase owner;

    public PrivacyActivityInjector(PrivacyActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context activity) {
        PrivacyActivityBase owner = this.owner;
        // Setting injected first makes later callbacks no-ops; the Context argument is ignored.
        if (!owner.injected) {
            owner.injected = true;
            ((PrivacyActivityInjection) owner.generatedComponent())
                    .injectPrivacy((PrivacyActivity) owner);
        }
    }
}
