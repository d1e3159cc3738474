/*
 * Activity base that lazily builds an ActivityComponentManager, exposes that manager's generated
 * component, and runs member injection at most once. The constructor registers an
 * EditProfileMediumWidgetContextListener with type 1. The default view model factory is wrapped by
 * Hilt's activity factory. onCreate links the saved state handle holder to the default creation
 * extras while the holder reports invalid, and onDestroy clears that holder.
 */
package tv.arte.plus7.mobile.presentation.concert.genres;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileMediumWidgetContextListener;
import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class HiltConcertGenresActivity extends ArteActivity implements dagger.hilt.internal.GeneratedComponentManager {

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder extras;

    /**
     * volatile so the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Keeps injectActivity to one run per instance; subclasses may override inject and use their
     * own flag.
     */
    public boolean injected = false;

    public HiltConcertGenresActivity() {
        addOnContextAvailableListener(new EditProfileMediumWidgetContextListener(this, 1));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Checked once without the lock for the fast path and again under componentLock, so racing
        // threads create only one manager.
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
        if (!injected) {
            injected = true;
            ((ConcertGenresActivityInjector) generatedComponent()).injectActivity((ConcertGenresActivity) this);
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // extras is assigned only when the application implements dagger.hilt.internal.GeneratedComponentManager and b() is true.
        // Otherwise it stays null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && (extras = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            extras.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder extras = this.extras;
        if (extras != null) {
            // Runs after super.onDestroy. extras is null here when the application is not a
            // GeneratedComponentManager, because onCreate never assigned it.
            extras.clear();
        }
    }
}
