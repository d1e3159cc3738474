package tv.arte.plus7.mobile.presentation.search;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.arteclub.home.ContextInjectListener;
import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/**
 * Activity base that lazily creates its dagger.hilt.android.internal.managers.ActivityComponentManager container and injects a SearchActivity at most
 * once.
 */
public abstract class SearchArteActivityBase extends ArteActivity implements dagger.hilt.internal.GeneratedComponentManager {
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

    public SearchArteActivityBase() {
        // Injection waits for the context-available callback; the constructor only registers it.
        this.addOnContextAvailableListener(new ContextInjectListener(this, 2));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking. The field is volatile, so another thread never sees a partly
        // built instance.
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
        // The flag is set before injecting, so a second call does nothing, even if the first
        // inject threw.
        if (!this.injected) {
            injected = true;
            ((SearchActivityComponent) this.generatedComponent()).inject((SearchActivity) this);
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
        // The holder is only fetched when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise it stays
        // null, which onDestroy allows.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            this.creationHolder = this.componentManager().getSavedStateHandleHolder();
            if (this.creationHolder.isInvalid())
                this.creationHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the reference to the creation extras so they won't leak.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder creationHolder = this.creationHolder;
        if (creationHolder != null) creationHolder.clear();
    }

}
