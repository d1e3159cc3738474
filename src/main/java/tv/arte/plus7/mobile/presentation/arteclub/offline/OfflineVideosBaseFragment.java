package tv.arte.plus7.mobile.presentation.arteclub.offline;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ContentStateFragment;

public abstract class OfflineVideosBaseFragment extends ContentStateFragment
    implements M7.b_2 {
  public K7.g_2.a_2 contextWrapper;
  public boolean hasBaseContext;

  public volatile K7.e_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Both onAttach overloads can run for one attach; the injected flag keeps injection to a single
   * call.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((OfflineVideosFragmentInjector) k())
          .injectFragment(((OfflineVideosFragment) this));
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is attached again to a different activity than the one its wrapper was
    // built for.
    M7.c_2.e(contextWrapper == null || K7.e_2.b(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((OfflineVideosFragmentInjector) k())
          .injectFragment(((OfflineVideosFragment) this));
    }
  }

  @Override
  public final Context getContext() {
    // Returns null before attach unless G7.a_2.a flagged the base context; otherwise returns the
    // wrapper, creating it on demand.
    return super.getContext() == null && !hasBaseContext ? null : contextWrapper();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped around this fragment instead of the plain inflater
    // context.
    return inflater.cloneInContext(new K7.g_2.a_2(inflater, this));
  }

  public final void initContextWrapper() {
    // Built only once per instance, so later attaches keep the first wrapper.
    if (contextWrapper == null) {
      contextWrapper = new K7.g_2.a_2(super.getContext(), this);
      hasBaseContext = G7.a_2.a(super.getContext());
    }
  }

  private K7.g_2.a_2 contextWrapper() {
    initContextWrapper();
    return contextWrapper;
  }


  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return J7.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object k() {
    // Same double-checked lazy creation as the activities, guarded by componentLock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new K7.e_2(this);
        }
      }
    }
    return componentManager.k();
  }
}
