/*
 * Gives the offline videos activity its dependency injection wiring through Hilt's activity
 * component manager. The constructor registers OfflineVideosContextListener, which calls
 * injectMembers once a context is available. injectMembers casts the lazily created component to
 * OfflineVideosActivityInjector and injects at most once per instance. onCreate then fetches the
 * saved-state holder that view models use, and onDestroy clears it.
 */
package tv.arte.plus7.mobile.presentation.arteclub.offline;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class OfflineVideosBaseActivity extends ArteActivity
    implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Created lazily by getComponentManager, and volatile so that the double-checked lock publishes
   * a fully built manager to other threads.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so a second injectMembers call on the same instance does nothing.
   */
  public boolean injected = false;
  public dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelHolder;

  public OfflineVideosBaseActivity() {
    addOnContextAvailableListener(new OfflineVideosContextListener(this));
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public void injectMembers() {
    // Subclasses may override this method, and the cast to OfflineVideosActivity throws
    // ClassCastException if this instance is not one.
    if (!injected) {
      injected = true;
      ((OfflineVideosActivityInjector) generatedComponent())
          .injectActivity((OfflineVideosActivity) this);
    }
  }
  
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt's activity factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
         super.getDefaultViewModelProviderFactory());
  }
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is only fetched when the application implements dagger.hilt.internal.GeneratedComponentManager; otherwise viewModelHolder
    // stays null, which onDestroy checks.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      viewModelHolder = getComponentManager().getSavedStateHandleHolder();
      if (viewModelHolder.isInvalid()) {
        viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (viewModelHolder != null) {
      viewModelHolder.clear();
    }
  }
}
