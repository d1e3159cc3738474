/*
 * Gives the collection grid activity a lazily built Hilt activity component. The constructor
 * registers a context listener that calls injectOnce, which casts the component to
 * CollectionGridActivityInjector and injects once. getComponentManager creates the
 * ActivityComponentManager under componentLock, and both generatedComponent and onCreate go
 * through it. onCreate fetches the saved-state holder that onDestroy later clears, and the default
 * view-model factory is wrapped by Hilt's activity factory.
 */
package tv.arte.plus7.mobile.presentation.collection.grid;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class HiltCollectionGridActivity extends ArteActivity implements dagger.hilt.internal.GeneratedComponentManager{

	/**
	 * volatile so the unlocked null check in getComponentManager sees a manager published by
	 * another thread.
	 */
	public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
	public dagger.hilt.android.internal.managers.SavedStateHandleHolder extrasHolder;
	public final Object componentLock = new Object();
	/**
	 * Guard for injectOnce; it is set before injecting, so a repeated context callback does
	 * nothing.
	 */
	public boolean injected = false;

	public HiltCollectionGridActivity(){
		addOnContextAvailableListener(new CollectionGridActivityContextListener(this));
	}

	public void injectOnce(){
		if(!injected){
			injected = true;
			((CollectionGridActivityInjector) generatedComponent()).injectActivity((CollectionGridActivity) this);
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object generatedComponent(){
		return getComponentManager().generatedComponent();
	}

	// Creates the component manager lazily with double-checked locking.
	public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager(){
		if(componentManager == null){
			synchronized(componentLock){
				if(componentManager == null){
					componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
				}
			}
		}
		return componentManager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// The holder is fetched only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise
		// extrasHolder stays null and onDestroy skips it.
		if(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager){
			dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = extrasHolder = getComponentManager().getSavedStateHandleHolder();

			// Extras are set only while the holder reports itself invalid, so a holder that
			// already has extras keeps them.
			if(holder.isInvalid()){
				holder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	public final void onDestroy(){
		super.onDestroy();
		dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.extrasHolder;
		if(holder != null){
			holder.clear();
		}
	}
}
