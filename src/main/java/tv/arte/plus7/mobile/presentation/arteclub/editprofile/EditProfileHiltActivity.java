/*
 * Hilt base for the edit-profile activity. The constructor registers a context listener whose
 * selector 0 calls inject, and inject builds the component manager lazily and injects the
 * EditProfileActivity once. onCreate links the manager's SavedStateHandleHolder to view-model
 * creation extras, onDestroy clears it, and view models come through Hilt's activity factory.
 */
package tv.arte.plus7.mobile.presentation.arteclub.editprofile;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class EditProfileHiltActivity extends ArteActivity implements
    dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Volatile so the unlocked null check in componentManager sees a fully built manager.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public dagger.hilt.android.internal.managers.SavedStateHandleHolder descriptorWrapper;

  /**
   * Set before injecting, so a repeated context callback does not inject twice.
   */
  public boolean injected = false;

  public EditProfileHiltActivity() {
    super.addOnContextAvailableListener(new EditProfileActivityContextListener(this, 0));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking: only one thread can create the manager, and later calls skip the
      // lock.
      synchronized (componentManagerLock) {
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
      ((EditProfileActivityInjector)this.generatedComponent()).inject((EditProfileActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is only set up when the application is itself a Hilt component manager; otherwise
    // descriptorWrapper stays null and onDestroy skips clear.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      descriptorWrapper = componentManager().getSavedStateHandleHolder();
      // A holder that reports invalid is given this activity's default creation extras.
      if (descriptorWrapper.isInvalid()) {
        descriptorWrapper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (descriptorWrapper != null) {
      descriptorWrapper.clear();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, which stays the fallback for view models Hilt does not
    // provide.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
