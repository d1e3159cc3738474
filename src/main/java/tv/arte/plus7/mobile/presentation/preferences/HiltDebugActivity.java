/*
 * Gives an activity Hilt injection. A listener registered in the constructor injects it through
 * DebugActivityInjector once its context exists, and the activity component manager is built
 * lazily under a lock. In onCreate it hands view-model creation extras to the saved-state holder
 * when the application hosts a component and the holder is invalid. onDestroy clears that holder.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class HiltDebugActivity
    extends ArteActivity
    implements dagger.hilt.internal.GeneratedComponentManager
{
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltDebugActivity()
    {
        // Registered in the constructor so it is in place before ComponentActivity.onCreate
        // dispatches context availability inside super.onCreate.
        addOnContextAvailableListener(new DebugActivityListener(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager()
    {
        // Double-checked: the volatile read skips the lock once the manager exists, and the second
        // check stops racing threads from building two managers.
        if (activityComponentManager == null)
        {
            synchronized (componentLock)
            {
                if (activityComponentManager == null)
                {
                    activityComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder appSettings;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The creation extras are only handed over when the application holds the component
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && (appSettings = componentManager().getSavedStateHandleHolder()).isInvalid())
        {
            appSettings.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder appSettings = this.appSettings;
        // appSettings is only assigned when the application is a component manager; otherwise it
        // stays null and nothing is cleared.
        if (appSettings != null)
        {
            appSettings.clear();
        }
    }
}
