/*
 * Implemented by the view's Hilt component; injects TeaserViewImplMobile dependencies.
 */
package tv.arte.plus7.mobile.presentation.teaser;

public interface TeaserViewInjector {
    void inject(TeaserViewImplMobile teaserViewImplMobile);
}
