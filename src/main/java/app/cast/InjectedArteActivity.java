/*
 * Base activity that wires Hilt injection into the cast activity. The constructor registers a
 * listener that injects once when the context becomes available, using a lazily created component
 * manager. onCreate fetches the saved-state holder only when the application is itself a component
 * manager, and onDestroy clears that holder.
 */
package app.cast;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/**
 * Wrapping for injected activity for casting.
 */
public abstract class InjectedArteActivity extends ArteActivity implements GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectedArteActivity() {
        super();
        // Registered here so injection is tied to the first context availability rather than to a
        // later lifecycle call.
        addOnContextAvailableListener(new ActivityInjectionListener(this));
    }

    /**
     * Double-checked locking on the volatile field and componentLock yields one manager even under
     * concurrent first calls.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid; a valid holder is left
            // as is.
            if (viewModelHolder.isInvalid()) {
                viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Still null if onCreate skipped the holder because the application is not a component
        // manager.
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }
}
