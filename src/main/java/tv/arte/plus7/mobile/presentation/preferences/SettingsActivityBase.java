/*
 * Hilt base for SettingsActivity. The constructor registers an ActivityInjectListener built with
 * this activity and 1. inject() does a one-time injection by casting the lazily made component to
 * SettingsActivityInjector. onCreate links the component's SavedStateHandleHolder, and onDestroy
 * clears it. inject() is public and not final, and SettingsActivityPortraitBase overrides it.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.arteclub.home.ActivityInjectListener;
import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class SettingsActivityBase extends ArteActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHelper;

    public SettingsActivityBase() {
        addOnContextAvailableListener(new ActivityInjectListener(this, 1));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getActivityComponentManager() {
        // Unlocked check first, then a recheck under componentLock, so two threads never each
        // store a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        // The flag is set before the call, so a second call does nothing, even if the first one
        // threw partway.
        if (!injected) {
            injected = true;
            ((SettingsActivityInjector) generatedComponent())
                    .inject((SettingsActivity) this);}
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate runs first so ComponentActivity setup, including context-available
        // listeners, has finished before the holder is fetched.
        super.onCreate(bundle);
        // The helper is fetched only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise it stays
        // null.
        if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder helper = getActivityComponentManager().getSavedStateHandleHolder();
            lifecycleHelper = helper;
            if (lifecycleHelper.isInvalid()) {
                lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when the application is not a component manager, so nothing to clear.
        if (lifecycleHelper != null) {
            lifecycleHelper.clear();
        }
    }
}
