/*
 * A HomeActivityContextListener of kind 0, registered in the constructor, calls injectActivity
 * once a context exists. injectActivity takes the generated component from the lazily built
 * ActivityComponentManager. onCreate takes the SavedStateHandleHolder from that same manager and
 * onDestroy clears it. View models come from DefaultViewModelFactories wrapping the inherited
 * factory.
 */
package tv.arte.plus7.mobile.presentation.home;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/**
 * Activity base that creates its dagger.hilt.android.internal.managers.ActivityComponentManager holder lazily and injects CategoryActivity when the
 * context becomes available.
 */
public abstract class HiltHomeActivityBase extends ArteActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public boolean injected = false;
    /**
     * Read by onDestroy, which clears the holder only if onCreate assigned it.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelFactoryExtras;

    public HiltHomeActivityBase() {
        // Kind 0 makes the shared listener cast to this class and call injectActivity.
        addOnContextAvailableListener(new HomeActivityContextListener(this, 0));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking on the volatile field yields a single dagger.hilt.android.internal.managers.ActivityComponentManager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Left overridable. The flag is set before the injector call, so a failing injection is not
     * retried.
     */
    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((CategoryActivityInjector) generatedComponent()).injectCategory((CategoryActivity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The holder is set only when the application implements dagger.hilt.internal.GeneratedComponentManager; otherwise it stays null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            viewModelFactoryExtras = getComponentManager().getSavedStateHandleHolder();
            // Extras are written only while the holder reports invalid, so a valid holder keeps
            // the extras it already has.
            if (viewModelFactoryExtras.isInvalid()) {
                viewModelFactoryExtras.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.viewModelFactoryExtras;
        if (holder != null) {
            holder.clear();
        }
    }
}
