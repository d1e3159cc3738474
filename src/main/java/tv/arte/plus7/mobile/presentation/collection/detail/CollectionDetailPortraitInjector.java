/*
 * Entry point that the component is cast to when it injects CollectionDetailActivityPortrait
 * fields.
 */
package tv.arte.plus7.mobile.presentation.collection.detail;

public interface CollectionDetailPortraitInjector {
    void inject(CollectionDetailActivityPortrait activity);
}
