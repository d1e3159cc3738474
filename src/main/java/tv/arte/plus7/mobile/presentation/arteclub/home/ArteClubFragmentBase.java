package tv.arte.plus7.mobile.presentation.arteclub.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.BaseBottomBarFragment;

/** Hilt fragment base class. Wraps the fragment's {@link Context}. */
public abstract class ArteClubFragmentBase extends BaseBottomBarFragment implements M7.b_2 {
    /**
     * Wrapper context for this fragment; created once and then returned by getContext().
     */
    public K7.g_2.a_2 componentManager;
    public boolean contextAvailable;
    /**
     * Volatile and guarded by componentLock, so concurrent k() calls create one holder.
     */
    public volatile K7.e_2 componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createComponentManager();
        // Both attach overloads can run for one attach. The shared flag ensures injection happens
        // once, and the cast requires this to be a MyVideosFragment.
        if (!injected) {
            injected = true;
            ((VideosFragmentInjector) k()).injectFragment((MyVideosFragment) this);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        K7.g_2.a_2 wrapper = componentManager;
        // The condition holds on first attach or when the activity matches the one the wrapper was
        // built for.
        M7.c_2.e(
            wrapper == null ||
                    K7.e_2.b(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should" +
                    " not be retained."
        );
        createComponentManager();
        if (!injected) {
            injected = true;
            ((VideosFragmentInjector) k()).injectFragment((MyVideosFragment) this);
        }
    }

    public final void createComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = new K7.g_2.a_2(context, this);
            contextAvailable = G7.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no context and none was recorded at wrapper
        // creation.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        createComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory rather than replacing it, so the default behaviour still
        // applies beneath the wrapper.
        return J7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new K7.e_2(this);
                }
            }
        }
        return componentHolder.k();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper around the inflater, independent of componentManager.
        return inflater.cloneInContext(new K7.g_2.a_2(inflater, this));
    }
}
