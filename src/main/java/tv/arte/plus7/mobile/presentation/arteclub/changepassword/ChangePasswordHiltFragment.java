package tv.arte.plus7.mobile.presentation.arteclub.changepassword;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ContentStateFragment;

public abstract class ChangePasswordHiltFragment extends ContentStateFragment implements M7.b_2 {
  public K7.g_2.a_2 componentContext;

  public boolean contextInitialized;

  public volatile K7.e_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    K7.g_2.a_2 wrapper = componentContext;
    // A second attach must be to the same activity, because the cached componentContext wraps the
    // first one. A different activity fails this check.
    M7.c_2.e(wrapper == null || K7.e_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    // Both onAttach overloads can run for one attach, and the flag keeps injection to a single
    // call.
    if (!injected) {
      injected = true;
      ((ChangePasswordFragmentInjector) k())
          .inject((ChangePasswordFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    if (!injected) {
      injected = true;
      ((ChangePasswordFragmentInjector) k())
          .inject((ChangePasswordFragment) this);
    }
  }

  public final void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = new K7.g_2.a_2(super.getContext(), this);
      contextInitialized = G7.a_2.a(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attachment the base context is null. Returning null then keeps getContext() matching
    // the unattached state instead of wrapping null.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return J7.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new K7.g_2.a_2(inflater, this));
  }

  @Override
  public final Object k() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new K7.e_2(this);
        }
      }
    }
    return componentManager.k();
  }
}
