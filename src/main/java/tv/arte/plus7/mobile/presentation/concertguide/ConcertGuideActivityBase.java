/*
 * Wires this activity into dependency injection. The constructor registers a context listener that
 * later calls inject(). inject() casts the lazily built component to ConcertGuideActivityInjector
 * and passes it this activity as a ConcertGuideActivity. The component manager is created once
 * under a lock and is shared by generatedComponent() and onCreate(). onCreate() takes a
 * saved-state holder from that manager, and onDestroy() clears the holder again.
 */
package tv.arte.plus7.mobile.presentation.concertguide;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/**
 * Base activity that holds the generated component and injects {@link ConcertGuideActivity}.
 */
public abstract class ConcertGuideActivityBase extends ArteActivity implements GeneratedComponentManager {

    //<editor-fold desc="Early wiring">
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards the one-time creation in getComponentManager(). Because componentManager is volatile,
     * the unlocked first check can see a manager that another thread finished building.
     */
    public final Object componentManagerLock = new Object();
    //</editor-fold>

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The check runs once without the lock as the common fast path, then again inside the
        // lock, so two threads racing here still build only one manager.
        if (this.componentManager == null) {
            Object localObject1 = this.componentManagerLock;
            synchronized (localObject1) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    //<editor-fold desc="View model">
    public SavedStateHandleHolder viewModelComponentManager;
    //</editor-fold>

    public void inject() {
        // The injected flag turns repeat calls into no-ops, so the fields are injected at most
        // once.
        if (!injected) {
            injected = true;
            ConcertGuideActivityInjector injector = (ConcertGuideActivityInjector) generatedComponent();
            injector.injectActivity((ConcertGuideActivity) ConcertGuideActivityBase.this);
        }
    }

    public ConcertGuideActivityBase() {
        // Registered in the constructor, so inject() runs as soon as the activity reports its
        // context available, and subclasses need not call it.
        addOnContextAvailableListener(new ConcertGuideActivityContextListener(ConcertGuideActivityBase.this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory
                (this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected = false;

    //<editor-fold desc="Lifecycle">
    @Override
    public void onCreate(Bundle p0) {
        super.onCreate(p0);
        // Without a GeneratedComponentManager application the wrapper stays null; onDestroy checks
        // for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelComponentManager = getComponentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid, so a holder that is
            // already valid keeps the extras it has.
            if (viewModelComponentManager.isInvalid()) {
                viewModelComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (viewModelComponentManager != null) {
            viewModelComponentManager.clear();
        }
    }
    //</editor-fold>

}
