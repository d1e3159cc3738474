package tv.arte.plus7.mobile.presentation.preferences;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class HiltDebugActivity
    extends ArteActivity
    implements M7.b_2
{
    public volatile K7.a_2 activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Injection waits until a context is available, through the listener registered here.
     */
    public HiltDebugActivity()
    {
        addOnContextAvailableListener(new DebugActivityListener(this));
    }

    public final K7.a_2 componentManager()
    {
        // Double-checked locking on a volatile field; concurrent first calls create one instance.
        if (activityComponentManager == null)
        {
            synchronized (componentLock)
            {
                if (activityComponentManager == null)
                {
                    activityComponentManager = new K7.a_2(this);
                }
            }
        }
        return activityComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return J7.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k()
    {
        return componentManager().k();
    }

    public Ec.a_2 appSettings;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The creation extras are only handed over when the application holds the component
        if (getApplication() instanceof M7.b_2 && (appSettings = componentManager().b()).b())
        {
            appSettings.c = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Still null when the application failed the instanceof check in onCreate; then there is
        // nothing to clear.
        Ec.a_2 appSettings = this.appSettings;
        if (appSettings != null)
        {
            // Drops the reference to this activity's creation extras once it is destroyed.
            appSettings.c = null;
        }
    }
}
