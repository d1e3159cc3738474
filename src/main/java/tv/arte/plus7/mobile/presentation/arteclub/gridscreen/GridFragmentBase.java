/*
 * Hilt fragment base for the grid screen that swaps the fragment's context for a Hilt
 * FragmentContextWrapper and injects the fragment once on attach. Both onAttach overloads create
 * the wrapper and inject; AndroidX's Fragment.onAttach(Context) calls onAttach(Activity) when
 * there is a host activity, so the later calls do nothing thanks to the null check and the
 * injected4 flag. getContext and the layout inflater then hand out that wrapper.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import tv.arte.plus7.mobile.presentation.base.composebase.BaseComposeFragment;

/** Hilt fragment base class. Wraps the fragment's {@link Context}. */
public abstract class GridFragmentBase extends BaseComposeFragment {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager2;
    /**
     * Result of isFragmentGetContextFixDisabled; when true, getContext keeps returning the wrapper
     * after the base context becomes null.
     */
    public boolean contextAvailable;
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
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper = componentManager2;
        // Fails if the fragment is attached again to a different activity while an existing
        // wrapper still points at the old one.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null
                    || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                    + " not be retained."
            );
        createComponentManager();
        injectOnce();
    }

    public final void createComponentManager() {
        // Builds the wrapper only once, after super.onAttach has set the base context.
        if (componentManager2 == null) {
            Context context = super.getContext();
            componentManager2 = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach, super.getContext() is null; with the flag false this returns
        // null, with it true the old wrapper.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        createComponentManager();
        return componentManager2;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void injectOnce() {
        if (!injected4) {
            injected4 = true;
            ((GridFragmentInjector) generatedComponent()).injectFragment((MyArteGridFragment) this);
        }
    }
}
