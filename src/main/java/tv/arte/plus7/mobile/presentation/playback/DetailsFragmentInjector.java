/*
 * Injection entry point that fills a DetailsFragment's injected members.
 */
package tv.arte.plus7.mobile.presentation.playback;

public interface DetailsFragmentInjector {
    void injectDetailsFragment(DetailsFragment fragment);
}
