/*
 * Entry point that the activity component is cast to when it injects CollectionDetailActivity
 * fields.
 */
package tv.arte.plus7.mobile.presentation.collection.detail;

public interface CollectionDetailActivityInjector {
    void inject(CollectionDetailActivity activity);
}
