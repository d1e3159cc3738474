package tv.arte.plus7.mobile.presentation.arteclub.offline;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class OfflineVideosBaseActivity extends ArteActivity
    implements M7.b_2 {
  public volatile K7.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;
  public Ec.a_2 viewModelHolder;

  public OfflineVideosBaseActivity() {
    addOnContextAvailableListener(new OfflineVideosContextListener(this));
  }

  /**
   * Double-checked lazy creation: the volatile field and componentLock ensure only one instance is
   * built, even across threads.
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
   * The injected flag makes repeat calls no-ops; subclasses override this with their own flag and
   * injector.
   */
  public void injectMembers() {
    if (!injected) {
      injected = true;
      ((OfflineVideosActivityInjector) k())
          .injectActivity((OfflineVideosActivity) this);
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
    // The holder is only fetched when the application implements M7.b_2; otherwise viewModelHolder
    // stays null, which onDestroy checks.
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
      // Drops the reference to this activity's creation extras once it is destroyed.
      viewModelHolder.c = null;
    }
  }
}
