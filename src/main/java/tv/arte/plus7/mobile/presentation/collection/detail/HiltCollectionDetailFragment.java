package tv.arte.plus7.mobile.presentation.collection.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import tv.arte.plus7.mobile.presentation.base.composebase.BaseComposeFragment;

/**
 * Base for the collection detail fragment. Both attach overloads are final and both run injection,
 * so subclasses cannot skip it.
 */
public abstract class HiltCollectionDetailFragment extends BaseComposeFragment{

	public K7.g_2.a_2 componentContext;
	public boolean hasParentContext;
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
		K7.g_2.a_2 context = this.componentContext;
		// Passes on the first attach, when no wrapper exists yet, or when the existing wrapper's
		// host is this same activity.
		M7.c_2.e(context == null || K7.e_2.b(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentManager();
		injectOnce();
	}

	// Injects the fragment only on the first attach.
	@Override
	public final void injectOnce(){
		if(!injected16){
			// The flag is set before the inject call, so repeated attaches never inject twice,
			// even if the first inject threw.
			injected16 = true;
			((CollectionDetailFragmentInjector) k()).inject((CollectionDetailFragment) this);
		}
	}

	// Wraps the host context once and keeps the wrapper for later getContext() calls.
	public final void ensureComponentManager(){
		if(componentContext == null){
			Context context = super.getContext();
			componentContext = new K7.g_2.a_2(context, this);
			hasParentContext = G7.a_2.a(super.getContext());
		}
	}

	@Override
	public final Context getContext(){
		// Returns null while the fragment has no host unless hasParentContext was recorded when
		// the wrapper was built.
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
		// Each call builds a new wrapper around the inflater; componentContext is not reused here.
		return inflater.cloneInContext(new K7.g_2.a_2(inflater, this));
	}
}
