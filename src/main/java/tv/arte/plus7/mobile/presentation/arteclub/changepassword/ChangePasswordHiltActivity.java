package tv.arte.plus7.mobile.presentation.arteclub.changepassword;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class ChangePasswordHiltActivity extends ArteActivity implements
    M7.b_2 {
  public volatile K7.a_2 componentManager;

  public final Object componentManagerLock = new Object();

  public Ec.a_2 descriptorWrapper;

  public boolean injected = false;

  public ChangePasswordHiltActivity() {
    // Registered in the constructor so that injection runs as soon as the activity's context
    // becomes available.
    super.addOnContextAvailableListener(new ChangePasswordActivityContextListener(this, 0));
  }

  @Override
  public final Object k() {
    return componentManager().k();
  }

  public final K7.a_2 componentManager() {
    // The volatile field lets later calls skip the lock. The second null check inside the lock
    // keeps two threads from creating separate managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new K7.a_2(this);
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((ChangePasswordActivityInjector)this.k()).inject((ChangePasswordActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof M7.b_2) {
      descriptorWrapper = componentManager().b();
      if (descriptorWrapper.b()) {
        descriptorWrapper.c = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (descriptorWrapper != null) {
      // Drops the creation extras so the wrapper does not keep them after the activity is
      // destroyed.
      descriptorWrapper.c = null;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return J7.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
