/*
 * Creates the activity's Hilt component lazily, exposes it as the generated component and injects
 * the activity once the context becomes available. getComponentManager creates one
 * ActivityComponentManager, and inject casts that component to ActivityInjector to inject this
 * activity as a MyArteGridActivity. onCreate links the saved-state holder to the view-model
 * creation extras, and onDestroy clears the holder.
 */
package app.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import app.activity.ActivityInjector;
import tv.arte.plus7.mobile.presentation.arteclub.MyArteGridActivity;
import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/**
 * Base of MyArteGridActivity. It builds its component and injects the activity as soon as the
 * context is available.
 */
public abstract class BaseArteActivity extends ArteActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder savedStateHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseArteActivity() {
        // The listener calls inject() virtually, so an override in a subclass runs instead of this
        // body.
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check under componentLock keeps two threads from creating two managers.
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

    public void inject() {
        // The flag turns a repeated call into a no-op. The cast below throws ClassCastException
        // when this object is not a MyArteGridActivity.
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent()).inject((MyArteGridActivity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models of this activity are created through
        // its component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set up only when the application itself manages generated components;
        // otherwise savedStateHolder stays null and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            // An invalid holder gets its extras from the default creation extras before any view
            // model reads a SavedStateHandle.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
