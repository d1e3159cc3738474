/*
 * Wires the profile Compose fragment into Hilt. Both onAttach overloads build a
 * FragmentContextWrapper around the host context once and then call injectOnce. injectOnce casts
 * the component from generatedComponent to ProfileFragmentInjector and injects the first time
 * only. getContext and onGetLayoutInflater hand out wrapped contexts.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import tv.arte.plus7.mobile.presentation.base.composebase.BaseComposeFragment;

public abstract class ProfileBaseFragment extends BaseComposeFragment {
  public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper2;
  /**
   * Read from FragmentGetContextFix when the wrapper is built, and lets getContext return the
   * wrapper while the base context is null.
   */
  public boolean hasBaseContext;

  public boolean injected11 = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper left from an earlier attach must come from this same activity, or checkState
    // throws.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper2 == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper2) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initContextWrapper();
    injectOnce();
  }

  @Override
  public final Context getContext() {
    // Null before attach unless dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled flagged the base context; otherwise the lazily built
    // wrapper.
    return super.getContext() == null && !hasBaseContext ? null : contextWrapper2();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper around the inflater is made on each call.
    return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    // Built once, so later calls keep the first wrapper and flag.
    if (contextWrapper2 == null) {
      contextWrapper2 = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper2() {
    initContextWrapper();
    return contextWrapper2;
  }


  /**
   * Overrides the parent's hook without calling super; injected11 is set before injecting, so
   * injection runs once per instance.
   */
  @Override
  public final void injectOnce() {
    if (!injected11) {
      injected11 = true;
      ((ProfileFragmentInjector) generatedComponent())
          .injectFragment(((ProfileFragment) this));
    }
  }
}
