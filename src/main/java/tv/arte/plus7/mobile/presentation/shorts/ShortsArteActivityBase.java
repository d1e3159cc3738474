package tv.arte.plus7.mobile.presentation.shorts;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/**
 * Activity base that lazily creates its dagger.hilt.android.internal.managers.ActivityComponentManager container and injects a ShortsActivity at most
 * once.
 */
public abstract class ShortsArteActivityBase extends ArteActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * The internal {@link dagger.hilt.android.internal.managers.ActivityComponentManager} container.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Holder that receives the default view-model creation extras while the activity is alive.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder creationHolder;

    /**
     * Lock used to ensure there is only ever one {@link dagger.hilt.android.internal.managers.ActivityComponentManager} instance.
     */
    public final Object lock = new Object();

    public boolean injected = false;

    public ShortsArteActivityBase() {
        this.addOnContextAvailableListener(new ShortsActivityInjectListener(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Volatile double-checked locking ensures at most one container exists and it is seen
        // fully built.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        // The flag is set first, so repeated callbacks or a failed inject never run injection
        // twice.
        if (!this.injected) {
            injected = true;
            ((ShortsActivityInjector) this.generatedComponent()).inject((ShortsActivity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder exists only when the application implements dagger.hilt.internal.GeneratedComponentManager. If b() is false, no
        // extras are stored.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            this.creationHolder = this.componentManager().getSavedStateHandleHolder();
            if (this.creationHolder.isInvalid())
                this.creationHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        // The holder may be null here if the application check in onCreate failed.
        super.onDestroy();
        // Removes the reference to the creation extras so they won't leak.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder creationHolder = this.creationHolder;
        if (creationHolder != null) creationHolder.clear();
    }

}
