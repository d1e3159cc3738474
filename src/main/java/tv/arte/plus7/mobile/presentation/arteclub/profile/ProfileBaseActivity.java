/*
 * Gives the profile activity its Hilt wiring, in the same shape as the offline videos base
 * activity. The constructor registers ProfileContextListener with kind 0, which calls
 * injectMembers when a context is available. injectMembers casts the lazily built component to
 * ProfileActivityInjector and injects once. onCreate fetches the saved-state holder, and onDestroy
 * clears it.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class ProfileBaseActivity extends ArteActivity implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Volatile so that the double-checked lock in getComponentManager publishes a fully built
   * manager.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so repeat injectMembers calls on this instance do nothing.
   */
  public boolean injected = false;
  public dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelHolder;

  public ProfileBaseActivity() {
    // Kind 0 makes the listener call injectMembers, while any other kind would cast this activity
    // to a different type.
    addOnContextAvailableListener(new ProfileContextListener(this, 0));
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
    if (!injected) {
      injected = true;
      ((ProfileActivityInjector) generatedComponent())
          .injectActivity((ProfileActivity) this);
    }
  }
  
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
    // Without an dagger.hilt.internal.GeneratedComponentManager application, viewModelHolder stays null and onDestroy skips clearing it.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      viewModelHolder = getComponentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives the default creation extras, and a valid one keeps the
      // extras it already has.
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
