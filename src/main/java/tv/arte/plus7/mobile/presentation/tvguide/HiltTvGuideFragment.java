/*
 * Hilt base for the mobile TV guide fragment. When attached, it wraps the host context in a
 * FragmentContextWrapper once and then injects the fragment as a TvGuideFragmentMobile once. Both
 * onAttach overloads share the wrapper and the injected flag, so whichever runs first does the
 * work. getContext and onGetLayoutInflater return Hilt-wrapped contexts.
 */
package tv.arte.plus7.mobile.presentation.tvguide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import tv.arte.plus7.mobile.presentation.base.composebase.BaseComposeFragment;

public abstract class HiltTvGuideFragment extends BaseComposeFragment {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean usesHiltContext;
    public boolean injected = false;
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Example: the first attach to activity A builds a wrapper over A. A later onAttach(B)
        // finds that the wrapper's activity A is not B and fails the state check. Re-attaching to
        // A passes.
        boolean attachedElsewhere = (this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity) ? false : true;
        Preconditions.checkState(!attachedElsewhere, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }
    public final void ensureContextWrapper() {
        // The wrapper is built only once, and later attaches reuse it. usesHiltContext is read
        // from the raw, unwrapped context.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no raw context and usesHiltContext is false.
        // Otherwise it returns the wrapper, building it first if needed.
        if (super.getContext() == null && !this.usesHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater super_onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call builds a new wrapper around the inflater. This wrapper is separate from the
        // contextWrapper field.
        return super_onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super_onGetLayoutInflater, this));
    }
    @Override
    public final void injectOnce() {
        // The flag is set before injecting, so repeated attaches inject only once.
        if(!this.injected) {
            this.injected = true;
            ((TvGuideFragmentInjector) generatedComponent()).inject((TvGuideFragmentMobile) this);
        }
    }
}
