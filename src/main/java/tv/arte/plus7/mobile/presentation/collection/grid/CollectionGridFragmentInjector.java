/*
 * Injection hook the grid fragment casts its generated component to.
 */
package tv.arte.plus7.mobile.presentation.collection.grid;

public interface CollectionGridFragmentInjector{
	void injectFragment(CollectionGridFragment fragment);
}
