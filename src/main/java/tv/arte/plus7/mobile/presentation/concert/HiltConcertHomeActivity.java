/*
 * Injects the concert home through its activity component at most once. The injection runs from a
 * listener registered in the constructor, which fires when the context becomes available inside
 * the platform's onCreate. The lazily created component manager is shared by injection, the view
 * model factory and the saved-state holder. onCreate hands view model creation extras to that
 * holder, and onDestroy clears it.
 */
package tv.arte.plus7.mobile.presentation.concert;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/**
 * Activity base of the concert home: creates its component manager lazily, injects the activity
 * once its context is available and hands its fragments their component.
 */
public abstract class HiltConcertHomeActivity extends ArteActivity implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Stays null unless the application is itself a component manager.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder extras;

    /**
     * Volatile, so the double-checked creation below publishes a fully built manager to other
     * threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards inject() so that repeated calls do nothing.
     */
    public boolean injected = false;

    public HiltConcertHomeActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second check under the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the call, so a nested inject() during injection returns at
            // once. The casts throw if the component or the activity has another type.
            injected = true;
            ((ConcertHomeActivityInjector) generatedComponent()).injectConcertHome((ConcertHomeActivity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so injected view models come from the activity
        // component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is assigned inside the condition, and the extras are set only while the
        // holder reports itself invalid.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && (extras = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            extras.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder extras = this.extras;
        if (extras != null) {
            extras.clear();
        }
    }
}
