/*
 * Injection hook cast from the component for the portrait grid activity.
 */
package tv.arte.plus7.mobile.presentation.collection.grid;

public interface CollectionGridPortraitInjector{
	void injectPortrait(CollectionGridActivityPortrait activity);
}
