package tv.arte.plus7.mobile.presentation.collection.grid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ContentStateFragment;

/**
 * Base for the grid fragment. It builds its component manager lazily and injects on the first
 * attach through either overload.
 */
public abstract class HiltCollectionGridFragment extends ContentStateFragment implements M7.b_2{

	public volatile K7.e_2 componentManager;
	public final Object componentLock = new Object();
	public K7.g_2.a_2 componentContext;
	public boolean injected = false;
	public boolean hasParentContext;

	@Override
	public final void onAttach(Context context){
		super.onAttach(context);

		ensureComponentContext();
		// The flag is set before injecting, so the two attach overloads together inject at most
		// once.
		if(!injected){
			injected = true;
			((CollectionGridFragmentInjector) k()).injectFragment((CollectionGridFragment) this);
		}
	}

	@Override
	public final void onAttach(Activity activity){
		super.onAttach(activity);

		K7.g_2.a_2 context = this.componentContext;
		// Passes on the first attach, or when the existing wrapper's host is this same activity.
		M7.c_2.e(context == null || K7.e_2.b(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentContext();
		if(!injected){
			injected = true;
			((CollectionGridFragmentInjector) k()).injectFragment((CollectionGridFragment) this);
		}
	}

	// Wraps the host context once and keeps the wrapper for later getContext() calls.
	public final void ensureComponentContext(){
		if(componentContext == null){
			Context context = super.getContext();
			componentContext = new K7.g_2.a_2(context, this);
			hasParentContext = G7.a_2.a(super.getContext());
		}
	}

	@Override
	public final Context getContext(){
		// Returns null while detached unless hasParentContext was recorded when the wrapper was
		// built.
		if(super.getContext() != null || hasParentContext){
			ensureComponentContext();
			return componentContext;
		}else{
			return null;
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
		return J7.a_2.b(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object k(){
		// componentManager is volatile, so the unlocked read sees a complete instance. The locked
		// recheck keeps it to a single creation.
		if(componentManager == null){
			synchronized(componentLock){
				if(componentManager == null){
					componentManager = new K7.e_2(this);
				}
			}
		}
		return componentManager.k();
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState){
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Each call wraps the inflater anew rather than reusing componentContext.
		return inflater.cloneInContext(new K7.g_2.a_2(inflater, this));
	}
}
