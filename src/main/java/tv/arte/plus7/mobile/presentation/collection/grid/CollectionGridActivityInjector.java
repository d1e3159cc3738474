/*
 * Injection hook the generated component is cast to for CollectionGridActivity.
 */
package tv.arte.plus7.mobile.presentation.collection.grid;

public interface CollectionGridActivityInjector{
	void injectActivity(CollectionGridActivity activity);
}
