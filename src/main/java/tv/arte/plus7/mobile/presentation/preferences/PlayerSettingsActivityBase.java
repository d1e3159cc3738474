/*
 * Hilt base for PlayerSettingsActivity. The constructor registers PlayerSettingsContextListener,
 * which injects the activity through this class's component the first time a context is available.
 * The component comes from a lazily created ActivityComponentManager. onCreate ties that manager's
 * SavedStateHandleHolder to the activity, and onDestroy clears it.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class PlayerSettingsActivityBase extends ArteActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHelper;

    public PlayerSettingsActivityBase() {
        // Registering in the constructor means the listener is in place before ComponentActivity's
        // onCreate signals that the context is available.
        addOnContextAvailableListener(new PlayerSettingsContextListener(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getActivityComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check under componentLock keeps two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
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
        // super.onCreate runs first so the context listener has fired and the component exists
        // before the holder is fetched; an invalid holder is then filled from the default creation
        // extras.
        super.onCreate(bundle);
        // The helper is fetched only when the application also implements dagger.hilt.internal.GeneratedComponentManager. Otherwise
        // lifecycleHelper stays null.
        if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder state = getActivityComponentManager().getSavedStateHandleHolder();
            lifecycleHelper = state;
            if (state.isInvalid()) {
                lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // lifecycleHelper is null when the application is not a component manager, so there is
        // nothing to clear.
        if (lifecycleHelper != null) {
            lifecycleHelper.clear();
        }
    }
}
