package tv.arte.plus7.mobile.presentation.arteclub.profile;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class ProfileBaseActivity extends ArteActivity implements M7.b_2 {
  public volatile K7.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;
  public Ec.a_2 viewModelHolder;

  public ProfileBaseActivity() {
    addOnContextAvailableListener(new ProfileContextListener(this, 0));
  }

  /**
   * Double-checked lazy creation: the volatile field and componentLock ensure only one instance is
   * built.
   */
  public final K7.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new K7.a_2(this);
        }
      }
    }
    return componentManager;
  }

  /**
   * The injected flag makes repeat calls no-ops; the portrait subclass overrides this with its own
   * flag.
   */
  public void injectMembers() {
    if (!injected) {
      injected = true;
      ((ProfileActivityInjector) k())
          .injectActivity((ProfileActivity) this);
    }
  }
  
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return J7.a_2.a(this,
         super.getDefaultViewModelProviderFactory());
  }
  @Override
  public final Object k() {
    return getComponentManager().k();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without an M7.b_2 application, viewModelHolder stays null and onDestroy skips clearing it.
    if (getApplication() instanceof M7.b_2) {
      viewModelHolder = getComponentManager().b();
      if (viewModelHolder.b()) {
        viewModelHolder.c = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (viewModelHolder != null) {
      viewModelHolder.c = null;
    }
  }
}
