package tv.arte.plus7.mobile.presentation.collection.grid;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/**
 * Base for the grid activity. It builds its component manager lazily and injects when a context
 * becomes available.
 */
public abstract class HiltCollectionGridActivity extends ArteActivity implements M7.b_2{

	public volatile K7.a_2 componentManager;
	public Ec.a_2 extrasHolder;
	public final Object componentLock = new Object();
	public boolean injected = false;

	public HiltCollectionGridActivity(){
		addOnContextAvailableListener(new CollectionGridActivityContextListener(this));
	}

	public void injectOnce(){
		if(!injected){
			injected = true;
			((CollectionGridActivityInjector) k()).injectActivity((CollectionGridActivity) this);
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
		return J7.a_2.a(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object k(){
		return getComponentManager().k();
	}

	// Creates the component manager lazily with double-checked locking.
	public final K7.a_2 getComponentManager(){
		// componentManager is volatile, so the unlocked first read sees a fully built instance.
		// The second check stops two threads from each creating one.
		if(componentManager == null){
			synchronized(componentLock){
				if(componentManager == null){
					componentManager = new K7.a_2(this);
				}
			}
		}
		return componentManager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// The holder is fetched only when the application implements M7.b_2. Otherwise
		// extrasHolder stays null and onDestroy skips it.
		if(getApplication() instanceof M7.b_2){
			Ec.a_2 holder = extrasHolder = getComponentManager().b();

			if(holder.b()){
				holder.c = getDefaultViewModelCreationExtras();
			}
		}
	}

	@Override
	public final void onDestroy(){
		super.onDestroy();
		Ec.a_2 holder = this.extrasHolder;
		if(holder != null){
			// Drops the stored creation extras so the holder no longer references them after this
			// activity is destroyed.
			holder.c = null;
		}
	}
}
