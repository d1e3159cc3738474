/*
 * Injection entry point for a TvGuideFragmentMobile, used by HiltTvGuideFragment.injectOnce.
 */
package tv.arte.plus7.mobile.presentation.tvguide;

public interface TvGuideFragmentInjector {
    void inject(TvGuideFragmentMobile fragmentMobile);
}
