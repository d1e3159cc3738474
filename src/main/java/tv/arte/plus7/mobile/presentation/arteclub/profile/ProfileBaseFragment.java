package tv.arte.plus7.mobile.presentation.arteclub.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import tv.arte.plus7.mobile.presentation.base.composebase.BaseComposeFragment;

public abstract class ProfileBaseFragment extends BaseComposeFragment {
  public K7.g_2.a_2 contextWrapper2;
  public boolean hasBaseContext;

  public boolean injected11 = false;

  /**
   * Both onAttach overloads may run on one attach; injectOnce keeps injection to one call.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is attached again to a different activity than its wrapper's.
    M7.c_2.e(contextWrapper2 == null || K7.e_2.b(contextWrapper2) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initContextWrapper();
    injectOnce();
  }

  @Override
  public final Context getContext() {
    // Null before attach unless G7.a_2.a flagged the base context; otherwise the lazily built
    // wrapper.
    return super.getContext() == null && !hasBaseContext ? null : contextWrapper2();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new K7.g_2.a_2(inflater, this));
  }

  public final void initContextWrapper() {
    // Built only once per instance, so later attaches keep the first wrapper.
    if (contextWrapper2 == null) {
      contextWrapper2 = new K7.g_2.a_2(super.getContext(), this);
      hasBaseContext = G7.a_2.a(super.getContext());
    }
  }

  private K7.g_2.a_2 contextWrapper2() {
    initContextWrapper();
    return contextWrapper2;
  }


  @Override
  public final void injectOnce() {
    if (!injected11) {
      injected11 = true;
      ((ProfileFragmentInjector) k())
          .injectFragment(((ProfileFragment) this));
    }
  }
}
