/*
 * A base activity that builds a Hilt ActivityComponentManager lazily and uses it in three ways:
 * injecting the activity once its context becomes available, supplying the ViewModel factory, and
 * holding a SavedStateHandleHolder between onCreate and onDestroy. generatedComponent goes through
 * componentManager(), so every caller on one activity shares a single manager.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class TvLoginBaseActivity extends ArteActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHolder;
    /**
     * Volatile, so the unlocked first read in componentManager() sees a manager fully built by
     * another thread.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();

    public TvLoginBaseActivity() {
        addOnContextAvailableListener(
                context -> inject()
        );
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // The flag makes repeated context-available events inject only once.
        if (!injected) {
            injected = true;
            ((TvLoginActivityInjector) generatedComponent()).inject((TvLoginActivity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default factory supplied by the superclass.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedStateHolder stays null when the application is not an dagger.hilt.internal.GeneratedComponentManager. onDestroy checks for
        // that before clearing c.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
