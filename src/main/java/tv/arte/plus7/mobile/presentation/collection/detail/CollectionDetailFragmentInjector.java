/*
 * Entry point that the fragment component is cast to when it injects CollectionDetailFragment
 * fields.
 */
package tv.arte.plus7.mobile.presentation.collection.detail;

public interface CollectionDetailFragmentInjector {
    void inject(CollectionDetailFragment fragment);
}
