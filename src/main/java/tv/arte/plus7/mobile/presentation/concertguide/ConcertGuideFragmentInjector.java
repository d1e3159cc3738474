/*
 * Declares the call that a component uses to inject a ConcertGuideFragment.
 */
package tv.arte.plus7.mobile.presentation.concertguide;

public interface ConcertGuideFragmentInjector {

    void injectFragment(ConcertGuideFragment concertGuideFragment);
}
