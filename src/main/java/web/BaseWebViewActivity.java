/*
 * Hilt wiring for an activity base: one component manager is built on first use, and the activity
 * is injected from that manager's component. Hilt's activity view model factory becomes the
 * default factory. The saved state handle holder is tied to the activity's lifecycle. Anything
 * that reaches generatedComponent creates the manager: the context listener, a view model request
 * or onCreate. onCreate fills the holder with the default creation extras, and onDestroy clears
 * it.
 */
package web;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.screen.ScreenActivityInjector;
import tv.arte.plus7.mobile.presentation.base.ArteActivity;
import tv.arte.plus7.mobile.presentation.webview.ArteWebViewActivity;

/**
 * Activity base that creates its dagger.hilt.android.internal.managers.ActivityComponentManager holder lazily and injects ArteWebViewActivity when the
 * context becomes available.
 */
public abstract class BaseWebViewActivity extends ArteActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Lock object used only for the double-checked creation in getComponentManager.
     */
    public final Object componentLock = new Object();
    /**
     * volatile so that another thread reading the field outside the lock sees a fully built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public boolean injected = false;
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelFactoryExtras;

    public BaseWebViewActivity() {
        addOnContextAvailableListener(context -> injectActivity());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer null check skips the lock once the manager exists, and
        // the inner one stops two threads that both saw null from building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public void injectActivity() {
        // The flag makes repeated calls no-ops; BasePortraitWebViewActivity overrides this method.
        if (!injected) {
            injected = true;
            ((ScreenActivityInjector) generatedComponent()).inject((ArteWebViewActivity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform default factory in Hilt's activity factory, so view models obtained
        // from this activity can receive injected arguments.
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
            // Extras are set only while the holder reports itself invalid, so a holder that
            // already carries extras keeps them.
            if (viewModelFactoryExtras.isInvalid()) {
                viewModelFactoryExtras.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.viewModelFactoryExtras;
        // The holder stays null when onCreate skipped it because the application is not a
        // component manager; otherwise clear releases it once the activity is destroyed.
        if (holder != null) {
            holder.clear();
        }
    }
}
