/*
 * Wires the offline videos fragment into Hilt: on attach it wraps the host context in a
 * FragmentContextWrapper, then casts the lazily built fragment component to
 * OfflineVideosFragmentInjector and injects once. getContext and onGetLayoutInflater hand out
 * wrapped contexts, so views and callers resolve through the fragment's component. Both onAttach
 * overloads share the same wrapper and injected flag, so whichever runs first does the work and
 * the other adds nothing.
 */
package tv.arte.plus7.mobile.presentation.arteclub.offline;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ContentStateFragment;

public abstract class OfflineVideosBaseFragment extends ContentStateFragment
    implements dagger.hilt.internal.GeneratedComponentManager {
  public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * True when FragmentGetContextFix is disabled for the base context; getContext then returns the
   * wrapper even while super.getContext() is null.
   */
  public boolean hasBaseContext;

  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((OfflineVideosFragmentInjector) generatedComponent())
          .injectFragment(((OfflineVideosFragment) this));
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // If a wrapper already exists, it must belong to this same activity; otherwise checkState
    // throws with the message below.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((OfflineVideosFragmentInjector) generatedComponent())
          .injectFragment(((OfflineVideosFragment) this));
    }
  }

  @Override
  public final Context getContext() {
    // Returns null before attach unless dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled flagged the base context; otherwise returns the
    // wrapper, creating it on demand.
    return super.getContext() == null && !hasBaseContext ? null : contextWrapper();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a fresh wrapper around the inflater on every call instead of reusing contextWrapper.
    return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    // Only the first call builds the wrapper and reads the flag, and later calls keep both even if
    // the base context has changed.
    if (contextWrapper == null) {
      contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper() {
    initContextWrapper();
    return contextWrapper;
  }


  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentLock: the volatile read skips the lock once the manager
    // exists, and the inner check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
