/*
 * Injection entry point that fills a DetailsPlayerFragment's injected members.
 */
package tv.arte.plus7.mobile.presentation.playback;

public interface PlayerFragmentInjector {
    void injectPlayerFragment(DetailsPlayerFragment detailsPlayerFragment);
}
