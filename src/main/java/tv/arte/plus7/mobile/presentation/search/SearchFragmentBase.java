/*
 * Gives a fragment a lazily built Hilt FragmentComponentManager, a wrapped context and one-time
 * field injection. Both onAttach overloads first build the context wrapper from the host context,
 * then inject the fragment as a SearchFragment through the generated component, guarded by
 * injected. getContext and onGetLayoutInflater hand out the wrapper instead of the host context,
 * and view models come from Hilt's fragment factory.
 */
package tv.arte.plus7.mobile.presentation.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.BaseBottomBarFragment;

public abstract class SearchFragmentBase extends BaseBottomBarFragment
        implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * The internal {@link dagger.hilt.android.internal.managers.FragmentComponentManager} container.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Lock used to ensure there is only ever one {@link dagger.hilt.android.internal.managers.FragmentComponentManager} instance.
     */
    public final Object lock = new Object();

    /**
     * Context wrapper handed out by {@link #getContext()}.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Set before the injection call, so a second onAttach skips it.
     */
    public boolean injected = false;

    /**
     * Whether {@link #getContext()} returns the wrapper even when the fragment has no host context.
     */
    public boolean hiltContextChecked;

    /**
     * Makes sure that {@link #componentContext} is initialized.
     */
    public final void ensureComponentContext() {
        // Built once; a later attach keeps the first wrapper, which the onAttach(Activity) check
        // relies on.
        if (componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // Read from the host context when the wrapper is created; when true, getContext keeps
            // returning the wrapper after the host context is gone.
            hiltContextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((SearchFragmentInjector) generatedComponent()).inject((SearchFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws when a wrapper already exists whose activity differs from the new one, meaning
        // the same fragment instance was attached to another activity.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((SearchFragmentInjector) generatedComponent()).inject((SearchFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag false, null is returned instead of building a wrapper
        // from a null context.
        if (super.getContext() == null && !this.hiltContextChecked)
            return null;
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field, so only one manager is built even if two
        // threads race.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflated by the fragment see the Hilt wrapper as their
        // context.
        return layoutInflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

}
