/*
 * Implemented by the view's Hilt component; injects TeaserTVGuideViewImpl dependencies.
 */
package tv.arte.plus7.mobile.presentation.teaser;

public interface TeaserTVGuideInjector {
    void inject(TeaserTVGuideViewImpl teaserTVGuideViewImpl);
}
