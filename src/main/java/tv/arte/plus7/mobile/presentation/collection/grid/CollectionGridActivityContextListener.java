/*
 * Forwards the activity's context-available callback to HiltCollectionGridActivity.injectOnce, so
 * injection runs once a context exists; the passed context itself is ignored.
 */
package tv.arte.plus7.mobile.presentation.collection.grid;

import android.content.Context;

import androidx.activity.ComponentActivity;

public final class CollectionGridActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener{

	public final HiltCollectionGridActivity activity;

	public CollectionGridActivityContextListener(HiltCollectionGridActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context componentActivity){
		activity.injectOnce();
	}
}
