/*
 * Binds the collection detail fragment to a Hilt component. Each attach path first builds a
 * context wrapper with ensureComponentManager, then calls injectOnce, which casts the generated
 * component to CollectionDetailFragmentInjector and injects the fragment as a
 * CollectionDetailFragment. getContext hands out the cached wrapper. onGetLayoutInflater clones
 * the inflater into a fresh wrapper, so inflated views resolve through this fragment.
 */
package tv.arte.plus7.mobile.presentation.collection.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import tv.arte.plus7.mobile.presentation.base.composebase.BaseComposeFragment;

public abstract class HiltCollectionDetailFragment extends BaseComposeFragment{

	public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;
	public boolean hasParentContext;
	/**
	 * Never reset once true, so detaching and reattaching the same instance does not inject again.
	 */
	public boolean injected16 = false;

	@Override
	public final void onAttach(Context context){
		super.onAttach(context);
		ensureComponentManager();
		injectOnce();
	}

	@Override
	public final void onAttach(Activity activity){
		super.onAttach(activity);
		dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper context = this.componentContext;
		// Passes when no wrapper exists yet or when the wrapper's activity is this activity;
		// reattaching to a different activity makes checkState throw with the message given.
		dagger.hilt.internal.Preconditions.checkState(context == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentManager();
		injectOnce();
	}

	// Injects the fragment only on the first attach.
	@Override
	public final void injectOnce(){
		if(!injected16){
			injected16 = true;
			((CollectionDetailFragmentInjector) generatedComponent()).inject((CollectionDetailFragment) this);
		}
	}

	// Wraps the host context once and keeps the wrapper for later getContext() calls.
	public final void ensureComponentManager(){
		if(componentContext == null){
			Context context = super.getContext();
			componentContext = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
			hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final Context getContext(){
		// hasParentContext can only turn true inside ensureComponentManager after a wrapper is
		// built. So once the host context is gone, the cached wrapper is still returned if that
		// flag was set, and null otherwise.
		if(super.getContext() != null || hasParentContext){
			ensureComponentManager();
			return componentContext;
		}else{
			return null;
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState){
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Each call builds a new wrapper around the inflater rather than reusing componentContext.
		return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
