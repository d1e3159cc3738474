/*
 * Hilt-style base for the home fragment. Both onAttach overloads build a FragmentContextWrapper
 * once through ensureContextWrapper and, on the first attach only, inject this as HomeFragment
 * through HomeFragmentInjector. The component comes from a single lazily created
 * FragmentComponentManager, and getContext hands out the wrapper instead of the raw context. The
 * layout inflater is cloned into a wrapper context so that inflated views see it, and view models
 * come from DefaultViewModelFactories wrapping the inherited factory.
 */
package tv.arte.plus7.mobile.presentation.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltHomeFragmentBase extends tv.arte.plus7.mobile.presentation.base.BaseBottomBarFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContextWrapper;
    /**
     * Taken from isFragmentGetContextFixDisabled when the wrapper is built. It decides whether
     * getContext still returns the wrapper after the base context has become null.
     */
    public boolean contextReady;
    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Shared by both onAttach overloads and set before injection, so a failing injection is not
     * retried on a later attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((HomeFragmentInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper = this.componentContextWrapper;
        // The condition holds only without a wrapper or when dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity returns this activity; the
        // wrapper is never replaced.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((HomeFragmentInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }

    public final void ensureContextWrapper() {
        if (componentContextWrapper == null) {
            // Reads super.getContext() rather than getContext(), because the override calls back
            // into this method and would recurse while the wrapper is null.
            Context context = super.getContext();
            componentContextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: before attach, with contextReady false, the result is null; once a base context
        // exists, the result is componentContextWrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureContextWrapper();
            return componentContextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking ensures a single dagger.hilt.android.internal.managers.FragmentComponentManager under concurrent calls.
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
        // Each call passes the inflater to createContextWrapper again instead of reusing
        // componentContextWrapper.
        return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
