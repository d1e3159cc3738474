/*
 * Wires Hilt injection into a bottom dialog fragment. On attach it builds a component-aware
 * context wrapper once, lazily creates the fragment component manager, and injects the instance
 * through DialogComponentInjector. The injected flag makes sure the two onAttach overloads inject
 * only once between them. getContext and the layout inflater hand out the wrapper, so inflated
 * views reach the fragment component. View models come from Hilt's fragment factory layered over
 * the default one.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltDialogFragment<T>
  extends BasePlayerBottomDialog<T> implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Written once under componentLock; volatile so the unlocked null check in generatedComponent
   * sees a fully built manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;
  /**
   * Set together with componentContext; when true, getContext keeps returning the wrapper even
   * after the base context is gone.
   */
  public boolean disableContext;

  public final Object componentLock = new Object();

  /**
   * Shared by both onAttach overloads so injection runs at most once per instance; it is set
   * before inject, so a failed inject is not retried.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // The cast means only a PlayerSettingsBottomDialog can get past this point; any other subclass
    // throws ClassCastException.
    if (!injected) {
      injected = true;
      ((DialogComponentInjector) generatedComponent()).inject((PlayerSettingsBottomDialog) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
    // The wrapper built on the first attach stays bound to that activity, so attaching to a
    // different one fails here instead of keeping a stale context.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null ||
                                   dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                               "onAttach called multiple times with different Context! " +
                                       "Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      ((DialogComponentInjector) generatedComponent()).inject((PlayerSettingsBottomDialog) this);
    }
  }

  @Override
  public final Context getContext() {
    // After detach the base context is null, so unless the fix flag is disabled this returns null
    // like a plain fragment.
    if (super.getContext() == null && !disableContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the component-aware wrapper as their context rather than
    // the plain host context.
    return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      Context parentContext = super.getContext();
      componentContext =
        (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(parentContext, this);
      disableContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
