/*
 * Base Compose fragment that injects itself through Hilt when it is attached and hands out a
 * wrapped context. Both onAttach overloads create the component context wrapper once and then
 * inject once. getContext returns that cached wrapper. The layout inflater is cloned into a fresh
 * wrapper built from this fragment, so lookups made through the context and through inflated views
 * go through the fragment's component.
 */
package tv.arte.plus7.mobile.presentation.base.grid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import tv.arte.plus7.mobile.presentation.base.composebase.BaseComposeFragment;

public abstract class GridFragmentBase extends BaseComposeFragment {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean hasParentContext;

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();

        injectOnce();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity, because the wrapper built on the first
        // attach is kept and would still point at the old activity.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();

        injectOnce();
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records Hilt's getContext fix flag for the base context; getContext consults it to
            // decide whether to return null after the base context is gone.
            hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached this returns null, unless the flag is set; in that case the wrapper
        // cached earlier is returned even without a parent context.
        if (super.getContext() == null && !hasParentContext)
            return null;

        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater with a new wrapper around the inflater, so views inflated
        // through it resolve against this fragment.
        return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void injectOnce() {
        if (!injected) {
            injected = true;
            ((GridFragmentInjector) generatedComponent()).inject((GridFragment) this);
        }
    }
}
