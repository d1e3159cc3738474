/*
 * Called once by InjectingConcertGenresFragment, from onAttach, on its component.
 */
package tv.arte.plus7.mobile.presentation.concert.genres;

public interface ConcertGenresFragmentInjector {

    void injectFragment(ConcertGenresFragment fragment);
}
