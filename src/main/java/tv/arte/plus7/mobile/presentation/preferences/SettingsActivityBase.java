package tv.arte.plus7.mobile.presentation.preferences;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.arteclub.home.ActivityInjectListener;
import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/**
 * Activity base whose injection is started by a listener registered in the constructor.
 */
public abstract class SettingsActivityBase extends ArteActivity implements M7.b_2 {
    public volatile K7.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;
    public Ec.a_2 lifecycleHelper;

    public SettingsActivityBase() {
        // Runs when the context first becomes available, during super.onCreate.
        addOnContextAvailableListener(new ActivityInjectListener(this, 1));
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

    /**
     * Guarded by injected so that repeated calls inject only once. Subclasses may replace this
     * method.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((SettingsActivityInjector) k())
                    .inject((SettingsActivity) this);}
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
        // The helper is fetched only when the application implements M7.b_2. Otherwise it stays
        // null.
        if ((getApplication() instanceof M7.b_2)) {
            Ec.a_2 helper = getActivityComponentManager().b();
            lifecycleHelper = helper;
            if (lifecycleHelper.b()) {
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
