/*
 * Fragment base wired for Hilt. Both onAttach overloads build a wrapped context once and then
 * inject the fragment through ConcertGenresFragmentInjector at most once. The component manager is
 * created lazily under double-checked locking, and getContext returns the wrapped context instead
 * of the raw one. Layout inflaters are cloned into a wrapped context, so views inflated for this
 * fragment see it. The Activity overload also checks that a repeated attach uses the same
 * activity.
 */
package tv.arte.plus7.mobile.presentation.concert.genres;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ContentStateFragment;

public abstract class InjectingConcertGenresFragment extends ContentStateFragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * volatile so the double-checked creation in generatedComponent is seen fully built by every
     * thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Built on the first initContext call and kept from then on; getContext returns it in place of
     * the host context.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Set from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper even after super.getContext() becomes null.
     */
    public boolean contextInitialized;

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ((ConcertGenresFragmentInjector) generatedComponent()).injectFragment((ConcertGenresFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Passes when no wrapper exists yet or the wrapper resolves to this same activity.
        // Attaching to a different activity fails with this message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((ConcertGenresFragmentInjector) generatedComponent()).injectFragment((ConcertGenresFragment) this);
        }
    }

    public final void initContext() {
        // Only the first call builds the wrapper; later calls keep it even if the host context has
        // changed.
        if (contextWrapper == null) {
            contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null whenever there is no host context and the flag is false. Otherwise it
        // returns the wrapper, which exists already whenever the flag is true.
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater from super is cloned into a wrapper built around it, so views it inflates
        // get the wrapped context rather than the plain host one.
        return superLayoutInflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }
}
