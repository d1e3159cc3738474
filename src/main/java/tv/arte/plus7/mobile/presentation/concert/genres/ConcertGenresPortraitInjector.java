/*
 * Called once by InjectingConcertGenresActivity.inject on its generated component.
 */
package tv.arte.plus7.mobile.presentation.concert.genres;

public interface ConcertGenresPortraitInjector {

    void injectPortrait(ConcertGenresActivityPortrait activityPortrait);
}
