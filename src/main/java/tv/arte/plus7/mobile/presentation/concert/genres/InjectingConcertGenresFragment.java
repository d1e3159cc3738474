package tv.arte.plus7.mobile.presentation.concert.genres;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ContentStateFragment;

public abstract class InjectingConcertGenresFragment extends ContentStateFragment implements M7.b_2 {

    public volatile K7.e_2 componentManager;

    public final Object componentLock = new Object();

    public K7.g_2.a_2 contextWrapper;

    public boolean contextInitialized;

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is set up before injection, so getContext returns it from the first attach
        // on.
        initContext();
        if (!injected) {
            injected = true;
            ((ConcertGenresFragmentInjector) k()).injectFragment((ConcertGenresFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        K7.g_2.a_2 wrapper = contextWrapper;
        // A first attach has no wrapper and passes. A later attach must bring the same activity
        // the wrapper was built from, or the check fails with this message.
        M7.c_2.e(wrapper == null || K7.e_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // Shares the flag with the other overload, so injection happens once whichever overload
        // the framework calls.
        if (!injected) {
            injected = true;
            ((ConcertGenresFragmentInjector) k()).injectFragment((ConcertGenresFragment) this);
        }
    }

    public final void initContext() {
        // Built on the first attach only, and reused on later attaches.
        if (contextWrapper == null) {
            contextWrapper = new K7.g_2.a_2(super.getContext(), this);
            contextInitialized = G7.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and contextInitialized is false.
        // Otherwise it always returns the wrapper instead of the base context.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        else {
            initContext();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return J7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k() {
        // Double-checked locking keeps one manager per fragment across threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new K7.e_2(this);
                }
            }
        }
        return componentManager.k();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the parent inflater with a fresh wrapper around it.
        return superLayoutInflater.cloneInContext(new K7.g_2.a_2(superLayoutInflater, this));
    }
}
