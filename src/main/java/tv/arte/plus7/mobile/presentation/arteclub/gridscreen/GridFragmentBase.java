package tv.arte.plus7.mobile.presentation.arteclub.gridscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import tv.arte.plus7.mobile.presentation.base.composebase.BaseComposeFragment;

/** Hilt fragment base class. Wraps the fragment's {@link Context}. */
public abstract class GridFragmentBase extends BaseComposeFragment {
    /**
     * Wrapper around the host context; created once and then returned by getContext().
     */
    public K7.g_2.a_2 componentManager2;
    /**
     * Recorded only when the wrapper is first created, and read by getContext() once the fragment
     * has no context of its own.
     */
    public boolean contextAvailable;
    /**
     * Set before injecting, so repeated or overlapping attach calls inject at most once.
     */
    public boolean injected4 = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createComponentManager();
        injectOnce();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on first attach (no wrapper yet) or when the new activity matches
        // the one the wrapper was built for.
        K7.g_2.a_2 wrapper = componentManager2;
        M7.c_2.e(
                wrapper == null
                    || K7.e_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                    + " not be retained."
            );
        createComponentManager();
        injectOnce();
    }

    public final void createComponentManager() {
        if (componentManager2 == null) {
            Context context = super.getContext();
            componentManager2 = new K7.g_2.a_2(context, this);
            contextAvailable = G7.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when both the fragment's own context is missing and none was recorded
        // at wrapper creation.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        createComponentManager();
        return componentManager2;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper around the inflater, separate from componentManager2.
        return inflater.cloneInContext(new K7.g_2.a_2(inflater, this));
    }

    @Override
    public final void injectOnce() {
        // Both attach overloads can run for one attach, so this guard keeps injection single. The
        // cast requires every subclass to be a MyArteGridFragment.
        if (!injected4) {
            injected4 = true;
            ((GridFragmentInjector) k()).injectFragment((MyArteGridFragment) this);
        }
    }
}
