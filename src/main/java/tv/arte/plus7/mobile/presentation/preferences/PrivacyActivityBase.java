package tv.arte.plus7.mobile.presentation.preferences;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/**
 * Activity base that injects itself from a context-available listener, during super.onCreate.
 */
public abstract class PrivacyActivityBase extends ArteActivity implements M7.b_2 {
    public volatile K7.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;
    public Ec.a_2 lifecycleHelper;

    public PrivacyActivityBase() {
        // Registered in the constructor so that injection runs when the context first becomes
        // available.
        addOnContextAvailableListener(new PrivacyActivityInjector(this));
    }

    public final K7.a_2 getActivityComponentManager() {
        // Double-checked creation under componentLock. The volatile field publishes only a fully
        // built instance.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new K7.a_2(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return J7.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k() {
        return getActivityComponentManager().k();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The helper is fetched only when the application implements M7.b_2. Otherwise
        // lifecycleHelper remains null.
        if ((getApplication() instanceof M7.b_2)) {
            Ec.a_2 state = getActivityComponentManager().b();
            lifecycleHelper = state;
            if (state.b()) {
                lifecycleHelper.c = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the stored creation extras after destroy.
        if (lifecycleHelper != null) {
            lifecycleHelper.c = null;
        }
    }
}
