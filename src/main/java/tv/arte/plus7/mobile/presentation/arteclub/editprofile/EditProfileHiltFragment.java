/*
 * Hilt base for the edit-profile fragment. On attach it wraps the host context in a
 * FragmentContextWrapper, then injects the EditProfileFragment once through a lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater return wrapped contexts, so lookups
 * and inflated views go through the fragment's component. View models come from Hilt's fragment
 * factory.
 */
package tv.arte.plus7.mobile.presentation.arteclub.editprofile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ContentStateFragment;

public abstract class EditProfileHiltFragment extends ContentStateFragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Built once by ensureComponentContext and reused by getContext; it stays set after the first
   * attach.
   */
  public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Read from a Hilt flag on the host context when the wrapper is built; when true, getContext
   * keeps returning the wrapper even after super.getContext() is null.
   */
  public boolean contextInitialized;

  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // A wrapper left from an earlier attach must belong to this same activity; a retained fragment
    // reattached elsewhere fails this check.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    // Both onAttach overloads share this flag, so injection runs only on the first attach,
    // whichever overload the framework calls.
    if (!injected) {
      injected = true;
      ((EditProfileFragmentInjector) generatedComponent())
          .inject((EditProfileFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    if (!injected) {
      injected = true;
      ((EditProfileFragmentInjector) generatedComponent())
          .inject((EditProfileFragment) this);
    }
  }

  public final void ensureComponentContext() {
    if (componentContext == null) {
      // Wraps the raw host context from the superclass, not the overridden getContext, which would
      // recurse into this method.
      componentContext = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach the host context is null, and without the flag this returns null instead of
    // building a wrapper around null.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call creates a new wrapper for the inflater, whereas getContext reuses
    // componentContext.
    return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field: one manager is created, and later calls skip the
    // lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
