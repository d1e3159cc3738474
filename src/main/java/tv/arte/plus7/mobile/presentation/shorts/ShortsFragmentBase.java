/*
 * Gives a fragment a Hilt context wrapper and one-time injection as a ShortsFragment. Both
 * onAttach overloads build the wrapper from the host context, then call injectOnce, which injects
 * through generatedComponent guarded by injected. getContext and onGetLayoutInflater hand out the
 * wrapper in place of the host context.
 */
package tv.arte.plus7.mobile.presentation.shorts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import tv.arte.plus7.mobile.presentation.base.composebase.BaseComposeFragment;

public abstract class ShortsFragmentBase extends BaseComposeFragment {

    /**
     * Context wrapper handed out by {@link #getContext()}.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Whether {@link #getContext()} returns the wrapper even when the fragment has no host context.
     */
    public boolean hiltContextChecked;

    public boolean injected = false;

    /**
     * Makes sure that {@link #componentContext} is initialized.
     */
    public final void ensureComponentContext() {
        // Built only once, so the onAttach(Activity) check compares later activities with the
        // first one.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // Evaluated against the host context once, at wrapper creation.
            hiltContextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if the fragment is attached to a different activity than the one its wrapper was
        // built for.
        dagger.hilt.internal.Preconditions.checkState(this.componentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final Context getContext() {
        // Without a host context, null is returned unless the flag says the wrapper stays
        // available.
        if (super.getContext() == null && !this.hiltContextChecked)
            return null;
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the wrapper as their context.
        return layoutInflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void injectOnce() {
        if (!this.injected) {
            // Set before injecting so re-attaching the fragment does not inject again.
            injected = true;
            ((ShortsFragmentInjector) generatedComponent()).inject((ShortsFragment) this);
        }
    }

}
