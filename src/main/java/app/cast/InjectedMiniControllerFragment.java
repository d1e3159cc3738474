/*
 * Base for the cast mini controller fragment that injects itself through a lazily built fragment
 * component and hands out a wrapped context. Both onAttach overloads build the wrapper and inject,
 * guarded by one shared flag. getContext and onGetLayoutInflater expose the wrapper, so inflated
 * views and context lookups see it.
 */
package app.cast;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import tv.arte.plus7.mobile.presentation.playback.cast.CustomMiniControllerFragment;

/**
 * Base of the cast mini controller fragment that takes care of its injection.
 */
public abstract class InjectedMiniControllerFragment extends MiniControllerFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from the get-context fix flag when the wrapper is built; when true, getContext still
     * returns the wrapper after the base context is gone.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is shared with the other onAttach overload, so when both run for one attach
        // only the first injects.
        if (!injected) {
            injected = true;
            ((CastMiniControllerInjector) generatedComponent()).inject((CustomMiniControllerFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects attaching to an activity other than the one the existing wrapper belongs to; a
        // first attach passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(
                contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((CastMiniControllerInjector) this.generatedComponent()).inject((CustomMiniControllerFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless contextReady is true, in which case the earlier
        // wrapper is returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Same double-checked locking as the activity base: one manager per fragment, created on
        // first use.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into the wrapped context makes inflated views use it.
        return layoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void ensureContextWrapper() {
        // Built once; later calls keep the first wrapper and flag even if the base context
        // changes.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
