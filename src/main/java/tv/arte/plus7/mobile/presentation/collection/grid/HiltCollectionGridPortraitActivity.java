/*
 * Overrides injectOnce so the portrait activity is injected once through
 * CollectionGridPortraitInjector, guarded by its own flag injected17. The constructor also
 * registers a ProfileContextListener.
 */
package tv.arte.plus7.mobile.presentation.collection.grid;

import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileContextListener;

public abstract class HiltCollectionGridPortraitActivity extends CollectionGridActivity{

	public boolean injected17 = false;

	public HiltCollectionGridPortraitActivity(){
		addOnContextAvailableListener(new ProfileContextListener(this, 1));
	}

	@Override
	public final void injectOnce(){
		if(!injected17){
			injected17 = true;
			((CollectionGridPortraitInjector) generatedComponent()).injectPortrait((CollectionGridActivityPortrait) this);
		}
	}
}
