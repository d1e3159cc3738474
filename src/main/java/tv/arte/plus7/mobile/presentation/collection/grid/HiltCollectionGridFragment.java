/*
 * Ties the collection grid fragment to a Hilt fragment component. Both onAttach overloads build a
 * context wrapper through ensureComponentContext. Then, guarded by injected, they inject the
 * fragment as a CollectionGridFragment through the component cast to
 * CollectionGridFragmentInjector. generatedComponent creates the FragmentComponentManager lazily
 * under componentLock. getContext hands out the cached wrapper, onGetLayoutInflater clones the
 * inflater into a new wrapper, and the view-model factory is wrapped by Hilt's fragment factory.
 */
package tv.arte.plus7.mobile.presentation.collection.grid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ContentStateFragment;

public abstract class HiltCollectionGridFragment extends ContentStateFragment implements dagger.hilt.internal.GeneratedComponentManager{

	/**
	 * volatile so the unlocked first null check in generatedComponent sees a manager built on
	 * another thread.
	 */
	public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;
	public boolean injected = false;
	public boolean hasParentContext;

	@Override
	public final void onAttach(Context context){
		super.onAttach(context);

		ensureComponentContext();
		// Both attach overloads can reach this point; the flag is set before injecting, so the
		// fragment is injected at most once.
		if(!injected){
			injected = true;
			((CollectionGridFragmentInjector) generatedComponent()).injectFragment((CollectionGridFragment) this);
		}
	}

	@Override
	public final void onAttach(Activity activity){
		super.onAttach(activity);

		dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper context = this.componentContext;
		// Fails when a wrapper already exists for another activity, for example when the same
		// fragment instance is reattached to a new host.
		dagger.hilt.internal.Preconditions.checkState(context == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentContext();
		if(!injected){
			injected = true;
			((CollectionGridFragmentInjector) generatedComponent()).injectFragment((CollectionGridFragment) this);
		}
	}

	// Wraps the host context once and keeps the wrapper for later getContext() calls.
	public final void ensureComponentContext(){
		if(componentContext == null){
			Context context = super.getContext();
			componentContext = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
			hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final Context getContext(){
		// With the host context gone, the cached wrapper is returned only if hasParentContext was
		// set while building it; otherwise null.
		if(super.getContext() != null || hasParentContext){
			ensureComponentContext();
			return componentContext;
		}else{
			return null;
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object generatedComponent(){
		if(componentManager == null){
			synchronized(componentLock){
				if(componentManager == null){
					componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState){
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
