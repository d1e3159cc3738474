/*
 * Called once by HiltConcertGenresActivity.inject on its generated component.
 */
package tv.arte.plus7.mobile.presentation.concert.genres;

public interface ConcertGenresActivityInjector {

    void injectActivity(ConcertGenresActivity activity);
}
