/*
 * Hilt base for a club videos activity. The constructor registers a listener that injects once the
 * context is available, pulling the component from an ActivityComponentManager created lazily
 * under a lock. onCreate passes the default view-model creation extras to Hilt's
 * SavedStateHandleHolder when needed, onDestroy clears it, and the view-model factory is routed
 * through Hilt.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/** Hilt activity base class. */
public abstract class ArteClubActivityBase extends ArteActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Stays null unless the application is a component manager; onDestroy checks for that.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder extrasHolder;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponent;
    public final Object componentLock = new Object();
    /**
     * Makes inject run at most once even if it is called again.
     */
    public boolean injected = false;

    public ArteClubActivityBase() {
        // ComponentActivity dispatches these listeners inside its onCreate, so injection is done
        // before super.onCreate returns.
        addOnContextAvailableListener(new ActivityInjectListener(this, 0));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking on a volatile field, so concurrent callers share a single dagger.hilt.android.internal.managers.ActivityComponentManager.
        if (activityComponent == null) {
            synchronized (componentLock) {
                if (activityComponent == null) {
                    activityComponent = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return activityComponent;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((VideosActivityInjector) generatedComponent()).injectActivity((MyVideosActivity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is wrapped around the default one, which it falls back to for view models
        // Hilt does not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // extrasHolder is assigned only when the application implements dagger.hilt.internal.GeneratedComponentManager, and c is filled
        // only when b() is true.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && (extrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            extrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.extrasHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
