/*
 * Declares the call that a component uses to inject a ConcertGuideActivity.
 */
package tv.arte.plus7.mobile.presentation.concertguide;

public interface ConcertGuideActivityInjector {

    void injectActivity(ConcertGuideActivity concertGuideActivity);
}
