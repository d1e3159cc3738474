/*
 * Hilt fragment base for a club videos fragment: on attach it wraps the host context in a Hilt
 * FragmentContextWrapper and injects the fragment once through the generated component. The
 * FragmentComponentManager behind generatedComponent is created with double-checked locking on a
 * volatile field. getContext and the layout inflater hand out the wrapper, and the view-model
 * factory is routed through Hilt.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.BaseBottomBarFragment;

/** Hilt fragment base class. Wraps the fragment's {@link Context}. */
public abstract class ArteClubFragmentBase extends BaseBottomBarFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Result of isFragmentGetContextFixDisabled; when true, getContext still returns the wrapper
     * after the base context becomes null.
     */
    public boolean contextAvailable;
    /**
     * Volatile and guarded by componentLock, so concurrent generatedComponent() calls create one holder.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    /**
     * Checked in both onAttach overloads, which can run for one attach since
     * Fragment.onAttach(Context) calls onAttach(Activity); injection happens only once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createComponentManager();
        if (!injected) {
            injected = true;
            ((VideosFragmentInjector) generatedComponent()).injectFragment((MyVideosFragment) this);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper = componentManager;
        // Fails if the fragment is attached again to another activity while the existing wrapper
        // still belongs to the old one.
        dagger.hilt.internal.Preconditions.checkState(
            wrapper == null ||
                    dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should" +
                    " not be retained."
        );
        createComponentManager();
        if (!injected) {
            injected = true;
            ((VideosFragmentInjector) generatedComponent()).injectFragment((MyVideosFragment) this);
        }
    }

    public final void createComponentManager() {
        // Builds the wrapper only on the first call, after super.onAttach has set the base
        // context; later calls keep it.
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach super.getContext() is null, so this returns null when the flag is
        // false and the old wrapper when it is true.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        createComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by the fragment get the wrapper as their context rather than the bare
        // host.
        return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
