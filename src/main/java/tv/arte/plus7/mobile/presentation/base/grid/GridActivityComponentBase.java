/*
 * Base activity that wires Hilt injection into the activity lifecycle. The constructor registers a
 * context-available listener that calls inject. inject asks the lazily created
 * ActivityComponentManager for its component and injects the instance as a GridActivity, at most
 * once. onCreate takes the saved-state holder from the same manager, but only when the application
 * is itself a component manager, and gives it creation extras; onDestroy clears that holder. The
 * default ViewModel factory is wrapped by Hilt's activity factory.
 */
package tv.arte.plus7.mobile.presentation.base.grid;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class GridActivityComponentBase extends ArteActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder extrasHolder;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public GridActivityComponentBase() {
        addOnContextAvailableListener(new GridActivityListener(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field and the lock make sure a single
        // ActivityComponentManager is created even when several threads ask for it at once.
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
        // The flag turns later calls into no-ops, so fields are injected once per instance; the
        // cast requires the instance to be a GridActivity.
        if (!injected) {
            injected = true;
            ((GridActivityInjector) generatedComponent()).inject((GridActivity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder stays null when the application is not a component manager, because onCreate
        // then never assigns it.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            extrasHolder = componentManager().getSavedStateHandleHolder();
            // Hand the default creation extras to the holder when it needs them
            if (extrasHolder.isInvalid())
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }
}
