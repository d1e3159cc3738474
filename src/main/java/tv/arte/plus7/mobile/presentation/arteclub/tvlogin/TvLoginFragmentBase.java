/*
 * A Hilt-style base fragment that wraps its context, creates a FragmentComponentManager on first
 * use and injects itself as a TvLoginFragment on the first attach. Both onAttach overloads run the
 * same wrapper setup and the same one-time injection, guarded by injected. getContext,
 * onGetLayoutInflater and the ViewModel factory all route through Hilt.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ContentStateFragment;

public abstract class TvLoginFragmentBase extends ContentStateFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Set from FragmentGetContextFix when the wrapper is created. While it is false and the base
     * context is gone, getContext returns null.
     */
    public boolean contextReady;
    /**
     * Created once by initContext and then returned by getContext.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile for the double-checked creation in generatedComponent.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public boolean injected;
    public final Object componentLock;

    public TvLoginFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // If onAttach(Activity) has already run, the contextWrapper and injected checks make this
        // repeat a no-op.
        initContext();
        if (!injected) {
            injected = true;
            ((TvLoginFragmentInjector) generatedComponent()).inject((TvLoginFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Passes on first attach, when there is no wrapper yet, or when dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) is this
        // same activity. A reattach to another activity fails.
        boolean ok = wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity;
        // checkState throws when ok is false, so a second attach to a different activity stops
        // here before any injection.
        dagger.hilt.internal.Preconditions.checkState(ok, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((TvLoginFragmentInjector) generatedComponent()).inject((TvLoginFragment) this);
        }
    }

    public final void initContext() {
        if (contextWrapper == null) {
            // super.getContext() is used rather than the override, so this does not recurse back
            // into getContext.
            Context context = super.getContext();
            contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, the base context is null and contextReady is still false, so null is
        // returned. After a detach where isFragmentGetContextFixDisabled gave true, the existing
        // wrapper is still returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory supplied by the superclass.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Same double-checked locking as in the activity base, using componentLock.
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
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps a new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper around the base inflater instead of reusing
        // contextWrapper.
        return baseLayoutInflater.cloneInContext(
                (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
                        baseLayoutInflater,
                        this
                )
        );
    }
}
