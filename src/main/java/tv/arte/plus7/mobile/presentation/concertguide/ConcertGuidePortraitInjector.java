/*
 * Declares the call that a component uses to inject a ConcertGuideActivityPortrait.
 */
package tv.arte.plus7.mobile.presentation.concertguide;

public interface ConcertGuidePortraitInjector {

    void injectPortrait(ConcertGuideActivityPortrait concertGuideActivityPortrait);
}
